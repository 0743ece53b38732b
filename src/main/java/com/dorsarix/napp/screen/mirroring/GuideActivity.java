/*
 * Shows a static guide screen with a native banner and a back button that goes through the normal
 * back handling.
 */
package com.dorsarix.napp.screen.mirroring;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsarix.napp.screen.mirroring.binding.ActivityGuideBinding;

public class GuideActivity extends AppCompatActivity {

    ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both views are taken as LinearLayouts, so the guide layout must define them as
        // LinearLayouts.
        AdManager.showNativeBanner(this, findViewById(R.id.ll_nativebanneradview), findViewById(R.id.lnr_native_banner_ads));


        // The back arrow calls onBackPressed, so it acts the same as the system back key.
        binding.backButton.setOnClickListener(v -> onBackPressed());

    }
}
