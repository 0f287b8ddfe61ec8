/*
 * Shows one hero, looked up by the name passed in the starting intent, across five pages: stats,
 * abilities, talents, lore and skins. onCreate stores that hero in the static field hero, and
 * every static helper and nested fragment reads it from there, so it must be set before the pager
 * builds any page. MyAdapter creates one ArrayListFragment per page, and the fragment's number
 * picks which layout it inflates and fills. The skins page nests a second pager driven by
 * ImageAdapter and ArrayListImageFragment. Tab icons and swipes both move the outer pager, whose
 * page-change listener repaints the icons through updateSelected, while tapping a talent row
 * rebuilds the talents page through updateTalents.
 */
package com.raltabex.heroe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

/** Shows a single hero in a pager of tabs (stats, abilities, talents, lore, skins)
 * that can be switched by tapping the tab icons or by swiping.
 */
public class HeroScreen extends FragmentActivity {

    /**
     * Page count for MyAdapter; each value from 0 to 4 must have a matching branch in
     * ArrayListFragment.onCreateView, a tab in bindTabs and an icon case in updateSelected.
     */
    static final int NUM_ITEMS = 5;

    MyAdapter mAdapter;
    ParentViewPager mPager;
    /**
     * Hero on screen, static so the static nested fragments and helpers can read it without a
     * reference to the activity; it is replaced on every onCreate.
     */
    static Hero hero;
    /**
     * Running offset for skin page item ids, static so it keeps growing across every build of the
     * skins page and across activity instances; see the skins branch of
     * ArrayListFragment.onCreateView.
     */
    static int baseId = 0;
    /**
     * The application object cast to GlobalVars; it supplies the hero database and the shared ad
     * request.
     */
    private GlobalVars gv;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero);

        // The cast only succeeds when GlobalVars is the application class for this app.
        gv = (GlobalVars)getApplication();

        // The launching intent must carry the hero name under the key name; it is the lookup key
        // for the database here and for the owned flag on the stats page.
        final String name = getIntent().getExtras().getString("name");
        // Must run before the adapter is attached, because pages built by the pager read this
        // static field.
        hero = gv.getDb().getHero(name);

        mAdapter = new MyAdapter(getSupportFragmentManager());

        // ParentViewPager rather than a plain ViewPager, so updateSelected can set its allowScroll
        // flag.
        mPager = (ParentViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        // Fires for tab taps as well as swipes, since both end in a page change on the pager; only
        // the final selection is used, so the scroll callbacks stay empty.
        mPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    public void onPageSelected(int position) {
                        updateSelected(position);
                    }

                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    public void onPageScrollStateChanged(int state) {}

                }
        );

        // The first icon look comes from the layout; updateSelected only runs once the page
        // changes.
        bindTabs();

        TextView hero_name = (TextView)findViewById(R.id.name);
        hero_name.setText(hero.name);

        // Ad
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(gv.adRequest);
    }

    /**
     * Wires each of the five tab icons to its page index, in the same 0 to 4 order
     * ArrayListFragment uses to choose a layout.
     */
    public void bindTabs() {
        ImageView stats_button = (ImageView)findViewById(R.id.stats);
        stats_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPager.setCurrentItem(0);
            }
        });

        ImageView abilities_button = (ImageView)findViewById(R.id.abilities);
        abilities_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPager.setCurrentItem(1);
            }
        });

        ImageView talents_button = (ImageView)findViewById(R.id.talents);
        talents_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPager.setCurrentItem(2);
            }
        });

        ImageView lore_button = (ImageView)findViewById(R.id.lore);
        lore_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPager.setCurrentItem(3);
            }
        });

        ImageView skins_button = (ImageView)findViewById(R.id.skins);
        skins_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPager.setCurrentItem(4);
            }
        });
    }

    /**
     * Resets all five icons to their plain drawables, then swaps in the selected drawable for the
     * given page only; a position outside 0 to 4 leaves all five plain. allowScroll is false only
     * on the skins page, position 4, and true on the other four pages.
     */
    public void updateSelected(int position) {
        mPager.allowScroll = (position != 4);

        ImageView stats_button = (ImageView)findViewById(R.id.stats);
        ImageView abilities_button = (ImageView)findViewById(R.id.abilities);
        ImageView talents_button = (ImageView)findViewById(R.id.talents);
        ImageView lore_button = (ImageView)findViewById(R.id.lore);
        ImageView skins_button = (ImageView)findViewById(R.id.skins);
        stats_button.setImageDrawable(getResources().getDrawable(R.drawable.stats));
        abilities_button.setImageDrawable(getResources().getDrawable(R.drawable.abilities));
        talents_button.setImageDrawable(getResources().getDrawable(R.drawable.talents));
        lore_button.setImageDrawable(getResources().getDrawable(R.drawable.lore));
        skins_button.setImageDrawable(getResources().getDrawable(R.drawable.skins));

        if(position == 0) stats_button.setImageDrawable(getResources().getDrawable(R.drawable.stats_selected));
        else if(position == 1) abilities_button.setImageDrawable(getResources().getDrawable(R.drawable.abilities_selected));
        else if(position == 2) talents_button.setImageDrawable(getResources().getDrawable(R.drawable.talents_selected));
        else if(position == 3) lore_button.setImageDrawable(getResources().getDrawable(R.drawable.lore_selected));
        else if(position == 4) skins_button.setImageDrawable(getResources().getDrawable(R.drawable.skins_selected));
    }


    /**
     * Builds outer pages on demand; FragmentPagerAdapter keeps each created fragment in the
     * fragment manager and calls getItem only for a position that has no fragment yet.
     */
    public static class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            return ArrayListFragment.newInstance(position);
        }
    }

    /**
     * Inflates one row for entry pos of the hero's ability group ability_type and appends it to
     * insertPoint. The icon is found by drawable name at run time, so the name stored on the
     * ability must match a drawable in the package. A null mana hides both mana views, otherwise
     * the label is the hero's energy name plus a colon, such as Mana:. A cooldown of 0 hides both
     * cooldown views, otherwise 8 is shown as 8s.
     */
    public static void addAbility(View root, String ability_type, ViewGroup insertPoint, int pos) {
        LayoutInflater li = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params on the row's root element are not applied;
        // insertPoint supplies default ones when the row is added.
        View ability = li.inflate(R.layout.ability, null);

        int image_id = root.getResources().getIdentifier("com.raltabex.heroe:drawable/"+hero.abilities.get(ability_type).abilities.get(pos).image, null, null);
        ability.findViewById(R.id.image).setBackgroundResource(image_id);
        ((TextView)ability.findViewById(R.id.title)).setText(hero.abilities.get(ability_type).abilities.get(pos).title);
        ((TextView)ability.findViewById(R.id.description)).setText(hero.abilities.get(ability_type).abilities.get(pos).description);

        if(hero.abilities.get(ability_type).abilities.get(pos).mana == null) {
            ability.findViewById(R.id.mana).setVisibility(View.GONE);
            ability.findViewById(R.id.mana_desc).setVisibility(View.GONE);
        } else {
            ((TextView)ability.findViewById(R.id.mana)).setText(hero.abilities.get(ability_type).abilities.get(pos).mana);
            ((TextView)ability.findViewById(R.id.mana_desc)).setText(hero.energy + ":");
        }
        if(hero.abilities.get(ability_type).abilities.get(pos).cooldown == 0) {
            ability.findViewById(R.id.cooldown_desc).setVisibility(View.GONE);
            ability.findViewById(R.id.cooldown).setVisibility(View.GONE);
        } else {
            ((TextView)ability.findViewById(R.id.cooldown)).setText(hero.abilities.get(ability_type).abilities.get(pos).cooldown + "s");
        }

        // Using the child count as index appends, so rows appear in list order.
        insertPoint.addView(ability, insertPoint.getChildCount());
    }

    /**
     * Builds a talent row the same way addAbility builds an ability row, reading hero.talents
     * instead; a talent whose highlighted flag is set gets the highlight background, and the mana
     * label keeps the layout's own text. Tapping the row asks the hero to update the highlight for
     * this talent's title within tier ability_type, then rebuilds the whole talents page under
     * root so the new flags show at once. The listener captures root, so it always redraws the
     * page the row was built on.
     */
    public static void addTalent(final View root, final String ability_type, ViewGroup insertPoint, final int pos, final Context mainApplicationContext) {
        LayoutInflater li = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ability = li.inflate(R.layout.ability, null);
        if(hero.talents.get(ability_type).abilities.get(pos).highlighted) ability.setBackgroundResource(R.drawable.highlight);

        int image_id = root.getResources().getIdentifier("com.raltabex.heroe:drawable/" + hero.talents.get(ability_type).abilities.get(pos).image, null, null);
        ability.findViewById(R.id.image).setBackgroundResource(image_id);
        ((TextView) ability.findViewById(R.id.title)).setText(hero.talents.get(ability_type).abilities.get(pos).title);
        ((TextView) ability.findViewById(R.id.description)).setText(hero.talents.get(ability_type).abilities.get(pos).description);

        if (hero.talents.get(ability_type).abilities.get(pos).mana == null) {
            ability.findViewById(R.id.mana).setVisibility(View.GONE);
            ability.findViewById(R.id.mana_desc).setVisibility(View.GONE);
        } else {
            ((TextView) ability.findViewById(R.id.mana)).setText(hero.talents.get(ability_type).abilities.get(pos).mana);
        }
        if (hero.talents.get(ability_type).abilities.get(pos).cooldown == 0) {
            ability.findViewById(R.id.cooldown_desc).setVisibility(View.GONE);
            ability.findViewById(R.id.cooldown).setVisibility(View.GONE);
        } else {
            ((TextView) ability.findViewById(R.id.cooldown)).setText(hero.talents.get(ability_type).abilities.get(pos).cooldown + "s");
        }
        ability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View t) {
                hero.updateTalentHighlight(hero.talents.get(ability_type).abilities.get(pos).title, ability_type);
                updateTalents(root, mainApplicationContext);
            }

        });
        insertPoint.addView(ability, insertPoint.getChildCount());
    }

    /**
     * Adds an icon-only entry for highlight entry pos: the text block of the shared ability layout
     * is removed from the row, and a tap shows the entry's title in a short toast instead.
     */
    public static void addHighlight(View root, ViewGroup insertPoint, final int pos, final Context mainApplicationContext) {
        LayoutInflater li = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ability = li.inflate(R.layout.ability, null);

        // set image, drop the text part of the layout
        int image_id = root.getResources().getIdentifier("com.raltabex.heroe:drawable/" + hero.talents.get("highlight").abilities.get(pos).image, null, null);
        ability.findViewById(R.id.image).setBackgroundResource(image_id);
        ((ViewGroup) ability).removeView(ability.findViewById(R.id.ability_layout_holder));

        ability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View t) {
                // The application context lets the toast be shown without holding on to the
                // activity.
                Toast.makeText(mainApplicationContext, hero.talents.get("highlight").abilities.get(pos).title, Toast.LENGTH_SHORT).show();
            }

        });
        insertPoint.addView(ability, insertPoint.getChildCount());
    }

    /**
     * Returns the first LinearLayout directly inside v after emptying it, or null when v has none.
     * The emptying is what lets updateTalents run again on the same page without doubling every
     * row.
     */
    public static ViewGroup getHolder(ViewGroup v) {
        int childcount = v.getChildCount();
        for(int i=0; i<childcount; i++) {
            View v2 = v.getChildAt(i);
            if(v2 instanceof LinearLayout) {
                ((ViewGroup) v2).removeAllViews();
                return (ViewGroup) v2;
            }
        }
        return null;
    }

    /**
     * Redraws the talents page under root: the highlight row first, then one container per tier
     * key 1, 4, 7, 10, 13, 16 and 20. A tier key missing from hero.talents leaves its container as
     * it was. Within a tier, entries keep list order, so a tier with three talents gets rows for
     * indexes 0, 1 and 2 in that order.
     */
    public static void updateTalents(View root, final Context mainApplicationContext) {
        // Needs the key and at least one entry; with the key present but an empty list, the
        // highlight container is neither cleared nor filled.
        if(hero.talents.containsKey("highlight") && hero.talents.get("highlight").abilities.size() > 0) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.highlights));
            for (int i = 0; i < hero.talents.get("highlight").abilities.size(); i++) {
                addHighlight(root, holder, i, mainApplicationContext);
            }
        }


        if(hero.talents.containsKey("1")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level1));
            for (int i = 0; i < hero.talents.get("1").abilities.size(); i++) {
                addTalent(root, "1", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("4")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level4));
            for (int i = 0; i < hero.talents.get("4").abilities.size(); i++) {
                addTalent(root, "4", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("7")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level7));
            for (int i = 0; i < hero.talents.get("7").abilities.size(); i++) {
                addTalent(root, "7", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("10")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level10));
            for (int i = 0; i < hero.talents.get("10").abilities.size(); i++) {
                addTalent(root, "10", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("13")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level13));
            for (int i = 0; i < hero.talents.get("13").abilities.size(); i++) {
                addTalent(root, "13", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("16")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level16));
            for (int i = 0; i < hero.talents.get("16").abilities.size(); i++) {
                addTalent(root, "16", holder, i, mainApplicationContext);
            }
        }

        if(hero.talents.containsKey("20")) {
            ViewGroup holder = getHolder((ViewGroup)root.findViewById(R.id.level20));
            for (int i = 0; i < hero.talents.get("20").abilities.size(); i++) {
                addTalent(root, "20", holder, i, mainApplicationContext);
            }
        }
    }

    /**
     * One outer page; mNum picks stats (0), abilities (1), talents (2), lore (3) or skins (4).
     */
    public static class ArrayListFragment extends ListFragment {
        int mNum;

        /**
         * Create a new instance of ArrayListFragment, providing "num"
         * as an argument.
         */
        static ArrayListFragment newInstance(int num) {
            ArrayListFragment f = new ArrayListFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the page falls back to 1, the abilities page.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        }

        /**
         * Builds the tab page selected by this instance's number.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Stays null for a number outside 0 to 4, which leaves the fragment without a view of
            // its own.
            View root = null;


            if(mNum == 0) {
                root = inflater.inflate(R.layout.stats, container, false);
                // Inflater for the details block that is appended to the stats wrapper further
                // down.
                LayoutInflater li = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View details;

                // set image
                int image_id = root.getResources().getIdentifier("com.raltabex.heroe:drawable/"+hero.image, null, null);
                root.findViewById(R.id.image).setBackgroundResource(image_id);

                // set title, role, price_usd, price_game, franchise
                ((TextView)root.findViewById(R.id.price_usd)).setText("$" + hero.price_usd);
                ((TextView)root.findViewById(R.id.price_game)).setText(NumberFormat.getInstance(Locale.US).format(hero.price_game));
                ((TextView)root.findViewById(R.id.title)).setText(hero.title);
                ((TextView)root.findViewById(R.id.role)).setText(hero.role);
                ((TextView)root.findViewById(R.id.franchise)).setText(hero.franchise);
                CheckBox owned = (CheckBox)root.findViewById(R.id.owned);
                final Context context = root.getContext();
                // Owned flags are stored in the private "ownedHeroes" preferences, keyed
                // by hero name and false by default. apply() writes in the background, so the
                // click does not wait for the disk.
                SharedPreferences settings = context.getSharedPreferences("ownedHeroes", Context.MODE_PRIVATE);
                owned.setChecked(settings.getBoolean(hero.name, false));
                // The stored flag follows the box state after each click, so unchecking writes
                // false rather than removing the key; the box is read again from storage whenever
                // this page is rebuilt.
                owned.setOnClickListener(new View.OnClickListener() {
                             public void onClick(View view) {
                                 SharedPreferences settings = context.getSharedPreferences("ownedHeroes", Context.MODE_PRIVATE);
                                 SharedPreferences.Editor editor = settings.edit();
                                 editor.putBoolean(hero.name, ((CheckBox) view).isChecked());
                                 editor.apply();

                             }
                         }
                );

                // Add correct section for Lost Vikings vs usual ones
                if(hero.name.equals("Lost Vikings")) {
                    // This hero gets a layout with three stat columns filled from health2, which
                    // must hold at least three entries; indexes 0, 1 and 2 fill the unsuffixed, _2
                    // and _3 views.
                    details = li.inflate(R.layout.stats_2, null);

                    ((TextView)details.findViewById(R.id.name)).setText(hero.health2[0].name);
                    ((TextView)details.findViewById(R.id.health)).setText(hero.health2[0].health);
                    ((TextView)details.findViewById(R.id.health_regen)).setText(hero.health2[0].health_regen);
                    ((TextView)details.findViewById(R.id.atk_speed)).setText(hero.health2[0].atk_speed + "");
                    ((TextView)details.findViewById(R.id.atk_damage)).setText(hero.health2[0].atk_damage + "");

                    ((TextView)details.findViewById(R.id.name_2)).setText(hero.health2[1].name);
                    ((TextView)details.findViewById(R.id.health_2)).setText(hero.health2[1].health);
                    ((TextView)details.findViewById(R.id.health_regen_2)).setText(hero.health2[1].health_regen);
                    ((TextView)details.findViewById(R.id.atk_speed_2)).setText(hero.health2[1].atk_speed + "");
                    ((TextView)details.findViewById(R.id.atk_damage_2)).setText(hero.health2[1].atk_damage + "");

                    ((TextView)details.findViewById(R.id.name_3)).setText(hero.health2[2].name);
                    ((TextView)details.findViewById(R.id.health_3)).setText(hero.health2[2].health);
                    ((TextView)details.findViewById(R.id.health_regen_3)).setText(hero.health2[2].health_regen);
                    ((TextView)details.findViewById(R.id.atk_speed_3)).setText(hero.health2[2].atk_speed + "");
                    ((TextView)details.findViewById(R.id.atk_damage_3)).setText(hero.health2[2].atk_damage + "");
                } else {
                    // All other heroes use the single-column layout filled from the hero's own
                    // fields.
                    details = li.inflate(R.layout.stats_1, null);

                    // set health, health_regen
                    ((TextView)details.findViewById(R.id.health)).setText(hero.health);
                    ((TextView)details.findViewById(R.id.health_regen)).setText(hero.health_regen);

                    // set mana, mana_regen
                    if(hero.energy == null) {
                        // A hero with no energy type has no mana rows at all. Otherwise the energy
                        // name labels both rows, such as Energy: and Energy regen:.
                        details.findViewById(R.id.row3).setVisibility(View.GONE);
                    } else {
                        ((TextView)details.findViewById(R.id.mana_desc)).setText(hero.energy + ":");
                        ((TextView)details.findViewById(R.id.mana)).setText(hero.mana);
                        ((TextView)details.findViewById(R.id.mana_regen_desc)).setText(hero.energy + " regen:");
                        ((TextView)details.findViewById(R.id.mana_regen)).setText(hero.mana_regen);
                    }

                    // atk_speed, atk_damage, atk_range, movement
                    ((TextView)details.findViewById(R.id.atk_speed)).setText(hero.atk_speed + "");
                    ((TextView)details.findViewById(R.id.atk_damage)).setText(hero.atk_damage + "");
                    // Zero means the hero has no value here, so both the label and the value are
                    // hidden.
                    if(hero.atk_range == 0) {
                        details.findViewById(R.id.atk_range_desc).setVisibility(View.GONE);
                        details.findViewById(R.id.atk_range).setVisibility(View.GONE);
                    } else {
                        ((TextView)details.findViewById(R.id.atk_range)).setText(hero.atk_range + "");
                    }
                    // Zero movement is treated the same way as zero attack range.
                    if(hero.movement == 0) {
                        details.findViewById(R.id.movement_desc).setVisibility(View.GONE);
                        details.findViewById(R.id.movement).setVisibility(View.GONE);
                    } else {
                        ((TextView)details.findViewById(R.id.movement)).setText(hero.movement + "");
                    }

                    // set difficulty
                    if(hero.difficulty == null) {
                        // A null difficulty hides both the value and its label.
                        details.findViewById(R.id.difficulty).setVisibility(View.GONE);
                        details.findViewById(R.id.difficulty_desc).setVisibility(View.GONE);
                    } else {
                        ((TextView)details.findViewById(R.id.difficulty)).setText(hero.difficulty + "");
                    }
                }

                ((ViewGroup) root.findViewById(R.id.wrapper)).addView(details, ((ViewGroup) root.findViewById(R.id.wrapper)).getChildCount());

                // set short_desc
                ((TextView)root.findViewById(R.id.short_desc)).setText(hero.short_desc + "" );
            } else if(mNum == 1) {

                // Each ability group is drawn only when the hero has it; groups come out in the
                // order trait, main, secondary, heroic, each into its own container.
                root = inflater.inflate(R.layout.abilities, container, false);

                // draw traits
                if(hero.abilities.containsKey("trait")) {
                    for (int i = 0; i < hero.abilities.get("trait").abilities.size(); i++) {
                        addAbility(root, "trait", (ViewGroup) root.findViewById(R.id.traits), i);
                    }
                }

                // draw mains
                if(hero.abilities.containsKey("main")) {
                    for (int i = 0; i < hero.abilities.get("main").abilities.size(); i++) {
                        addAbility(root, "main", (ViewGroup) root.findViewById(R.id.mains), i);
                    }
                }

                // draw secondary
                if(hero.abilities.containsKey("secondary")) {
                    for (int i = 0; i < hero.abilities.get("secondary").abilities.size(); i++) {
                        addAbility(root, "secondary", (ViewGroup) root.findViewById(R.id.secondarys), i);
                    }
                } else {
                    // Only the secondary container is hidden when its group is missing; the trait,
                    // main and heroic containers stay visible even when empty.
                    root.findViewById(R.id.secondarys).setVisibility(View.GONE);
                }

                // draw heroics if exists
                if(hero.abilities.containsKey("heroic")) {
                    for (int i = 0; i < hero.abilities.get("heroic").abilities.size(); i++) {
                        addAbility(root, "heroic", (ViewGroup) root.findViewById(R.id.heroics), i);
                    }
                }
            } else if(mNum == 2) {

                root = inflater.inflate(R.layout.talents, container, false);
                // Gives the page root a fixed id so it can be found by R.id.talents_holder.
                root.setId(R.id.talents_holder);

                // The application context is passed on for the toasts that highlight icons show.
                updateTalents(root, getActivity().getApplicationContext());

            } else if(mNum == 3) {

                root = inflater.inflate(R.layout.lore, container, false);

                // A null lore leaves the text the layout provides.
                if(hero.lore != null) ((TextView)root.findViewById(R.id.lore)).setText(HeroScreen.hero.lore);

            } else if(mNum == 4) {

                root = inflater.inflate(R.layout.skins, container, false);

                // Inner pager that pages through the hero's skins inside the skins page.
                ViewPager mPager = (ViewPager)root.findViewById(R.id.skin_pager);

                // move to a fresh id range so the skin pages are recreated
                baseId += HeroScreen.hero.skins.length + 1;

                // Example: with 3 skins and baseId 0, baseId becomes 4 and the pages get item ids
                // 4, 5 and 6; the next build uses 8, 9 and 10. The fragment manager tells pages
                // apart by item id, so fresh ids make the adapter create new skin fragments
                // instead of finding ones from an earlier build. The pages are registered with the
                // activity's fragment manager rather than this fragment's child manager.
                ImageAdapter mAdapter = new ImageAdapter(getActivity().getSupportFragmentManager(), HeroScreen.hero.skins.length, baseId);
                mPager.setAdapter(mAdapter);

            }

            return root;
        }
    }

    /**
     * Pager adapter for the skin pages: count pages, each named by an item id offset by baseId.
     */
    public static class ImageAdapter extends FragmentPagerAdapter {

        private int count;
        /**
         * Held as a long to match the return type of getItemId.
         */
        private long baseId = 0;

        public ImageAdapter(FragmentManager fm, int count, int baseId) {
            super(fm);
            this.count = count;
            this.baseId = baseId;
        }

        @Override
        public int getCount() {
            return count;
        }



        @Override
        public Fragment getItem(int position) {
            return ArrayListImageFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so a data-set change rebuilds all
            // pages instead of keeping them.
            return POSITION_NONE;
        }


        @Override
        public long getItemId(int position) {
            // For example, baseId 8 and position 2 give item id 10.
            return baseId + position;
        }

    }

    /**
     * One skin page; mNum indexes hero.skins, so it must be below skins.length.
     */
    public static class ArrayListImageFragment extends ListFragment {
        int mNum;

        /**
         * Create a new instance of ArrayListImageFragment, providing "num"
         * as an argument.
         */
        static ArrayListImageFragment newInstance(int num) {
            ArrayListImageFragment f = new ArrayListImageFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the page falls back to 1, the second skin.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        }

        /**
         * Shows the skin at this instance's number.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.skin, container, false);

            // set title, price and desc
            ((TextView)root.findViewById(R.id.skin_title)).setText(hero.skins[mNum].title);
            ((TextView)root.findViewById(R.id.skin_price)).setText(hero.skins[mNum].price);
            ((TextView)root.findViewById(R.id.skin_desc)).setText(hero.skins[mNum].desc);

            // The skin image is resolved by drawable name at run time, like the hero and ability
            // images.
            int image_id = root.getResources().getIdentifier("com.raltabex.heroe:drawable/"+hero.skins[mNum].image, null, null);
            ((ImageView)root.findViewById(R.id.skin_image)).setImageResource(image_id);

            return root;
        }
    }

    @Override
    public void onBackPressed() {
        // Destroys the ad before finishing; the default back handling is not called, so finish is
        // what closes the screen.
        this.mAdView.destroy();
        this.finish();

    }

    @Override
    protected void onDestroy() {
        // Also reached without the back button, as on rotation.
        this.mAdView.destroy();
        super.onDestroy();
    }

}
