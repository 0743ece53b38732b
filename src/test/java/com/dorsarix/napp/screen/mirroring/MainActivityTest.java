/*
 * Tests the home screen: its drawer, the rating and contact dialogs, the privacy dialog, language
 * change, and the intents its entries start. Before each test AppContext is set and a fresh
 * MainActivity is built. The drawer slides in animated steps, so helpers advance the paused main
 * looper frame by frame and call computeScroll until it reaches the wanted state. Drawer rows are
 * read from the adapter rather than from laid-out views, and images are compared by their drawable
 * constant state.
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
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.SFT.AppContext;
import com.dorsarix.napp.screen.mirroring.SFT.ExitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home screen: drawer, rating, contact, privacy, language and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt before every test, so each test starts from the first launch of the home screen.
     */
    private MainActivity home;

    @Before
    public void openHome() {
        AppContext.init(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs at most 100 frames of 16 ms, about 1.6 s of looper time. computeScroll moves the
     * drawer's scroller on each frame, and the final assert fails if the drawer never reaches the
     * target state.
     */
    private static void settle(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.START));
    }

    /**
     * getView is called with no recycled view, so each row is built fresh even when the list has
     * not been laid out. Each row must have an icon background.
     */
    private static List<String> drawerEntries(Activity home) {
        ListView list = home.findViewById(R.id.lv_nav);
        ListAdapter adapter = list.getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            assertNotNull(row.findViewById(R.id.iv_icon).getBackground());
            entries.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return entries;
    }

    /**
     * Positions follow the order of drawerEntries: 0 Change Language, 1 Rate Us, 2 More Apps, 3
     * Share App, 4 Privacy Policy, 5 Contact Us.
     */
    private void tapDrawerEntry(int position) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.ib_menu_drawer).performClick();
        settle(drawer, true);
        ListView list = home.findViewById(R.id.lv_nav);
        // The click passes a null view and uses the position as the row ID.
        list.performItemClick(null, position, position);
        settle(drawer, false);
    }

    /**
     * Drawables loaded from the same resource normally share one ConstantState, so identity here
     * means the view shows that resource.
     */
    private static boolean sameImage(View view, int drawable) {
        return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    public void menuOpensTheDrawerBackClosesItThenLeavesForTheExitScreen() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.ib_menu_drawer).performClick();
        settle(drawer, true);
        assertEquals(List.of("Change Language", "Rate Us", "More Apps", "Share App", "Privacy Policy", "Contact Us"),
                drawerEntries(home));

        // The first back press only closes the open drawer, so nothing finishes or starts.
        home.onBackPressed();
        settle(drawer, false);
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With the drawer closed, back opens the exit screen and finishes home.
        home.onBackPressed();
        assertTrue(Screens.next(home) instanceof ExitActivity);
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageScreenListsFlagsAndTheTappedLanguageRelabelsHome() {
        tapDrawerEntry(0);
        SelectLanguageActivity languages = (SelectLanguageActivity) Screens.next(home);
        RecyclerView list = languages.findViewById(R.id.rv_language_list);
        RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> adapter = (LanguageAdapter) list.getAdapter();
        // Holders are created and bound by hand for all 23 positions, so every flag and name is
        // checked even where the list has not laid a row out.
        assertEquals(23, adapter.getItemCount());
        LanguageAdapter.LanguageViewHolder french = null;
        for (int i = 0; i < 23; i++) {
            LanguageAdapter.LanguageViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertNotNull(holder.languageIcon.getDrawable());
            if (holder.languageName.getText().toString().equals("French")) {
                french = holder;
            }
        }

        // Tapping a name finishes the language screen and starts a new home screen, whose drawer
        // entries must now be in French.
        french.languageName.performClick();
        assertTrue(languages.isFinishing());
        MainActivity relabelled = (MainActivity) Screens.next(languages);
        assertEquals(List.of("Changer de langue", "Évaluez-nous", "Plus d'applications", "Partager l'application",
                "Politique de confidentialité", "Nous contacter"), drawerEntries(relabelled));
    }

    @Test
    public void ratingDialogShowsStarsAfterTheGifAndFollowsTheTappedStar() {
        home.findViewById(R.id.btn_rateus).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        View gif = rating.findViewById(R.id.ratingGIF);
        View stars = rating.findViewById(R.id.ratinglayout);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertEquals(View.GONE, stars.getVisibility());
        // The GIF shows first; 2100 ms of looper time is enough for the dialog to swap it for the
        // star row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals(View.VISIBLE, stars.getVisibility());
        int[] starIds = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        for (int id : starIds) {
            // All five stars start as the empty star image.
            assertTrue(sameImage(rating.findViewById(id), R.drawable.ic_star_icon_third));
        }

        // No star yet: submitting keeps the dialog.
        home.submitRating();
        assertTrue(rating.isShowing());

        // Tapping star 3 fills stars 1 to 3 and leaves 4 and 5 empty. A rating of 3 then closes
        // the dialog within 200 ms and opens the contact dialog.
        rating.findViewById(R.id.iv_star_3).performClick();
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3, sameImage(rating.findViewById(starIds[i]), R.drawable.fill_rating_third_icon));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(rating.isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        // OK on the contact dialog closes it and starts an email chooser whose inner intent is
        // addressed to the support mailbox.
        contact.findViewById(R.id.l_ok).performClick();
        assertFalse(contact.isShowing());
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals("support@app.example", ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());

        home.findViewById(R.id.btn_rateus).performClick();
        rating = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A five-star tap instead shows the rating toast and opens the app's store page.
        rating.findViewById(R.id.iv_star_5).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(rating.isShowing());
        assertEquals(home.getString(R.string.ratingMessage), ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());

        // Rate Us in the drawer opens the rating dialog directly, and its cancel image dismisses
        // it.
        tapDrawerEntry(1);
        rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.cancelIMG).performClick();
        assertFalse(rating.isShowing());
    }

    @Test
    public void ratingDialogOpensOnTheSixthAndEleventhLaunch() {
        // The launch in openHome was the first.
        List<Integer> ratingLaunches = new ArrayList<>();
        // Launch 1 was built in openHome, so this loop builds launches 2 to 11. A launch counts
        // only if the latest dialog is showing and contains the star row. Dismissing it means a
        // later launch that shows no dialog cannot be counted again.
        for (int launch = 2; launch <= 11; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.ratinglayout) != null) {
                ratingLaunches.add(launch);
                latest.dismiss();
            }
        }
        assertEquals(List.of(6, 11), ratingLaunches);
        // After eleven launches the stored counter is 11, so every launch increments it once.
        assertEquals(11, PreferenceManager.getDefaultSharedPreferences(home).getInt("counter", 0));
    }

    @Test
    public void drawerEntriesOpenTheStoreShareAndEmail() {
        // More Apps opens the store's developer page URL with an empty id.
        tapDrawerEntry(2);
        assertEquals("https://play.google.com/store/apps/dev?id=", shadowOf(home).getNextStartedActivity().getDataString());

        tapDrawerEntry(3);
        // Share wraps an ACTION_SEND intent in a chooser. The subject is the app name, and the
        // text ends with this package's store link.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + home.getPackageName()));

        // Contact Us wraps an ACTION_SENDTO to the support mailbox with the subject "Contact Us".
        tapDrawerEntry(5);
        Intent email = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@app.example", email.getData().getSchemeSpecificPart());
        assertEquals("Contact Us", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyDialogShowsThePolicyAndItsCloseTextClosesIt() {
        tapDrawerEntry(4);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView text = privacy.findViewById(R.id.privacyData);
        // The policy text arrives later, so the test waits until it is non-empty. The text must
        // start with the heading and contain no raw <p> tags.
        Screens.waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
        assertFalse(text.getText().toString().contains("<p>"));
        // Each listed phrase must appear whole in the text that is shown.
        for (String wrapped : List.of("name, contacts", "installed and when", "device identifiers")) {
            assertTrue(wrapped, text.getText().toString().contains(wrapped));
        }

        privacy.findViewById(R.id.privacyButton).performClick();
        assertFalse(privacy.isShowing());
    }
}
