/*
 * Offers two actions, start and guide; each records its choice in action and then calls proceed.
 * When connected, proceed shows an interstitial and opens ConnectingTVActivity or GuideActivity
 * from its dismissal callback. Offline, it shows an internet alert.
 */
package com.dorsarix.napp.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;
import com.dorsarix.napp.screen.mirroring.binding.ActivityStepBinding;

public class StepActivity extends AppCompatActivity {

    ActivityStepBinding binding;
    /**
     * Null until a button is tapped. It is read later inside the ad callback, so it holds
     * whichever button was tapped last.
     */
    String action;

    private void openNextActivity() {

        // Any other value, including null, starts no activity and leaves the user on this screen.
        if ("start".equals(action)) {
            startActivity(new Intent(this, ConnectingTVActivity.class));
        }

        if ("guide".equals(action)) {
            startActivity(new Intent(this, GuideActivity.class));
        }

    }

    public void proceed() {
        if (ConnectivityChecker.isConnected()) {
            // The proceed flag is ignored, so the next screen opens whenever onDismissed fires.
            AdManager.showInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onDismissed(boolean proceed) {
                    openNextActivity();
                }
            });
        } else {
            AdManager.showInternetAlert(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayout ll_nativebanneradview = findViewById(R.id.ll_nativebanneradview);
        LinearLayout lnr_native_banner_ads = findViewById(R.id.lnr_native_banner_ads);
        AdManager.showNativeBanner(this, ll_nativebanneradview, lnr_native_banner_ads);
        binding.backButton.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.startButton.setOnClickListener(view -> {
            action = "start";
            proceed();
        });
        binding.guideButton.setOnClickListener(view -> {
            action = "guide";
            proceed();
        });

    }


}
