/*
 * Runs a timed four-step progress screen, then lets the user go on to the system cast settings.
 * onCreate inflates the binding, builds the unsupported-device dialog, places a native banner and
 * posts four delayed steps on the main thread. The done text that the last step reveals calls
 * onCastClicked, which either shows an internet alert or hands AdManager a callback that tries to
 * open cast settings. setupDialog has to run before any cast attempt, because openCastSettings
 * shows supportDialog without building it.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;
import com.dorsarix.napp.screen.mirroring.binding.ActivityConnectingBinding;

public class ConnectingTVActivity extends AppCompatActivity {

    ActivityConnectingBinding binding;
    /**
     * Built once in setupDialog and shown only when no activity can handle the cast settings
     * intent.
     */
    Dialog supportDialog;

    private void setupDialog() {
        supportDialog = new Dialog(ConnectingTVActivity.this);
        // The title feature must be requested before setContentView.
        supportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportDialog.setContentView(R.layout.device_support_dialog);
        supportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        supportDialog.setCancelable(false);
        // setCancelable(false) blocks the back key and outside taps, so this OK button is the only
        // way out, and it also finishes the activity.
        supportDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportDialog.dismiss();
                finish();
            }
        });


    }

    private void openCastSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            supportDialog.show();
        }

    }

    public void onCastClicked() {
        // Without a connection no interstitial is requested, and this click never reaches the cast
        // settings.
        if (ConnectivityChecker.isConnected()) {
            AdManager.showInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onDismissed(boolean clicked) {
                    openCastSettings();
                }
            });
        } else {
            AdManager.showInternetAlert(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConnectingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupDialog();

        AdManager.showNativeBanner(ConnectingTVActivity.this, findViewById(R.id.ll_nativebanneradview), findViewById(R.id.lnr_native_banner_ads));


        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.doneText.setOnClickListener(v -> onCastClicked());

        //This is Progress Animation
        // The four steps finish at 1.5, 3, 5 and 7 seconds. The done text only becomes visible
        // after the last step.
        new Handler().postDelayed(() -> {
            binding.lottie1.playAnimation();
            binding.check1.setVisibility(View.GONE);
        }, 1500);


        new Handler().postDelayed(() -> {
            binding.lottie2.playAnimation();
            binding.check2.setVisibility(View.GONE);
        }, 3000);


        new Handler().postDelayed(() -> {
            binding.lottie3.playAnimation();
            binding.check3.setVisibility(View.GONE);
        }, 5000);


        new Handler().postDelayed(() -> {
            binding.lottie4.playAnimation();
            binding.check4.setVisibility(View.GONE);
            binding.doneText.setVisibility(View.VISIBLE);
            // The main animation view stops only at the last step, when the done text appears.
            binding.animationView.cancelAnimation();
        }, 7000);


    }

}
