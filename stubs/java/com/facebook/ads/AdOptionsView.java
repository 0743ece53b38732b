/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** An empty LinearLayout, so it wraps to nothing. */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
