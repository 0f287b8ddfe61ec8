/*
 * Loads hero list rows and single heroes from a bundled heroes.db and saves a hero's talents JSON
 * back into it. The constructor opens the database into a static field that every instance shares,
 * so a Db must be built before any query. getHero passes this Db into each Hero so that the hero
 * can write through updateTalents.
 */
package com.raltabex.heroe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Удобная обертка для работы с БД
 */
public class Db extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "heroes.db";
    private static final int DATABASE_VERSION = 4;
    private static SQLiteDatabase db = null;
    public Db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Raising DATABASE_VERSION then makes the asset helper overwrite the local database with
        // the bundled copy.
        setForcedUpgrade();
        db = getReadableDatabase();
    }
    public ArrayList<HomeHero> getHomeHeroes(String query){
        Cursor c = db.rawQuery(query, null);
        ArrayList<HomeHero> homeHeroes = new ArrayList<HomeHero>();
        while(c.moveToNext()) {
            HomeHero homeHero = new HomeHero(c);
            homeHeroes.add(homeHero);
        }
        c.close();
        return homeHeroes;
    }
    public Hero getHero(String name) {
        // Looks a hero up by exact name; an unknown name returns null rather than throwing.
        Cursor c = db.query("heroes", null, "name=?", new String[]{name}, null, null, null, null);
        if (c.moveToFirst()) {
            Hero hero = new Hero(c, this);
            c.close();
            return hero;
        }
        c.close();
        return null;
    }
    public void updateTalents(String talents, String hero){
        ContentValues cv = new ContentValues();
        cv.put("talents", talents);
        db.update("heroes", cv, "name=?", new String[]{hero});
    }
}
