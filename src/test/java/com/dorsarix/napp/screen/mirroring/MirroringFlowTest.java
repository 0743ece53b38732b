/*
 * Walks the mirroring flow from home through TV selection, mirroring mode, steps and connecting to
 * the cast settings, with an interstitial ad gating most moves between screens. Before each test
 * AppContext is set and AdManager's static progress dialog and interstitial are cleared, so one
 * test's ad state cannot reach the next. Screen changes are checked through Screens.next after the
 * main looper has advanced. Timed behaviour is checked by idling the looper for exact spans. The
 * last tests cover native ads filling their containers and the offline alert that blocks every
 * gated tap.
 */
package com.dorsarix.napp.screen.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.SFT.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The mirroring flow from the brand grid to cast settings, the ads between screens, the offline alert. */
@RunWith(RobolectricTestRunner.class)
public class MirroringFlowTest {

    @Before
    public void startAsTheSplashDoes() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // AdManager keeps its progress dialog and interstitial in static fields, so they are reset
        // here.
        AdManager.hideProgress();
        AdManager.interstitialAd = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps view, lets the interstitial show and close, and opens the screen that follows. */
    private static Activity tapThroughAd(Activity from, View view) {
        view.performClick();
        // 1000 ms is enough for the ad step to finish: the interstitial test shows the next screen
        // starting at exactly 1000 ms.
        idle(1000);
        return Screens.next(from);
    }

    @Test
    public void selectTvShowsTheBrandGridAndEachChoiceLeadsToMirroring() {
        MainActivity home = open(MainActivity.class);
        TvSelectActivity tvSelect = (TvSelectActivity) tapThroughAd(home, home.findViewById(R.id.ll_select));
        RecyclerView grid = tvSelect.findViewById(R.id.TV_RecyclerView);
        // The grid holds 87 brands in 3 columns and is laid out asynchronously, so the test waits
        // for its first cell.
        assertEquals(87, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Screens.waitFor(() -> grid.getChildCount() > 0);
        assertEquals(List.of("Nikai"), Screens.texts(grid.getChildAt(0)));

        // A brand cell and the other-TV text both lead to MirroringActivity through an ad.
        assertTrue(tapThroughAd(tvSelect, grid.getChildAt(4)) instanceof MirroringActivity);
        assertTrue(tapThroughAd(tvSelect, tvSelect.findViewById(R.id.tv_otherTv)) instanceof MirroringActivity);
    }

    @Test
    public void infoLeadsToTheGuideWhichShowsItsTextAndGoesBack() {
        MainActivity home = open(MainActivity.class);
        GuideActivity guide = (GuideActivity) tapThroughAd(home, home.findViewById(R.id.ll_info));
        assertEquals(guide.getString(R.string.guide_title), ((TextView) guide.findViewById(R.id.textView12)).getText().toString());
        assertEquals(guide.getString(R.string.guide_10), ((TextView) guide.findViewById(R.id.textView22)).getText().toString());
        guide.findViewById(R.id.iv_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mirroringShowsOneCheckMarkAndNextLeadsToSteps() {
        MirroringActivity mirroring = open(MirroringActivity.class);
        View auto = mirroring.findViewById(R.id.iv_check_auto);
        View manual = mirroring.findViewById(R.id.iv_check_manual);
        // Auto is checked by default, and each layout tap shows only its own check mark.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(auto.getVisibility(), manual.getVisibility()));
        mirroring.findViewById(R.id.manuallayout).performClick();
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(auto.getVisibility(), manual.getVisibility()));
        mirroring.findViewById(R.id.auto_layout).performClick();
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(auto.getVisibility(), manual.getVisibility()));

        assertTrue(tapThroughAd(mirroring, mirroring.findViewById(R.id.rl_next)) instanceof StepActivity);
    }

    @Test
    public void stepStartLeadsToConnectingAndGuideToTheGuide() {
        StepActivity step = open(StepActivity.class);
        assertTrue(tapThroughAd(step, step.findViewById(R.id.rl_start)) instanceof ConnectingTVActivity);
        assertTrue(tapThroughAd(step, step.findViewById(R.id.rl_guide)) instanceof GuideActivity);
    }

    @Test
    public void connectingEndsEachStepInTurnThenDoneOpensCastSettings() {
        // created is read before the activity is built, so each idle below lands at a fixed offset
        // from when the step timers started.
        long created = SystemClock.uptimeMillis();
        ConnectingTVActivity connecting = open(ConnectingTVActivity.class);
        int[] checks = {R.id.check1, R.id.check2, R.id.check3, R.id.check4};
        long[] ends = {1500, 3000, 5000, 7000};
        View done = connecting.findViewById(R.id.done);
        for (int step = 0; step < 4; step++) {
            // For step 0, the looper runs to created + 1499 ms, where check1 is still visible; one
            // more millisecond at 1500 hides it. The same holds at 3000, 5000 and 7000 for the
            // later checks, and done appears only after the fourth.
            idle(created + ends[step] - 1 - SystemClock.uptimeMillis());
            assertEquals(View.VISIBLE, connecting.findViewById(checks[step]).getVisibility());
            assertEquals(View.GONE, done.getVisibility());
            idle(1);
            assertEquals(View.GONE, connecting.findViewById(checks[step]).getVisibility());
        }
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        idle(1000);
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(connecting).getNextStartedActivity().getAction());
        // Opening cast settings leaves the connecting screen running.
        assertFalse(connecting.isFinishing());
    }

    @Test
    public void castSettingsMissingShowsNotSupportedWhoseOkFinishes() {
        ConnectingTVActivity connecting = open(ConnectingTVActivity.class);
        // 7000 ms lets all four steps end, so the done view is visible before it is tapped.
        idle(7000);
        // With activity checking on, starting an intent that no activity handles throws, so the
        // cast settings action fails and the not-supported dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        connecting.findViewById(R.id.done).performClick();
        idle(1000);
        Dialog notSupported = ShadowDialog.getLatestDialog();
        assertTrue(notSupported.isShowing());
        assertNotNull(notSupported.findViewById(R.id.btn_ok));
        notSupported.findViewById(R.id.btn_ok).performClick();
        assertTrue(connecting.isFinishing());
    }

    @Test
    public void interstitialFromAFreshLoadAndFromAPreloadLetsTheFlowGoOnOnce() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.ll_select).performClick();
        // No interstitial is cached yet, so the tap shows the progress dialog while the ad loads.
        assertTrue(AdManager.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Running every queued task loads and shows the ad, clears the progress dialog and starts
        // TvSelectActivity once; the following null check proves there was no second start.
        assertNull(AdManager.progressDialog);
        Activity tvSelect = Screens.next(home);
        assertTrue(tvSelect instanceof TvSelectActivity);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AdManager.interstitialAd.isAdLoaded());

        // The ad loaded for the first tap is reused here. The progress dialog stays up for 999 ms,
        // and only at 1000 ms is it cleared and MirroringActivity started.
        tvSelect.findViewById(R.id.tv_otherTv).performClick();
        idle(999);
        assertTrue(AdManager.progressDialog.isShowing());
        assertNull(shadowOf(tvSelect).getNextStartedActivity());
        idle(1);
        assertNull(AdManager.progressDialog);
        assertTrue(Screens.next(tvSelect) instanceof MirroringActivity);
        // A further 2000 ms starts nothing, so one tap leads to exactly one navigation.
        idle(2000);
        assertNull(shadowOf(tvSelect).getNextStartedActivity());
    }

    @Test
    public void nativeAdsAreBoundIntoTheirContainersOnTheVisitAfterTheyLoad() {
        AdManager.nativeAd = null;
        // The native ad load starts before the first home screen is built and is not complete yet,
        // so that screen's ad containers stay hidden and empty.
        AdManager.loadNativeBannerAd(RuntimeEnvironment.getApplication());
        MainActivity first = open(MainActivity.class);
        LinearLayout emptyAd = first.findViewById(R.id.ll_nativeadfullview);
        assertEquals(View.GONE, emptyAd.getVisibility());
        assertEquals(0, emptyAd.getChildCount());
        assertEquals(0, ((LinearLayout) first.findViewById(R.id.ll_nativebanneradview)).getChildCount());
        // Idling lets the load finish, so every screen built afterwards binds the ad when it is
        // created.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity home = open(MainActivity.class);
        LinearLayout ad = home.findViewById(R.id.ll_nativeadfullview);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getChildAt(0).findViewById(R.id.native_ad_media));
        LinearLayout homeBanner = home.findViewById(R.id.ll_nativebanneradview);
        assertNotNull(homeBanner.getChildAt(0).findViewById(R.id.native_icon_view));

        // Each screen has either ll_banneradview or ll_nativebanneradview, so the test looks up
        // the first and falls back to the second.
        for (Activity screen : List.of(open(TvSelectActivity.class), open(MirroringActivity.class), open(StepActivity.class),
                open(ConnectingTVActivity.class), open(GuideActivity.class))) {
            LinearLayout banner = screen.findViewById(R.id.ll_banneradview);
            if (banner == null) {
                banner = screen.findViewById(R.id.ll_nativebanneradview);
            }
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertNotNull(banner.getChildAt(0).findViewById(R.id.native_icon_view));
        }
    }

    @Test
    public void offlineEveryAdGatedTapShowsTheAlertWhoseRetryAsksAgainAndExitFinishes() {
        SplashActivityTest.setOnline(false);
        // Each entry pairs a screen class with the view whose tap is gated by an ad.
        List<Object[]> taps = List.of(new Object[] {MainActivity.class, R.id.ll_select}, new Object[] {MainActivity.class, R.id.ll_info},
                new Object[] {TvSelectActivity.class, R.id.TV_RecyclerView}, new Object[] {TvSelectActivity.class, R.id.tv_otherTv},
                new Object[] {MirroringActivity.class, R.id.rl_next}, new Object[] {StepActivity.class, R.id.rl_start},
                new Object[] {StepActivity.class, R.id.rl_guide}, new Object[] {ConnectingTVActivity.class, R.id.done});
        for (Object[] tap : taps) {
            Activity screen = open(((Class<?>) tap[0]).asSubclass(Activity.class));
            // 7000 ms lets the connecting screen's steps end, so its done view is visible before
            // the tap.
            idle(7000);
            View view = screen.findViewById((Integer) tap[1]);
            // For the brand grid, the tap goes to the first laid-out cell, not to the
            // RecyclerView.
            if (view instanceof RecyclerView) {
                RecyclerView grid = (RecyclerView) view;
                Screens.waitFor(() -> grid.getChildCount() > 0);
                view = grid.getChildAt(0);
            }
            view.performClick();
            Dialog alert = ShadowDialog.getLatestDialog();
            assertTrue(alert.isShowing());
            assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.no_internet), "Exit", "Retry"),
                    Screens.texts(alert.getWindow().getDecorView()));
            // Retry closes the alert, and because the device is still offline a new alert appears
            // in its place.
            alert.findViewById(R.id.btn_enable).performClick();
            assertFalse(alert.isShowing());
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again != alert && again.isShowing());
            idle(2000);
            // Within 2000 ms the screen neither starts another screen nor finishes.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
            // Exit on the new alert finishes the screen.
            again.findViewById(R.id.btn_cancel).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
