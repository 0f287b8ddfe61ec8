/*
 * Gates all touch handling of a ViewPager behind one public flag that other code sets.
 */
package com.raltabex.heroe;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The outer pager of HeroScreen. While allowScroll is false it takes no swipes, so a pager
 * inside it (the skins) gets them; tab taps still move it.
 */
public class ParentViewPager extends ViewPager {
    public boolean allowScroll = true;

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so while the flag is false super never runs: the pager neither
        // steals a drag from its children nor starts tracking one.
        return allowScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN tells Android this view wants nothing more of that
        // gesture, so its later moves go elsewhere.
        return allowScroll && super.onTouchEvent(event);
    }
}
