package com.dorsarix.napp.screen.mirroring.SFT;

import android.content.Context;

/**
 * Keeps the application context that ConnectivityChecker reads. SplashActivity calls init(Context)
 * before any check.
 */
public class AppContext {

    public static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }
}
