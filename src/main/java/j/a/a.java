package j.a;

import android.content.Context;

/**
 * Keeps the application context that SFT.ConnectivityChecker reads. SplashActivity calls a(Context)
 * before any check.
 */
public class a {

    public static Context context;

    public static void a(Context context) {
        a.context = context.getApplicationContext();
    }
}
