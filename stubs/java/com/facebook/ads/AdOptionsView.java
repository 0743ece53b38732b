/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty view. */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
