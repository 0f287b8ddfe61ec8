/*
 * Shows a filterable grid of heroes. The franchise spinner, the role spinner and the keyboard's
 * search key each call search, which builds a query from the three filters, loads rows through the
 * shared database helper and puts a new adapter on the grid. searchShown remembers the last filter
 * set shown, so a call with unchanged filters does nothing. Tapping a cell opens HeroScreen with
 * that hero's name, and coming back here redraws the cells.
 */
package com.raltabex.heroe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Heroes extends ActionBarActivity
{
    /**
     * Application object cast to GlobalVars; it supplies both the ad request and the database
     * helper used by search.
     */
    private GlobalVars gv;
    Spinner franchise;
    Spinner role;
    CustomEditText editText;
    
    /**
     * Key of the filters now on screen, built as franchise + " " + role + " " + text. It starts
     * empty and a built key always holds two spaces, so the first search always runs.
     */
    String searchShown = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heroes);
        
        // This cast works only while the app's application class is GlobalVars.
        gv = (GlobalVars)getApplication();
        
        editText = (CustomEditText)findViewById(R.id.search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    search();
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        // Spinner
        
        franchise = (Spinner)findViewById(R.id.spinner_franchise);
        // The franchise choices come from a string array, and the entry "All" means no franchise
        // filter in search.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.spinner_franchise_array, R.layout.spinner_center_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_center_item2);
        franchise.setAdapter(spinnerAdapter);
        franchise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Each selection change reruns search; when two calls in a row see the same
                // filters, the second returns at once.
                Heroes.this.search();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
                
            }
        });
        
        role = (Spinner)findViewById(R.id.spinner_role);
        ArrayAdapter<CharSequence> spinnerAdapter2 = ArrayAdapter.createFromResource(this, R.array.spinner_role_array, R.layout.spinner_center_item);
        spinnerAdapter2.setDropDownViewResource(R.layout.spinner_center_item2);
        role.setAdapter(spinnerAdapter2);
        role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                Heroes.this.search();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
                
            }
        });
        
        // The ad view gets the shared request here and is destroyed in onDestroy.
        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(gv.adRequest);
    }
    
    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Back from a hero screen: redraw the cells, whose owned mark may have changed there.
        ((HomeHeroAdapter)((GridView)findViewById(R.id.gridview)).getAdapter()).notifyDataSetChanged();
    }
    
    @Override
    protected void onDestroy()
    {
        ((AdView)findViewById(R.id.adView)).destroy();
        // The ad is torn down before the activity's own teardown runs.
        super.onDestroy();
    }
    
    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text's window token tells the input manager which window's keyboard to close.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    
    public boolean isLetters(String name)
    {
        // Needs at least one ASCII letter, so an empty string, digits, spaces or accented letters
        // all fail.
        return name.matches("[a-zA-Z]+");
    }
    
    public void search()
    {
        String q = editText.getText().toString();
        String f = franchise.getSelectedItem().toString();
        String r = role.getSelectedItem().toString();
        // Skips the query and grid rebuild when franchise, role and text match the results already
        // shown.
        if( !searchShown.equals(f + " " + r + " " + q))  
        {
            // The empty-list message is hidden before querying and shown again only when zero rows
            // come back.
            TextView noItems = (TextView)findViewById(android.R.id.empty);
            noItems.setVisibility(View.GONE);
            String query = "SELECT image,name,price_usd,price_game FROM heroes";
            // For example, franchise "All", role "R" and text "ab" give "... FROM heroes WHERE
            // role='R' AND name LIKE '%ab%' ORDER BY name ASC".
            if( !f.equals("All") && !r.equals("All"))
                query += " WHERE franchise='"+f+"' AND role='"+r+"'";
            else if(!f.equals("All"))
                query += " WHERE franchise='"+f+"'";
            else if(!r.equals("All"))
                query += " WHERE role='"+r+"'";

            // Only plain letters are put into the query text
            if( isLetters(q) )
            {
                // The name clause opens with WHERE only when neither spinner added one; otherwise
                // it is joined with AND. Text that fails isLetters adds no name clause, yet it
                // still goes into searchShown.
                if(q.length() > 0 && f.equals("All") && r.equals("All"))
                    query += " WHERE name LIKE '%"+q+"%'";
                else if(q.length() > 0)
                    query += " AND name LIKE '%"+q+"%'";
            }
            query += " ORDER BY name ASC";
            
            // Rows come back in the query's name order, and the grid shows them in that order.
            final ArrayList<HomeHero> homeHeroes = gv.getDb().getHomeHeroes(query);
            
            if(homeHeroes.size() == 0){
                noItems.setVisibility(View.VISIBLE);
            }
              
            // A new adapter replaces the old one, so the grid shows only this search's rows.
            HomeHeroAdapter adapter = new HomeHeroAdapter(this, homeHeroes);
            GridView grid = (GridView) findViewById(R.id.gridview);
            grid.setAdapter(adapter);
            
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id)
                {
                    Intent nextScreen = new Intent(getApplicationContext(), HeroScreen.class);
                    Bundle b = new Bundle();
                    // position indexes the same list the adapter holds, so the tapped cell maps to
                    // this hero.
                    b.putString("name", homeHeroes.get(position).name);
                    nextScreen.putExtras(b);
                    startActivity(nextScreen);
                }
            });
            // The key is saved only after the grid has been refilled.
            searchShown =  f + " " + r + " " + q; 
        }
    }
}
