/*
 * Renders app screens to PNG files through Robolectric's native graphics, reusing the test helpers
 * to launch the app and open a hero.
 */
package com.raltabex.heroe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app as a launcher does, under Robolectric, and writes what the screen
 * shows to target/screens/heroes.png. With -Dhero=NAME it then taps that hero's cell and writes
 * the hero screen to target/screens/hero.png, on tab -Dtab=0..4 (0 if not given).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Heroes heroes = HeroesTest.launch();
        save(heroes, "heroes");

        String name = System.getProperty("hero");
        // Without the hero property only the grid is saved.
        if (name == null) return;
        HeroScreen hero = HeroScreenTest.open(heroes, name);
        // Integer.getInteger parses the property and gives 0 when it is absent; a value outside
        // 0..4 fails on the TABS array.
        HeroScreenTest.tab(hero, Integer.getInteger("tab", 0));
        save(hero, "hero");
    }

    static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size: 360x640 dp at xhdpi, 2 px per dp, is a 720x1280
        // px screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The folder is relative to the working directory and is made if absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
