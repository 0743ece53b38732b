/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * show() reports the ad displayed, its impression and its dismissal on the main looper, as if the
 * person closed it at once, and leaves the ad unloaded.
 */
public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        mainHandler.post(() -> {
            interstitialListener.onInterstitialDisplayed(this);
            interstitialListener.onLoggingImpression(this);
            interstitialListener.onInterstitialDismissed(this);
        });
    }
}
