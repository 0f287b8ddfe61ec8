// Stand-in for the ad service's banner view, which is not served as a jar. It shows nothing and
// reaches no network; it only lets the screens that hold a banner run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, where the real AdView is a ViewGroup; loadAd and destroy do nothing.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
