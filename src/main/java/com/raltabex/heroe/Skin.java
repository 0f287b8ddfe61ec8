/*
 * Holds one skin's image, title, description and price as strings.
 */
package com.raltabex.heroe;

public class Skin
{
    public String image;
    public String title;
    public String desc;
    public String price;
}
