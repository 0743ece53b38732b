/*
 * Stand-in for the ad service's SDK, which is not rebuilt here (see README): only what the app
 * calls. Ads load at once and carry nothing; see Ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad of the stand-in. loadAd reports onAdLoaded on the main looper, and isAdLoaded() is true
 * from then on.
 */
public abstract class Ad {

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    AdListener listener;
    boolean loaded;

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        mainHandler.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A destroyed ad reports nothing more and is no longer loaded. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        loaded = false;
    }

    /** Builder and config at once: the listener that the next load reports to. */
    public static class LoadAdConfig {
        AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
