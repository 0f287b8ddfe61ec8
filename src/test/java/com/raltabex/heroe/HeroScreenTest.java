/*
 * Drives the hero screen through Robolectric as a user would: open taps a cell in the grid from
 * HeroesTest and builds HeroScreen from the intent that tap started. tab taps a tab icon, finishes
 * the pager's scroll and returns that page's fragment view, and swipe feeds the pager a synthetic
 * drag. Each test then reads texts, visibilities and drawable resource ids from the returned
 * views. Every step ends with idle or settle, so posted work and scroll animations are done before
 * anything is read.
 */
package com.raltabex.heroe;

import static com.raltabex.heroe.HeroesTest.grid;
import static com.raltabex.heroe.HeroesTest.idle;
import static com.raltabex.heroe.HeroesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The hero screen's jobs, each opened by a tap on the hero's cell in the grid. */
@RunWith(RobolectricTestRunner.class)
public class HeroScreenTest {
    /**
     * Parallel arrays indexed by pager position, so their order must match the order of the pages:
     * entry i is the tab view, its plain icon and its selected icon.
     */
    static final int[] TABS = {R.id.stats, R.id.abilities, R.id.talents, R.id.lore, R.id.skins};
    static final int[] ICONS = {R.drawable.stats, R.drawable.abilities, R.drawable.talents, R.drawable.lore, R.drawable.skins};
    static final int[] SELECTED = {R.drawable.stats_selected, R.drawable.abilities_selected,
            R.drawable.talents_selected, R.drawable.lore_selected, R.drawable.skins_selected};

    /**
     * Starts a fresh grid screen first, then opens the hero from it.
     */
    static HeroScreen open(String name) {
        return open(launch(), name);
    }

    /** Taps the hero's cell in the grid and starts the screen that the tap asks for. */
    static HeroScreen open(Heroes heroes, String name) {
        GridView grid = grid(heroes);
        // Grid items are HomeHero objects matched by exact name; every match is clicked, but only
        // the first intent they start is read below.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((HomeHero) grid.getItemAtPosition(i)).name.equals(name)) grid.performItemClick(null, i, 0);
        }
        // The click only records the intent in Robolectric; the activity is built here from it,
        // and setup runs create, start and resume.
        HeroScreen screen = Robolectric.buildActivity(HeroScreen.class, shadowOf(heroes).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    /** The page that the pager shows now. */
    static View tab(HeroScreen screen, int position) {
        // Tapping the icon scrolls the pager to the page; settle ends that scroll so the fragment
        // is attached before it is looked up.
        screen.findViewById(TABS[position]).performClick();
        settle((ViewPager) screen.findViewById(R.id.pager));
        // The tag is the name FragmentPagerAdapter gives each fragment it adds, built from the
        // pager's id and the page position.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** Ends the pager's page scroll, as the frames that a device draws do. */
    static void settle(ViewPager pager) {
        idle();
        // After idle has moved the clock a second on, the first call jumps the scroller to its end
        // (computeScrollOffset still returns true that once); the second sees it finished and runs
        // completeScroll, which sets the page state to idle.
        pager.computeScroll();
        pager.computeScroll();
    }

    /** A finger's swipe across the view: to the left for 1, to the right for -1. */
    static void swipe(ViewPager view, int direction) {
        long t = SystemClock.uptimeMillis();
        // A left swipe (direction 1) starts at 90% of the width and a right one at 10%; each of
        // the ten moves goes 7% of the width, 70% in all. With width 1000: down at 900, moves at
        // 830 down to 200, up at 200.
        float y = view.getHeight() / 2f, x = view.getWidth() * (direction > 0 ? 0.9f : 0.1f);
        float step = direction * view.getWidth() * 0.07f;
        // Sent through dispatchTouchEvent, so the pager's intercept check and its children see the
        // events as they would a real touch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        // The up comes 10 ms after the last move at the same x, so it adds no further drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 10 * step, y, 0));
        settle(view);
    }

    static void assertIcons(HeroScreen screen, int selected) {
        for (int i = 0; i < TABS.length; i++) {
            // Robolectric's shadow reports which drawable resource the icon was made from; only
            // the selected index should show its _selected version.
            int icon = shadowOf(((ImageView) screen.findViewById(TABS[i])).getDrawable()).getCreatedFromResId();
            assertEquals(i == selected ? SELECTED[i] : ICONS[i], icon);
        }
    }

    @Test
    public void tabsSwitchByTapAndSwipeAndSkinsStopOuterSwipes() {
        HeroScreen screen = open("Brakka");
        // The name sits outside the pager, so it is looked up from the activity's content root.
        assertEquals("Brakka", text(screen.findViewById(android.R.id.content), R.id.name));
        ParentViewPager pager = (ParentViewPager) screen.findViewById(R.id.pager);
        // From stats (page 0) a left swipe lands on abilities, and the icons follow the page.
        swipe(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        assertIcons(screen, 1);
        tab(screen, 3);
        // Lore (page 3) swipes on to skins, the last page.
        swipe(pager, 1);
        assertEquals(4, pager.getCurrentItem());
        assertIcons(screen, 4);
        // The first skin can't move right, yet the outer pager takes no swipe here.
        swipe(pager, -1);
        assertEquals(4, pager.getCurrentItem());
        // The skins fragment holds its own pager; the test expects the outer pager to let its
        // swipes through to it.
        ViewPager skins = (ViewPager) tab(screen, 4).findViewById(R.id.skin_pager);
        // The swipe is sent to the outer pager, but since that one does not intercept, its child
        // skin pager moves to its second skin.
        swipe(pager, 1);
        assertEquals(1, skins.getCurrentItem());
        // Leaving skins by a tap should make the outer pager swipeable again: from lore a right
        // swipe reaches talents.
        tab(screen, 3);
        swipe(pager, -1);
        assertEquals(2, pager.getCurrentItem());
        assertIcons(screen, 2);
    }

    @Test
    public void statsShowTheHeroAndHideWhatItLacks() {
        View stats = tab(open("Brakka"), 0);
        // The expected values are the hero's data as the app reads and formats it, such as the
        // game price 4000 shown with a grouping comma.
        assertEquals("Stonehide Brute", text(stats, R.id.title));
        assertEquals("Tank", text(stats, R.id.role));
        assertEquals("Ironvale", text(stats, R.id.franchise));
        assertEquals("$9.99", text(stats, R.id.price_usd));
        assertEquals("4,000", text(stats, R.id.price_game));
        assertEquals("A sturdy front-line brute.", text(stats, R.id.short_desc));
        assertEquals(R.drawable.hero_brakka, shadowOf(stats.findViewById(R.id.image).getBackground()).getCreatedFromResId());
        // The regen label uses each hero's resource name, here Fury, not a fixed word.
        assertEquals("Fury regen:", text(stats, R.id.mana_regen_desc));
        assertEquals("1.5", text(stats, R.id.atk_range));
        assertEquals("Easy", text(stats, R.id.difficulty));

        // Dorran lacks some stats: the test expects those rows and fields hidden with GONE, not
        // shown empty.
        View dorran = tab(open("Dorran"), 0);
        assertEquals("1700", text(dorran, R.id.health));
        assertEquals(View.GONE, visibility(dorran, R.id.row3));
        assertEquals(View.GONE, visibility(dorran, R.id.atk_range));
        assertEquals(View.GONE, visibility(dorran, R.id.movement_desc));
        assertEquals(View.GONE, visibility(dorran, R.id.difficulty));
    }

    @Test
    public void lostVikingsShowThreeUnits() {
        // A three-unit hero fills extra field sets with _2 and _3 ids; the name field shows its
        // first unit.
        View stats = tab(open("Lost Vikings"), 0);
        assertEquals("Runa", text(stats, R.id.name));
        assertEquals("1350", text(stats, R.id.health_2));
        assertEquals("0.9", text(stats, R.id.atk_speed_3));
    }

    @Test
    public void ownedCheckboxSavesAndTheGridShowsItOnReturn() {
        // The lifecycle is driven by hand in the order Android uses, so the grid is paused and
        // stopped while the hero screen is up and must reload owned heroes when it restarts.
        ActivityController<Heroes> grid = Robolectric.buildActivity(Heroes.class).setup();
        idle();
        // Position 2 is Dorran, as the grid lists heroes by name.
        grid(grid.get()).performItemClick(null, 2, 0);
        ActivityController<HeroScreen> hero = Robolectric.buildActivity(HeroScreen.class,
                shadowOf(grid.get()).getNextStartedActivity());
        // The caller pauses before the new screen resumes, and stops only after it.
        grid.pause();
        hero.setup();
        grid.stop();
        idle();
        tab(hero.get(), 0).findViewById(R.id.owned).performClick();
        hero.get().onBackPressed();
        assertTrue(hero.get().isFinishing());
        // The hero screen pauses before the grid restarts and resumes, as on a real back press.
        hero.pause();
        grid.restart().resume();
        idle();
        // Owned state is kept in the ownedHeroes preferences keyed by hero name.
        assertTrue(grid.get().getSharedPreferences("ownedHeroes", 0).getBoolean("Dorran", false));
        assertEquals(R.drawable.highlight, shadowOf(grid(grid.get()).getChildAt(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void abilitiesShowEachKindWithManaAndCooldown() {
        View page = tab(open("Brakka"), 1);
        ViewGroup mains = (ViewGroup) page.findViewById(R.id.mains);
        // Each section holds one child ahead of its ability rows, hence 1 + the number of
        // abilities and the rows read from index 1.
        assertEquals(1 + 2, mains.getChildCount());
        View slam = mains.getChildAt(1);
        assertEquals("Ground Slam", text(slam, R.id.title));
        assertEquals("Fury:", text(slam, R.id.mana_desc));
        assertEquals("60", text(slam, R.id.mana));
        assertEquals("8s", text(slam, R.id.cooldown));
        assertEquals(R.drawable.ability_main, shadowOf(slam.findViewById(R.id.image).getBackground()).getCreatedFromResId());
        View trait = ((ViewGroup) page.findViewById(R.id.traits)).getChildAt(1);
        // A trait has no cooldown or mana, and both fields are hidden rather than left blank.
        assertEquals(View.GONE, visibility(trait, R.id.cooldown));
        assertEquals(View.GONE, visibility(trait, R.id.mana_desc));
        assertEquals(1 + 1, ((ViewGroup) page.findViewById(R.id.secondarys)).getChildCount());
        assertEquals(1 + 2, ((ViewGroup) page.findViewById(R.id.heroics)).getChildCount());

        View celwyn = tab(open("Celwyn"), 1);
        // A hero without secondary abilities has that whole section hidden.
        assertEquals(View.GONE, visibility(celwyn, R.id.secondarys));
    }

    static ViewGroup level(View page, int id) {
        // Child 1 of a level's container is the row of talent views; child 0 is not a talent.
        return (ViewGroup) ((ViewGroup) page.findViewById(id)).getChildAt(1);
    }

    @Test
    public void talentTapPicksOnePerLevelSavesAndShowsInTheStrip() {
        View page = tab(open("Mirelle"), 2);
        assertEquals(2, level(page, R.id.level20).getChildCount());
        // Tapping talent 1 and then talent 0 on the same level must leave only talent 0 picked:
        // one pick per level.
        level(page, R.id.level1).getChildAt(1).performClick();
        level(page, R.id.level1).getChildAt(0).performClick();
        level(page, R.id.level16).getChildAt(1).performClick();
        assertEquals(R.drawable.highlight, shadowOf(level(page, R.id.level1).getChildAt(0).getBackground()).getCreatedFromResId());
        assertNull(level(page, R.id.level1).getChildAt(1).getBackground());
        // The first child of the highlights container holds one view per picked talent, two here.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.highlights)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        // Strip entries are built without the ability_layout_holder of the full talent views.
        assertNull(strip.getChildAt(0).findViewById(R.id.ability_layout_holder));
        // The second pick, made on level 16, shows its name in a toast when tapped.
        strip.getChildAt(1).performClick();
        assertEquals("Fortified", ShadowToast.getTextOfLatestToast());

        // A fresh screen for the same hero shows both picks again, so they were saved, not only
        // drawn.
        View again = tab(open("Mirelle"), 2);
        assertEquals(R.drawable.highlight, shadowOf(level(again, R.id.level1).getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.highlight, shadowOf(level(again, R.id.level16).getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void loreShowsTheHerosLore() {
        assertTrue(text(tab(open("Celwyn"), 3), R.id.lore).startsWith("Celwyn sings the sun up"));
    }

    /** The skin page that the pager shows. */
    static View shown(ViewPager skins) {
        for (int i = 0; i < skins.getChildCount(); i++) {
            // ViewPager lays pages side by side and scrolls across them, so the page whose left
            // edge equals the scroll offset is the one in view; mid-scroll none matches and null
            // is returned.
            if (skins.getChildAt(i).getLeft() == skins.getScrollX()) return skins.getChildAt(i);
        }
        return null;
    }

    @Test
    public void skinsPageThroughAndBuildAgainAfterLeaving() {
        HeroScreen screen = open("Lost Vikings");
        ViewPager skins = (ViewPager) tab(screen, 4).findViewById(R.id.skin_pager);
        assertEquals(2, skins.getAdapter().getCount());
        View first = shown(skins);
        assertEquals("Classic Lost Vikings", text(first, R.id.skin_title));
        assertEquals("Free", text(first, R.id.skin_price));
        assertEquals("The look the hero starts with.", text(first, R.id.skin_desc));
        assertEquals(R.drawable.skin_vikings_1, shadowOf(((ImageView) first.findViewById(R.id.skin_image)).getDrawable()).getCreatedFromResId());
        // setCurrentItem after layout scrolls smoothly, so settle is needed before reading the
        // shown page.
        skins.setCurrentItem(1);
        settle(skins);
        assertEquals("Midnight Lost Vikings", text(shown(skins), R.id.skin_title));
        // Going to another tab and back gives a newly built skins page, which should still show
        // the skin picked before.
        tab(screen, 0);
        skins = (ViewPager) tab(screen, 4).findViewById(R.id.skin_pager);
        assertEquals("Midnight Lost Vikings", text(shown(skins), R.id.skin_title));
    }

    @Test
    public void backFinishesTheScreen() {
        HeroScreen screen = open("Celwyn");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
