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

import java.time.Duration;

/**
 * The app's start (README): launches SplashActivity as the launcher does, runs the main looper
 * and prints each screen and dialog as it opens, with the texts it shows, until home is up.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dorsarix.napp.screen.mirroring", SplashActivity.class.getName());
        Activity screen = Screens.open(launch);
        print(screen.getClass().getSimpleName(), Screens.texts(screen.getWindow().getDecorView()));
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
                print(screen.getClass().getSimpleName(), Screens.texts(screen.getWindow().getDecorView()));
            }
        }
    }

    private static void print(String name, Iterable<String> texts) {
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }
}
