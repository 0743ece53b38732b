/*
 * Runs the launch screen. Online, it requests app settings and, after one second, loads a
 * full-screen interstitial, then moves to MainActivity once that ad is dismissed or fails.
 * Offline, it shows a non-cancelable dialog whose buttons either close the screen or open Wi-Fi
 * settings; returning from settings rechecks connectivity after two seconds. All delayed work runs
 * as Runnables on one Handler, which onDestroy clears.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.dorsarix.napp.screen.mirroring.SFT.AppContext;
import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;
import com.dorsarix.napp.screen.mirroring.SFT.api.ApiClient;
import com.dorsarix.napp.screen.mirroring.SFT.api.ApiResponse;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    AppApi apiService;
    Dialog noInternetDialog;
    Handler handler = new Handler();
    /**
     * Reads noInternetDialog, so it must not run before setupNoInternetDialog; onCreate builds the
     * dialog before any post of this task.
     */
    Runnable showDialogTask = new Runnable() {
        public void run() {
            noInternetDialog.show();
        }
    };

    /**
     * Posted only from onActivityResult after the Wi-Fi settings screen returns. If connected, it
     * drops any still-queued copies of itself and schedules the ad one second later. If still
     * offline, it shows the dialog again after one second so the user can retry.
     */
    Runnable checkConnectionTask = new Runnable() {
        public void run() {
            if (ConnectivityChecker.isConnected()) {
                handler.removeCallbacks(checkConnectionTask);
                if (ConnectivityChecker.isConnected()) {
                    scheduleAd(1000);
                } else {
                    handler.post(showDialogTask);
                }
            } else {
                handler.postDelayed(showDialogTask, 1000);
            }
        }
    };

    private void fetchAppSettings() {
        apiService = ApiClient.getInstance().getApi();
        Call<ApiResponse> call = apiService.getStatus("appsetting", getPackageName());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // Round-trips the body through JSON into a new ApiResponse before its status
                    // is compared with "1", ignoring case.
                    String stringResponse = new Gson().toJson(response.body());
                    ApiResponse apiResponse = new Gson().fromJson(stringResponse, ApiResponse.class);
                    if (apiResponse != null && "1".equalsIgnoreCase(apiResponse.getStatus())) {

                    } else {

                    }
                }
            }
        });
    }

    // Delayed ad display trigger
    Runnable showAdTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy, so a second scheduleAd cannot start a second
            // interstitial load after this one runs.
            handler.removeCallbacks(showAdTask);
            showInterstitial();
        }
    };

    private void scheduleAd(long delayMillis) {
        handler.postDelayed(showAdTask, delayMillis);
    }

    public void setupNoInternetDialog() {
        noInternetDialog = new Dialog(this);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.internet_alert_dialog);
        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout is drawn.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or an outside tap cannot dismiss it and the user must pick one
        // of the two buttons.
        noInternetDialog.setCancelable(false);
        noInternetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetDialog.dismiss();
                finish();
            }
        });
        noInternetDialog.findViewById(R.id.btn_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetDialog.dismiss();
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Request code 555 must match the check in onActivityResult, which is what
                // restarts the connection check when the user comes back.
                startActivityForResult(wifiSettingsIntent, 555);
            }
        });
    }

    /**
     * Kept as a field so onAdLoaded can show it and onDestroy can destroy it.
     */
    private InterstitialAd interstitialAd;

    public void goToMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    public void showInterstitial() {
        AdManager.loadInterstitial(this);
        AdManager.loadNativeAd(this);
        AdManager.loadNativeBannerAd(this);
        // This progress is hidden by whichever step ends the wait: onAdLoaded,
        // onInterstitialDismissed, onError or onDestroy.
        AdManager.showProgress(this);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_ads_inter_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Sft-Int-FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Sft-Int-FB", "Interstitial ad dismissed.");
                AdManager.hideProgress();
                goToMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdManager.hideProgress();
                goToMainActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // After a successful load the splash waits, because it only moves on from
                // onInterstitialDismissed or onError, i.e. once the user closes the ad or loading
                // fails.
                Log.e("Sft-Int-FB", "Interstitial ad is loaded and ready to be displayed!");
                AdManager.hideProgress();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("Sft-Int-FB", "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555) {
            fetchAppSettings();
            handler.postDelayed(checkConnectionTask, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_activity);
        AudienceNetworkAds.initialize(this);
        AppContext.init(this);
        setupNoInternetDialog();
        // Online, the settings request and the delayed ad start together, and the settings result
        // does not gate the ad. Offline, the dialog is posted rather than shown inline, so it
        // appears after onCreate returns.
        if (ConnectivityChecker.isConnected()) {
            fetchAppSettings();
            scheduleAd(1000);
        } else {
            handler.post(showDialogTask);
        }

    }

    /**
     * A splash closed early drops its pending tasks and the interstitial's reports, so neither
     * acts on the closed screen or opens MainActivity; the progress that those reports would hide
     * is hidden here.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        AdManager.hideProgress();
        super.onDestroy();
    }

}
