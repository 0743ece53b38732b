/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.content.Context;

/** Nothing to set up in the stand-in. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
