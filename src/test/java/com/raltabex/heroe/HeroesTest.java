/*
 * Tests the grid screen through Robolectric: browsing, spinner filters, the search field and
 * owned-hero highlighting. Its static helpers launch the app, find the grid and read names from
 * it, and HeroScreenTest and StartApp use them too. Every helper that changes state ends with idle
 * so posted work has run before the test reads the grid.
 */
package com.raltabex.heroe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The grid screen's jobs: browse, filter, search, owned heroes. */
@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

    static void idle() {
        // Runs the main looper's tasks due within one second of fake time, which also lets short
        // animations and posted callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the launcher activity named in the manifest, as the phone does. */
    static Heroes launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent checks that the manifest names Heroes as the launcher
        // entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Heroes heroes = Robolectric.buildActivity(Heroes.class, intent).setup().get();
        idle();
        return heroes;
    }

    static GridView grid(Heroes heroes) {
        return (GridView) heroes.findViewById(R.id.gridview);
    }

    static List<String> names(Heroes heroes) {
        List<String> names = new ArrayList<>();
        GridView grid = grid(heroes);
        // getChildCount counts only cells that have views, not every item of the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static void select(Heroes heroes, int spinner, String entry) {
        Spinner s = (Spinner) heroes.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // Matches the spinner entry by its text; with no match the selection stays as it was.
            if (s.getItemAtPosition(i).toString().equals(entry)) s.setSelection(i);
        }
        idle();
    }

    static void search(Heroes heroes, String text) {
        TextView field = (TextView) heroes.findViewById(R.id.search);
        field.setText(text);
        // The filter runs on the search key, not on each typed letter, so the test sends that
        // action itself.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void browseShowsEveryHeroByNameWithPrices() {
        Heroes heroes = launch();
        assertEquals(Arrays.asList("Brakka", "Celwyn", "Dorran", "Lost Vikings", "Mirelle"), names(heroes));
        View vikings = grid(heroes).getChildAt(3);
        assertEquals("$14.99", ((TextView) vikings.findViewById(R.id.price_usd)).getText().toString());
        assertEquals("10,000", ((TextView) vikings.findViewById(R.id.price_game)).getText().toString());
        assertEquals(R.drawable.hero_vikings, shadowOf(vikings.findViewById(R.id.image).getBackground()).getCreatedFromResId());
    }

    @Test
    public void franchiseAndRoleFilterAloneAndTogether() {
        Heroes heroes = launch();
        // Ironvale alone gives three heroes, adding Healer leaves one, and resetting franchise to
        // All keeps Healer: the filters join with AND.
        select(heroes, R.id.spinner_franchise, "Ironvale");
        assertEquals(Arrays.asList("Brakka", "Dorran", "Mirelle"), names(heroes));
        select(heroes, R.id.spinner_role, "Healer");
        assertEquals(Arrays.asList("Mirelle"), names(heroes));
        select(heroes, R.id.spinner_franchise, "All");
        assertEquals(Arrays.asList("Celwyn", "Mirelle"), names(heroes));
    }

    @Test
    public void searchNarrowsByLettersAndHidesKeyboard() {
        Heroes heroes = launch();
        InputMethodManager imm = (InputMethodManager) heroes.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the search can be seen to hide it.
        imm.showSoftInput(heroes.findViewById(R.id.search), 0);
        search(heroes, "ra");
        assertEquals(Arrays.asList("Brakka", "Dorran"), names(heroes));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Joined to a spinner filter with AND.
        select(heroes, R.id.spinner_franchise, "Skyreach");
        // The new text replaces the earlier "ra"; joined with Skyreach, only Lost Vikings remains.
        search(heroes, "vik");
        assertEquals(Arrays.asList("Lost Vikings"), names(heroes));
    }

    @Test
    public void searchTextWithOtherThanLettersAddsNoNameFilter() {
        Heroes heroes = launch();
        // The space makes the text more than letters, so no name filter applies and all five
        // heroes stay.
        search(heroes, "Lost V");
        assertEquals(5, names(heroes).size());
    }

    @Test
    public void searchFindingNothingShowsTheEmptyViewUntilHeroesShowAgain() {
        Heroes heroes = launch();
        View empty = heroes.findViewById(android.R.id.empty);
        assertEquals(View.GONE, empty.getVisibility());
        search(heroes, "zzz");
        // The adapter holds nothing, and the grid then shows its empty view.
        assertEquals(0, grid(heroes).getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Clearing the text brings every hero back, and the empty view hides again.
        search(heroes, "");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void ownedHeroHasTheHighlightBackground() {
        // The preference is committed before launch, so the grid reads it when it starts; position
        // 1 is Celwyn, and an unowned cell has no background.
        RuntimeEnvironment.getApplication().getSharedPreferences("ownedHeroes", 0).edit().putBoolean("Celwyn", true).commit();
        Heroes heroes = launch();
        assertEquals(R.drawable.highlight, shadowOf(grid(heroes).getChildAt(1).getBackground()).getCreatedFromResId());
        assertNull(grid(heroes).getChildAt(0).getBackground());
    }
}
