/*
 * Lets the user choose between an auto option and a manual option by switching which of two check
 * marks is visible, then moves on to StepActivity. The Next button calls proceedToStep. When
 * connected, proceedToStep shows an interstitial through AdManager and opens StepActivity only
 * from that interstitial's dismissal callback. Offline, it shows an internet alert instead.
 */
package com.dorsarix.napp.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;

public class MirroringActivity extends AppCompatActivity {

    ImageView backButton, autoCheck, manualCheck;
    ConstraintLayout autoLayout, manualLayout;
    RelativeLayout nextLayout;


    /**
     * Must run after setContentView, because every findViewById here would otherwise return null
     * and the setOnClickListener calls would throw.
     */
    private void initViews() {

        backButton = findViewById(R.id.iv_back);
        autoLayout = findViewById(R.id.auto_layout);
        manualLayout = findViewById(R.id.manuallayout);
        autoCheck = findViewById(R.id.iv_check_auto);
        manualCheck = findViewById(R.id.iv_check_manual);
        nextLayout = findViewById(R.id.rl_next);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The two layouts work as a pair: each click shows its own check mark and hides the other.
        // After either one is tapped, exactly one check mark is visible.
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoCheck.setVisibility(View.VISIBLE);
                manualCheck.setVisibility(View.GONE);
            }
        });


        manualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoCheck.setVisibility(View.GONE);
                manualCheck.setVisibility(View.VISIBLE);
            }
        });


        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToStep();
            }
        });


    }

    private void openStepActivity() {
        startActivity(new Intent(this, StepActivity.class));
    }

    /**
     * Does not read which check mark is visible, so the auto and manual choices take the same
     * path. The boolean passed to onDismissed is ignored, so StepActivity opens whenever the
     * callback fires.
     */
    public void proceedToStep() {
        if (ConnectivityChecker.isConnected()) {
            AdManager.showInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onDismissed(boolean proceed) {
                    openStepActivity();
                }
            });
        } else {
            AdManager.showInternetAlert(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirroring);

        LinearLayout ll_banneradview = findViewById(R.id.ll_banneradview);
        LinearLayout lnr_banner_ads = findViewById(R.id.lnr_banner_ads);
        AdManager.showNativeBanner(this, ll_banneradview, lnr_banner_ads);

        //initialize view
        initViews();

    }
}
