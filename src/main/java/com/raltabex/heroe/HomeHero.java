/*
 * Holds one hero row for the grid, copied by column position from the cursor's current row, so
 * queries must select columns in that order.
 */
package com.raltabex.heroe;

import android.database.Cursor;

public class HomeHero
{
    public String name;
    public String image;
    public float price_usd;
    public int price_game;
    
    // Column order: image, name, price_usd, price_game
    public HomeHero(Cursor cursor)
    {
        this.name = cursor.getString(1);
        this.image = cursor.getString(0);
        this.price_usd = cursor.getFloat(2);
        this.price_game = cursor.getInt(3);
    }
}
