/*
 * Builds an in-memory hero from one heroes row, read by column position, and parses the JSON
 * columns with Gson. Talents are held twice: talents_db is the flat array that gets edited and
 * saved, and talents is the by-type grouping rebuilt from it. updateTalentHighlight changes the
 * array, writes it through the Db given at construction, then regroups it. The cursor must sit on
 * a row with at least 22 columns in the order update reads them.
 */
package com.raltabex.heroe;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Дата-класс, с информацией о герое
 */
public class Hero {
    public String name;
    public String title;
    public String health;
    public String health_regen;
    public String mana;
    public String mana_regen;
    public float atk_range;
    public float atk_speed;
    public String atk_damage;
    public float movement;
    public String role;
    public String franchise;
    public int price_game;
    public float price_usd;
    public String difficulty;
    public String image;
    public String short_desc;
    public String energy;
    public Skin[] skins;
    public Health[] health2;
    public HashMap<String, AbilityType> abilities;
    public HashMap<String, AbilityType> talents;
    public Ability[] talents_db;
    public String lore;
    public Gson gson = new Gson();
    private Db db;
    public Hero(Cursor c, Db db){
        this.db = db;
        this.update(c);
    }
    public void update(Cursor c){
        this.name = c.getString(0);
        this.title = c.getString(1);
        this.role = c.getString(2);
        this.franchise = c.getString(3);
        this.price_usd = c.getFloat(4);
        this.price_game = c.getInt(5);
        // Only for this name is column 6 a JSON array of Health entries, so health2 is filled and
        // health stays null. Column 0 must not be null here.
        if (this.name.equals("Lost Vikings")) {
            this.health2 = gson.fromJson(c.getString(6), Health[].class);
        } else {
            this.health = c.getString(6);
        }
        this.health_regen = c.getString(7);
        this.mana = c.getString(8);
        this.mana_regen = c.getString(9);
        this.atk_speed = c.getFloat(10);
        this.atk_damage = c.getString(11);
        this.image = c.getString(12);
        this.abilities = getAbilities(c.getString(13));
        this.talents = getAbilities(c.getString(14));
        // Column 14 is parsed a second time as a flat array so highlight flags can be edited and
        // saved.
        this.talents_db = gson.fromJson(c.getString(14), Ability[].class);
        this.lore = c.getString(15);
        this.atk_range = c.getFloat(16);
        this.movement = c.getFloat(17);
        this.difficulty = c.getString(18);
        this.short_desc = c.getString(19);
        this.energy = c.getString(20);
        this.skins = gson.fromJson(c.getString(21), Skin[].class);
    }
    /**
     * Преобразует Json с умениями в списки с удобным обзором
     */
    public HashMap<String, AbilityType> getAbilities(String json) {
        Ability[] parsed = gson.fromJson(json, Ability[].class);
        HashMap<String, AbilityType> abilities = new HashMap<String, AbilityType>();
        // The highlight group always exists, even when empty, and gets every flagged ability on
        // top of that ability's own type group. For example, types 1, 1 and 4 with the second
        // flagged give the keys highlight, 1 and 4, and highlight holds one entry.
        abilities.put("highlight", new AbilityType("highlight"));
        for (int i = 0; i < parsed.length; i++) {
            if (!abilities.containsKey(parsed[i].type)) {
                AbilityType ability = new AbilityType(parsed[i].type);
                ability.addAbility(parsed[i]);
                abilities.put(parsed[i].type, ability);
            } else {
                abilities.get(parsed[i].type).addAbility(parsed[i]);
            }
            if (parsed[i].highlighted) {
                abilities.get("highlight").addAbility(parsed[i]);
            }
        }
        return abilities;
    }
    public void updateTalentHighlight(String talent, String level) {
        // На выбранном уровне отмечается только талант с заданным названием
        for (int i = 0; i < talents_db.length; i++) {
            // Every talent on the chosen level is reassigned, so the title match becomes true and
            // the rest false; other levels keep their flags.
            if (talents_db[i].type.equals(level)) {
                talents_db[i].highlighted = talents_db[i].title.equals(talent);
            }
        }
        String json = gson.toJson(talents_db);
        db.updateTalents(json, name);
        talents = getAbilities(json);
    }
}
