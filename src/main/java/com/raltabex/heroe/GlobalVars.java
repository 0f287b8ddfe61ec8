/*
 * Holds app-wide state: one ad request built when the application object is created, and a Db made
 * on the first getDb call and returned on every later call.
 */
package com.raltabex.heroe;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;

/**
 * The application: holds the ad request that every screen loads and the app's one Db.
 */
public class GlobalVars extends Application {
    public AdRequest adRequest = new AdRequest.Builder().build();
    private Db db;

    public Db getDb() {
        if (db == null) {
            db = new Db(this);
        }
        return db;
    }
}
