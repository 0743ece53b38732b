package com.dorsarix.napp.screen.mirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import backend.Backend;

/**
 * The app's start (README): starts the backend stand-in, launches SplashActivity as the launcher
 * does, runs the main looper and prints each screen and dialog as it opens, with the texts it
 * shows, until home is up and its reports have reached the backend. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        Backend backend = Backend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dorsarix.napp.screen.mirroring", SplashActivity.class.getName());
        Activity screen = Screens.open(launch);
        print(screen);
        Dialog shown = null;
        for (int step = 0; step < 100 && !(screen instanceof MainActivity); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                print("dialog", Screens.texts(dialog.getWindow().getDecorView()));
            }
            Activity next = Screens.next(screen);
            if (next != null) {
                screen = next;
                print(screen);
            }
        }
        // appsetting from the splash, appinstall and ontrendapplist from home
        Screens.waitFor(() -> backend.posts.size() >= 3);
        backend.stop();
    }

    private static void print(Activity screen) {
        print(screen.getClass().getSimpleName(), Screens.texts(screen.getWindow().getDecorView()));
    }

    private static void print(String name, Iterable<String> texts) {
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }
}
