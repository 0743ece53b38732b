/*
 * Keeps one process-wide set of ad objects in static fields: an interstitial, a native ad, a
 * native banner and a shared progress dialog. Load methods create a fresh ad object and start an
 * asynchronous load. Show methods either bind an already loaded ad into the caller's layout, or
 * hide that layout and start a load for a later call. showInterstitial covers the interstitial
 * flow: it shows a progress dialog, then shows a cached ad after a delay or loads a new one and
 * shows it on load, and it reports to the callback when the ad is dismissed or fails. Because
 * every field is static, calls from different screens share and replace the same objects.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Set by showInterstitial and read by the listener that loadInterstitial installs, so a
     * dismissed preloaded ad reports to whichever caller last asked to show an interstitial.
     */
    public static InterstitialCallback interstitialCallback;
    /**
     * Created lazily by showProgress and reset to null by hideProgress, so the next showProgress
     * after a hide builds a dialog for the activity passed at that time.
     */
    public static LoadingDialog progressDialog;
    public static InterstitialAd interstitialAd;


    /**
     * These containers are used only as the parent argument when inflating (with attachToRoot
     * false) and as the layout argument for AdOptionsView in the show and bind methods.
     */
    public static NativeAdLayout nativeAdContainer, bannerAdContainer;
    public static NativeAd nativeAd;
    /**
     * Replaced only by loadNativeBannerAd and cleared by its error listener; showNativeBanner
     * reads it to decide whether to bind or reload.
     */
    private static NativeBannerAd nativeBannerAd;
    public static NativeAdListener nativeAdListener, nativeBannerListener;


    //============================================For Interstitial Ad loading===========================================

    public static void loadInterstitial(Activity context) {
        // Replaces any earlier interstitial. This listener never shows the ad itself, so the call
        // only preloads, and showInterstitial later finds it loaded and takes its delayed-show
        // branch.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_ads_inter_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("Sft-Int-FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Sft-Int-FB", "Interstitial ad dismissed.");

                // Reads the static field rather than a parameter, so the callback from the most
                // recent showInterstitial call is the one notified.
                interstitialCallback.onDismissed(true);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("Sft-Int-FB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("Sft-Int-FB", "Interstitial ad impression logged!");
            }
        };

        // Loading is asynchronous, so until onAdLoaded fires, showInterstitial sees the ad as not
        // loaded and builds a replacement of its own.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    //===================================================for Native Add loading===============================

    public static void loadNativeAd(Context context) {
        // The old reference is dropped whether or not it had loaded, so each call discards any
        // ready native ad and starts a fresh request.
        if (nativeAd != null) {
            nativeAd = null;
        }
        nativeAd = new NativeAd(context, context.getString(R.string.fb_ads_native_id));
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Sft-native-FB", "onError");
                // Clearing the field on failure makes the next showNativeAd see null and request a
                // new ad.
                if (nativeAd != null) {
                    nativeAd = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Sft-native-FB", "onAdLoaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        if (!nativeAd.isAdLoaded()) {
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    public static void showNativeAd(Context context, LinearLayout mUnifiedTemplate, LinearLayout mProgressBar) {

        // When nothing is ready, both the ad slot and the spinner are hidden and a load starts,
        // and no listener here shows the ad when that load finishes. The ad therefore appears only
        // on a later call to this method.
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            mUnifiedTemplate.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            loadNativeAd(context);
        } else {
            // Inflated with attachToRoot false. bindNativeAd then places it inside
            // mUnifiedTemplate after clearing that layout.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, nativeAdContainer, false);
            mProgressBar.setVisibility(View.GONE);
            mUnifiedTemplate.setVisibility(View.VISIBLE);
            bindNativeAd(context, nativeAd, adView, mUnifiedTemplate);
        }
    }

    public static void loadNativeBannerAd(Context context) {

        if (nativeBannerAd != null) {
            nativeBannerAd = null;
        }
        nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner_id));
        nativeBannerListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Sft-native-FB", "onError");
                if (nativeBannerAd != null) {
                    nativeBannerAd = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Sft-native-FB", "onAdLoaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        if (!nativeBannerAd.isAdLoaded()) {
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeBannerListener)
                            .build());
        }
    }

    public static void showNativeBanner(Activity context, LinearLayout mNativeAds, LinearLayout mProgressBar) {

        // Same flow as showNativeAd: with no ready banner the slot stays hidden and a load starts
        // for the next call.
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
            mNativeAds.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            loadNativeBannerAd(context);
        } else {
            // Inflated without attaching; bindNativeBannerAd adds it to mNativeAds.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_nav_nativebanner_content, bannerAdContainer, false);
            mProgressBar.setVisibility(View.GONE);
            mNativeAds.setVisibility(View.VISIBLE);
            bindNativeBannerAd(context, nativeBannerAd, adView, mNativeAds);
        }
    }

    //===================================================For showing the Interstitial ad on screen=======================

    public static void showInterstitial(Activity context, final InterstitialCallback callback) {
        // Stored statically as well, so the preload started after a dismissal (loadInterstitial)
        // reports to this same callback.
        interstitialCallback = callback;

        try {
            // If no interstitial is ready, the method shows a spinner, loads one and shows it as
            // soon as it loads. If one is ready, it shows a spinner for one second and then shows
            // the ad.
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                showProgress(context);
                // A new object replaces the field, and the listener below shows it from onAdLoaded
                // instead of waiting for a later call.
                interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_ads_inter_id));
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("Sft-Int-FB", "Interstitial ad displayed.");
                        hideProgress();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e("Sft-Int-FB", "Interstitial ad dismissed.");
                        callback.onDismissed(true);
                        // Preloads the next interstitial after a dismissal, so the following
                        // showInterstitial can take the ready branch.
                        loadInterstitial(context);

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed load is reported to the caller as a dismissal and the spinner
                        // is removed, so the caller's flow continues without an ad.
                        hideProgress();
                        callback.onDismissed(true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.e("Sft-Int-FB", "Interstitial ad is loaded and ready to be displayed!");
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.e("Sft-Int-FB", "Interstitial ad impression logged!");
                    }
                };

                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());

            } else {
                showProgress(context);
                // A Handler built with no arguments posts to the calling thread's looper, so this
                // method is expected to run on a thread that has one, such as the main thread. The
                // delay is 1000 milliseconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        interstitialAd.show();
                    }
                }, 1000);

            }
        } catch (Exception e) {
            // Any exception in either branch is also reported as a dismissal, so the caller is not
            // left waiting.
            Log.d("Utillss", "showads saven");
            callback.onDismissed(true);
            e.printStackTrace();
        }
    }

    //===================================================for the internet connection checking============================

    public static void showInternetAlert(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog closes only through Exit or Retry.
        dialog.setCancelable(false);
        TextView btncancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnenable = dialog.findViewById(R.id.btn_enable);
        btnenable.setText("Retry");
        btncancel.setText("Exit");

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });

        btnenable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // On Retry the dialog closes. If the device is still offline a new dialog opens,
                // so the prompt repeats until there is a connection or the user exits.
                if (!ConnectivityChecker.isConnected()) {
                    showInternetAlert(activity);
                }

            }
        });
        dialog.show();
    }

    //======================for the progress indicator showing on ad load===============================================

    public static void showProgress(Activity context) {
        try {
            // A dialog that is already showing is dismissed first and then shown again, rather
            // than stacking a second dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // An existing instance is reused even when a different activity is passed in, until
            // hideProgress clears it.
            if (progressDialog == null)
                progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //=========================================For binding the native ad for showing================================

    public static void bindNativeAd(Context mContext, NativeAd nativeAd, LinearLayout mNativeAdLayout, LinearLayout mUnifiedTemplate) {
        // Detaches the ad from the views of any earlier bind, and clears that bind's layout, before
        // the new layout is registered.
        nativeAd.unregisterView();

        mUnifiedTemplate.removeAllViews();
        mUnifiedTemplate.addView(mNativeAdLayout);
        // The options view is added at index 0 after the container is cleared, so repeated binds
        // leave only one options view.
        LinearLayout adChoicesContainer = mNativeAdLayout.findViewById(R.id.ad_choices_container);
        // Create the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        MediaView nativeAdIcon = mNativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = mNativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = mNativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = mNativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = mNativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = mNativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        TextView nativeAdBody = mNativeAdLayout.findViewById(R.id.native_ad_body);
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media view and icon are handed to the SDK to fill, while only the views in
        // clickableViews respond to taps.
        nativeAd.registerViewForInteraction(
                mNativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    //=========================================For binding the native banner ad for showing================================

    public static void bindNativeBannerAd(Activity mActivity, NativeBannerAd nativeBannerAd, LinearLayout mNativeAdLayout, LinearLayout mUnifiedTemplate) {

        // Detaches the banner from earlier views, and clears their layout, before the new layout is
        // added and registered.
        nativeBannerAd.unregisterView();
        mUnifiedTemplate.removeAllViews();
        mUnifiedTemplate.addView(mNativeAdLayout);

        LinearLayout adChoicesContainer = mNativeAdLayout.findViewById(R.id.ad_choices_container);
        // Built the same way as for the native ad, but with bannerAdContainer as its layout
        // argument.
        AdOptionsView adOptionsView = new AdOptionsView(mActivity, nativeBannerAd, bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = mNativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = mNativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = mNativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = mNativeAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = mNativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's slot so the banner's layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The banner overload takes only an icon view and no media view, matching its layout,
        // which has no media area.
        nativeBannerAd.registerViewForInteraction(
                mNativeAdLayout, nativeAdIconView, clickableViews);
    }

    //=========================================For hiding the progress dialog=====================================

    public static void hideProgress() {
        // The field is cleared even when the dialog was not showing, so the next showProgress
        // always creates a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    //=============================================For the interstitial callback====================================
    public interface InterstitialCallback {
        /**
         * Every call in this class passes true, whether the ad was dismissed, failed to load, or
         * threw an exception.
         */
        void onDismissed(boolean isAdClicked);
    }
}
