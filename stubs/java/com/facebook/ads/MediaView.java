/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** An empty LinearLayout that a layout can inflate, so it wraps to nothing. */
public class MediaView extends LinearLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
