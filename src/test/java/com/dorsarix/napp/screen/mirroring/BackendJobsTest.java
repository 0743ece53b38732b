/*
 * Runs the screens that send requests to a local server and checks the posts it records. The
 * server starts once for the class and stops after the last test. Every test sets AppContext and
 * clears the recorded posts first. Requests are answered on other threads, so the tests poll with
 * Screens.waitFor, which advances the main looper, rather than asserting at once.
 */
package com.dorsarix.napp.screen.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.SFT.AppContext;
import com.dorsarix.napp.screen.mirroring.SFT.ExitActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import backend.Backend;

/** The jobs that talk to the backend stand-in: the settings post, the exit screen and the first-run report. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void keepContextAsTheSplashDoes() {
        // ConnectivityChecker dereferences AppContext.context, so the context must be set before
        // any connectivity check runs.
        AppContext.init(RuntimeEnvironment.getApplication());
        // Without this, posts from an earlier test could satisfy a later test's waits.
        backend.posts.clear();
    }

    @Test
    public void splashPostsTheSettingsRequest() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(() -> backend.posts.contains("appsetting " + splash.getPackageName()));
    }

    @Test
    public void exitScreenShowsPromotedAppsAndInstallOpensTheirStorePage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = (ExitActivity) Screens.next(home);

        RecyclerView list = exit.findViewById(R.id.rv_app_list);
        // Waits until all four promoted apps are laid out; the row indexes used below assume
        // exactly four rows.
        Screens.waitFor(() -> list.getChildCount() == 4);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rl_trendingapps).getVisibility());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Photo Frames", "Install"), Screens.texts(list.getChildAt(0)));
        // Logos load in the background, so each row is polled until its image view holds a bitmap.
        for (int i = 0; i < 4; i++) {
            ImageView logo = list.getChildAt(i).findViewById(R.id.app_logo);
            Screens.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
        }

        // Install on the second row starts a market URI for that app and also posts an appclick
        // for the same package.
        list.getChildAt(1).findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=com.example.videoplayer",
                shadowOf(exit).getNextStartedActivity().getDataString());
        Screens.waitFor(() -> backend.posts.contains("appclick com.example.videoplayer"));

        // Back alone does not leave the exit screen; only No returns home, and it finishes the
        // exit screen.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(Screens.next(exit) instanceof MainActivity);
        assertTrue(exit.isFinishing());

        // A fresh exit screen is built directly so that Yes can be checked on its own.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void firstLaunchReportsTheInstallOnce() throws InterruptedException {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(() -> backend.posts.contains("appinstall " + packageName));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both launches post a trend-list request, so two of them show that the second launch has
        // finished its start-up requests.
        Screens.waitFor(() -> backend.posts.stream().filter(p -> p.startsWith("ontrendapplist ")).count() == 2);
        // The 300 ms pause gives a late second appinstall post time to arrive, so a count of one
        // means the second launch sent none.
        Thread.sleep(300);
        assertEquals(1, backend.posts.stream().filter(p -> p.equals("appinstall " + packageName)).count());
    }
}
