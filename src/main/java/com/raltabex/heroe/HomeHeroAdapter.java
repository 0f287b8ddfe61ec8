/*
 * Feeds a list of heroes to the grid, filling each cell with name, prices and image. Each cell's
 * highlight is read from the "ownedHeroes" preferences at draw time, so notifyDataSetChanged is
 * enough to show a changed owned mark.
 */
package com.raltabex.heroe;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class HomeHeroAdapter extends BaseAdapter
{
    private Context context;
    /**
     * The list is kept as given, and getCount, getItem and getView all index into it.
     */
    private final ArrayList<HomeHero> homeHeroes;
    
    
    public HomeHeroAdapter(Context context, ArrayList<HomeHero> homeHeroes)
    {
        this.context = context;
        this.homeHeroes = homeHeroes;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        // A recycled cell is reused as it is, so every field and background below is set on each
        // call.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(R.layout.home_hero, null);
        }
        else
        {
            item = convertView;
        }
        
        SharedPreferences settings = context.getSharedPreferences("ownedHeroes", Context.MODE_PRIVATE);
        // Owned marks are keyed by hero name and default to false. The else branch clears a
        // highlight left over from a recycled cell.
        if(settings.getBoolean(homeHeroes.get(position).name, false))
            item.setBackgroundResource(R.drawable.highlight);
        else
            item.setBackgroundResource(0);
        
        ((TextView)item.findViewById(R.id.name)).setText(homeHeroes.get(position).name);
        ((TextView)item.findViewById(R.id.price_usd)).setText("$" + homeHeroes.get(position).price_usd);
        ((TextView)item.findViewById(R.id.price_game)).setText(NumberFormat.getInstance(Locale.US).format(homeHeroes.get(position).price_game));
        // Looks up the drawable whose name is the image column; when no such drawable exists the
        // id is 0, which leaves the cell's image with no background.
        int image = context.getResources().getIdentifier("com.raltabex.heroe:drawable/" + homeHeroes.get(position).image, null, null);
        item.findViewById(R.id.image).setBackgroundResource(image);
        
        return item;
    }
    
    @Override
    public int getCount()
    {
        return homeHeroes.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return homeHeroes.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so row ids cannot tell cells apart.
        return 0;
    }
}
