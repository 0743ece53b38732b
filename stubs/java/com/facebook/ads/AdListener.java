/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
