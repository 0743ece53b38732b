/*
 * Robolectric tests of the splash screen's start-up paths: online it shows an interstitial and
 * then opens MainActivity, offline it asks to open Wi-Fi settings or cancel, and closing it early
 * opens nothing. Time is driven by idling the main looper for set durations, so each pair of idle
 * calls brackets a delay, and moving a delay in the activity means moving these numbers. setOnline
 * changes only the shadow ConnectivityManager. The runner resets the application between tests, so
 * an offline state does not carry into the next test.
 */
package com.dorsarix.napp.screen.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {


    /**
     * Online builds a CONNECTED Wi-Fi NetworkInfo with subtype 0 and marked available; offline
     * sets the active network to null, so the manager reports no connection at all.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineShowsTheInterstitialThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 900 ms nothing may have started, and the next 200 ms must start home, so the
        // hand-off lands between 900 and 1100 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // peek leaves the queue untouched, so the later getNextStartedActivity still sees the
        // first intent started.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Success is read from log lines under this tag, so changing the tag or the message words
        // breaks both checks.
        assertTrue(ShadowLog.getLogsForTag("Sft-Int-FB").stream().anyMatch(l -> l.msg.contains("displayed")));
        assertTrue(ShadowLog.getLogsForTag("Sft-Int-FB").stream().anyMatch(l -> l.msg.contains("dismissed")));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineAsksToEnableWifiOrCancel() {
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle runs only what is already due without moving the clock, which is enough for the
        // dialog to be showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_enable).performClick();
        ShadowActivity.IntentForResult wifi = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, wifi.intent.getAction());
        // The result below is routed by this intent, so the request code must stay 555 for the
        // return to be handled.
        assertEquals(555, wifi.requestCode);

        // Still offline on return: the dialog comes back.
        shadowOf(splash).receiveResult(wifi.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The same dialog object is shown again, so the activity must reuse it rather than build a
        // new one.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningOnlineFromWifiSettingsOpensHome() {
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enable).performClick();
        ShadowActivity.IntentForResult wifi = shadowOf(splash).getNextStartedActivityForResult();

        setOnline(true);
        shadowOf(splash).receiveResult(wifi.intent, Activity.RESULT_OK, null);
        // Back online, home must not have opened by 2900 ms but must have opened by 3100 ms,
        // bracketing a delay of about three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheSplashBeforeOrWhileTheAdLoadsOpensNothing() {
        ActivityController<SplashActivity> beforeAd = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 500 ms the splash is still before the ad step, which the first test places after 900
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        beforeAd.get().onBackPressed();
        beforeAd.pause().stop().destroy();
        // Idling 3000 ms gives any delayed task left by the closed splash time to run, so a start
        // that was not cancelled would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(null, shadowOf(beforeAd.get()).peekNextStartedActivity());

        ActivityController<SplashActivity> whileLoading = Robolectric.buildActivity(SplashActivity.class).setup();
        // The ad task runs alone, so the ad that it asks for has not loaded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // runOneTask advances a single task at a time, and the bound of 10 keeps the loop finite
        // if no LoadingDialog ever appears.
        for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        whileLoading.get().onBackPressed();
        whileLoading.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(null, shadowOf(whileLoading.get()).peekNextStartedActivity());
        // The static progress dialog must be cleared on close, or it would outlive the destroyed
        // activity.
        assertEquals(null, AdManager.progressDialog);
    }

    @Test
    public void backendRepliesWithoutAStatusAreIgnored() throws Exception {
        // SFT_BASE_URL must be set and its path must end in a slash, since "api/api.php" is
        // appended straight to it.
        URI base = URI.create(System.getenv("SFT_BASE_URL"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        AtomicInteger replies = new AtomicInteger();
        server.createContext(base.getPath() + "api/api.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The length 2 matches the two bytes of "{}", a reply with no status field.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            replies.incrementAndGet();
        });
        server.start();
        try {
            // The splash asks for the settings; home reports the install and asks for the apps. The
            // replies are handled on the main looper.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Robolectric.buildActivity(MainActivity.class).setup();
            Screens.waitFor(() -> replies.get() == 3);
            // The pause and the idle let replies that arrived off the main thread get posted and
            // then run; the test passes if handling them throws nothing.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopping at once frees the fixed port for the next test that binds it.
            server.stop(0);
        }
    }
}
