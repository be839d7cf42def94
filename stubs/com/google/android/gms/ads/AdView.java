// Stand-in for the ad service's banner view: ad services are not rebuilt here. It takes space in a
// layout and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Passes attrs only to View and reads no ad attributes, unlike the library's view.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Serves nothing: the stand-in has no ad to show. */
    public void loadAd(AdRequest request) {
    }
}
