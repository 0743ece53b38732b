/*
 * Home screen: builds a six-entry navigation drawer, wires the home buttons for TV selection and
 * the guide, and runs a star rating dialog both on request and on some launches. A home button
 * stores a key in pendingAction and calls openPendingScreen; when connected, that hands AdManager
 * a callback that later calls openSelectedScreen, which reads the key and starts the matching
 * activity. In the rating dialog, a star tap stores its count in selectedRating, and a delayed
 * submitRating then opens either the contact dialog or the store page. Back closes the drawer or
 * leaves through ExitActivity.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;
import com.dorsarix.napp.screen.mirroring.SFT.ExitActivity;
import com.dorsarix.napp.screen.mirroring.SFT.TrendingAppsLoader;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppInfo;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements TrendingAppsLoader.AppListListener {
    /**
     * Drawer labels. Their index must match the case numbers in the drawer click switch and the
     * order of menuIcons.
     */
    private ArrayList<String> menuItems;
    private ListView navList;
    private DrawerAdapter navAdapter;
    SharedPreferences prefs;
    Handler handler;
    /**
     * Stays 0 until a star is tapped. showRateDialog does not reset it, so a later dialog starts
     * with the last rating until a new tap overwrites it.
     */
    private int selectedRating;
    /**
     * Replaced by each showRateDialog call; submitRating only checks the most recent dialog.
     */
    Dialog rateDialog;
    /**
     * Set to "select" or "info" by the home buttons. Any other value, including the initial empty
     * string, makes openSelectedScreen return without starting anything.
     */
    String pendingAction = "";
    ImageView menuButton;
    DrawerLayout drawerLayout;
    RelativeLayout infoLayout;


    /**
     * Icons aligned by index with the six labels added in setupDrawer.
     */
    public static int[] menuIcons = {R.drawable.language_icon, R.drawable.ic_rate_review, R.drawable.ic_more,
            R.drawable.ic_menu_share, R.drawable.ic_privacy, R.drawable.ic_contactus};


    private void setupListeners() {
        findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "select";                                                           //open select tv app
                openPendingScreen();
            }
        });
        menuButton = findViewById(R.id.ib_menu_drawer);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();

            }
        });
        findViewById(R.id.btn_rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();

            }
        });
        infoLayout = findViewById(R.id.ll_info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "info";
                openPendingScreen();

            }
        });

        // prefs has to be assigned before incrementLaunchCounter reads it. Otherwise the catch
        // block there would swallow the NullPointerException and the counter would never advance.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs on every onCreate, so a recreated activity also counts as a launch.
        incrementLaunchCounter();
    }


    /**
     * The mailto scheme with ACTION_SENDTO limits the chooser to apps that handle email; subject
     * and body are prefilled.
     */
    private void sendContactEmail () {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");
        intent.putExtra(Intent.EXTRA_TEXT, "Contact Message here");
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }


    /**
     * The policy text loads on a background thread through PrivacyLoader, so the dialog can appear
     * empty and fill in once the loader's post reaches the main thread.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.privacy_dialog, null);
        builder.setView(dialogLayout);
        TextView tv = dialogLayout.findViewById(R.id.privacyData);
        // Shared with the loader thread, which appends to it; PrivacyTextSetter reads it only
        // after the loader has posted to the main thread.
        final StringBuilder finalText = new StringBuilder();
        new Thread(new PrivacyLoader(MainActivity.this, finalText, tv)).start();
        AlertDialog popup = null;
        // If create or the window styling throws, the stack trace is printed and popup keeps
        // whatever value it had reached.
        try {
            popup = builder.create();
            popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView close_btn = dialogLayout.findViewById(R.id.privacyButton);
        final AlertDialog dialog = popup;
        // A dialog that was just created is not showing yet, so this normally takes the show
        // branch.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        // The listener is attached after show, which works because it is set on the inflated
        // layout that the dialog holds.
        close_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void setupDrawer() {
        menuItems = new ArrayList<>();
        menuItems.add(getString(R.string.change_language));
        menuItems.add(getString(R.string.rate_us));
        menuItems.add(getString(R.string.more_apps));
        menuItems.add(getString(R.string.share_app));
        menuItems.add(getString(R.string.privacy_policy));
        menuItems.add(getString(R.string.contact_us));

        navList = findViewById(R.id.lv_nav);

        // The native banner is placed here, inside drawer setup, rather than in onCreate.
        AdManager.showNativeBanner(MainActivity.this, findViewById(R.id.ll_nativebanneradview), findViewById(R.id.lnr_native_banner_ads));


        drawerLayout = findViewById(R.id.drawer_layout);
        navAdapter = new DrawerAdapter(this, menuItems, menuIcons);
        navList.setAdapter(navAdapter);
        navList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                // position is an index into menuItems, so labels, icons and these cases have to be
                // reordered together.
                switch (position) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, SelectLanguageActivity.class));
                        break;
                    case 1:
                        showRateDialog();
                        break;
                    case 2:
                        try {

                            // Opens the developer listing with ACTION_VIEW, so any app that
                            // handles the URL can take it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=")));

                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=")));
                        }
                        break;
                    case 3:
                        try {
                            // Shares plain text: the app name as the subject and a store link
                            // built from getPackageName(). Any exception, including no app to
                            // share with, is ignored and the drawer still closes.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT,
                                    getString(R.string.app_name));
                            String shareMessage = "\n" + getString(R.string.download_this) + "\n\n";
                            shareMessage = shareMessage
                                    + "http://play.google.com/store/apps/details?id="
                                    + getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                            startActivity(Intent.createChooser(intent, "choose one"));
                        } catch (Exception e) {
                        }
                        break;

                    case 4:
                        showPrivacyDialog();
                        break;

                    case 5: {
                        sendContactEmail();
                    }
                    break;

                }
                // Runs after every position, including ones with no case.
                closeDrawer();
            }

        });
    }

    /**
     * Maps the stored pendingAction to an activity. Only the two known keys start anything.
     */
    public void openSelectedScreen() {
        Intent intent = null;
        if (pendingAction.equals("select")) {
            intent = new Intent(this, TvSelectActivity.class);
        } else if (pendingAction.equals("info")) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }


    /**
     * Shown after a rating below five. OK dismisses it and starts the email chooser; because the
     * dialog is cancelable, back closes it without sending mail.
     */
    public void showContactDialog() {
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.contact_popup_dialog);
        LinearLayout lnr_ok = dialog.findViewById(R.id.l_ok);
        lnr_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendContactEmail();
            }
        });
        dialog.show();
    }

    /**
     * Builds a non-cancelable dialog that first plays a star GIF and after 2100 ms swaps it for
     * five empty stars. Tapping star n fills stars 1 to n, sets selectedRating to n, and calls
     * submitRating 200 ms later. For example, tapping star 3 fills three stars, stores 3, and then
     * closes this dialog and opens the contact dialog.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(this);
        Window window = rateDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.pop_rateus);


        ImageView star1, star2, star3, star4, star5;
        star1 = rateDialog.findViewById(R.id.iv_star_1);
        star2 = rateDialog.findViewById(R.id.iv_star_2);
        star3 = rateDialog.findViewById(R.id.iv_star_3);
        star4 = rateDialog.findViewById(R.id.iv_star_4);
        star5 = rateDialog.findViewById(R.id.iv_star_5);

        LinearLayout linearLayout = rateDialog.findViewById(R.id.ratinglayout);
        GifImageView ratingGif = rateDialog.findViewById(R.id.ratingGIF);
        ratingGif.setImageResource(R.drawable.stars);
        ImageView cancel = rateDialog.findViewById(R.id.cancelIMG);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        // The star row stays hidden until the delayed runnable below shows it and hides the GIF.
        linearLayout.setVisibility(View.GONE);

        // Each star tap later assigns a new Handler to this field; runnables already posted are
        // not removed.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                linearLayout.setVisibility(View.VISIBLE);
                ratingGif.setVisibility(View.GONE);
                // All five stars start empty once the row appears.
                star1.setBackgroundResource(R.drawable.ic_star_icon_third);
                star2.setBackgroundResource(R.drawable.ic_star_icon_third);
                star3.setBackgroundResource(R.drawable.ic_star_icon_third);
                star4.setBackgroundResource(R.drawable.ic_star_icon_third);
                star5.setBackgroundResource(R.drawable.ic_star_icon_third);


            }
        }, 2100);

        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star2.setBackgroundResource(R.drawable.ic_star_icon_third);
                star3.setBackgroundResource(R.drawable.ic_star_icon_third);
                star4.setBackgroundResource(R.drawable.ic_star_icon_third);
                star5.setBackgroundResource(R.drawable.ic_star_icon_third);

                selectedRating = 1;

                handler = new Handler();
                // submitRating runs 200 ms after the tap, so the filled stars stay on screen that
                // long before the dialog closes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitRating();
                    }
                }, 200);

            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star3.setBackgroundResource(R.drawable.ic_star_icon_third);
                star4.setBackgroundResource(R.drawable.ic_star_icon_third);
                star5.setBackgroundResource(R.drawable.ic_star_icon_third);
                selectedRating = 2;

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitRating();
                    }
                }, 200);

            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star4.setBackgroundResource(R.drawable.ic_star_icon_third);
                star5.setBackgroundResource(R.drawable.ic_star_icon_third);
                selectedRating = 3;

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitRating();
                    }
                }, 200);

            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star4.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star5.setBackgroundResource(R.drawable.ic_star_icon_third);
                selectedRating = 4;

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitRating();
                    }
                }, 200);

            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star2.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star3.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star4.setBackgroundResource(R.drawable.fill_rating_third_icon);
                star5.setBackgroundResource(R.drawable.fill_rating_third_icon);
                selectedRating = 5;

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitRating();
                    }
                }, 200);

            }
        });


        rateDialog.show();
    }

    /**
     * Both drawer calls use the start edge, which is the same edge onBackPressed checks.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * When not connected, only the alert is shown and pendingAction keeps its key until the next
     * button tap.
     */
    public void openPendingScreen() {
        if (ConnectivityChecker.isConnected()) {

            AdManager.showInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onDismissed(boolean clicked) {
                    MainActivity.this.openSelectedScreen();
                }
            });
        } else {
            AdManager.showInternetAlert(this);
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * The stored count is read before it is incremented, so the check sees the number of earlier
     * launches. The first launch reads 0 and stores 1, and the sixth reads 5, shows the rating
     * dialog and stores 6. The dialog therefore appears on the 6th, 11th, 16th launch and so on.
     */
    public void incrementLaunchCounter() {
        try {
            int launchCount = prefs.getInt("counter", 0);
            if (launchCount != 0 && (launchCount % 5) == 0) {
                showRateDialog();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("counter", launchCount + 1);
            // commit writes synchronously; any failure here is ignored and the launch simply goes
            // uncounted.
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void submitRating() {
        // Zero means no star has been tapped yet, and the dialog stays open. A closed dialog means
        // an earlier tap's submit has already run, or the rating was cancelled.
        if (selectedRating == 0 || !rateDialog.isShowing()) {//rating empty
            return;
        }
        rateDialog.dismiss();
        // Ratings 1 to 4 lead to the contact dialog. A rating of 5 shows a thank-you toast and
        // opens the app's store page by its package name.
        if (selectedRating < 5) {
            showContactDialog();
        } else if (selectedRating == 5) {
            Toast.makeText(this, getString(R.string.ratingMessage), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } else {
            String url = "market://details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

    }

    /**
     * Callback from TrendingAppsLoader; the body does nothing with the list it receives.
     */
    @Override
    public void showApps(ArrayList<AppInfo> appInfos) {

    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // If the drawer is open at the start edge, back stays on this screen. Otherwise ExitActivity
        // starts and this activity finishes.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            startActivity(new Intent(MainActivity.this, ExitActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupDrawer and setupListeners, since both look up views
        // with findViewById.
        setContentView(R.layout.activity_main);
        setupDrawer();
        // The loader is given this activity, which implements its listener; no reference to the
        // loader is kept here.
        new TrendingAppsLoader(this);
        AdManager.showNativeAd(MainActivity.this, findViewById(R.id.ll_nativeadfullview), findViewById(R.id.lnr_ads));
        setupListeners();

    }
}
