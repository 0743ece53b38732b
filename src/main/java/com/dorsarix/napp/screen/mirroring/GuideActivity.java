package com.dorsarix.napp.screen.mirroring;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsarix.napp.screen.mirroring.binding.ActivityGuideBinding;

public class GuideActivity extends AppCompatActivity {

    ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both ids are cast to LinearLayout, so the guide layout must define them as
        // LinearLayouts.
        AdManager.showNativeBanner(this, (LinearLayout) findViewById(R.id.ll_nativebanneradview), (LinearLayout) findViewById(R.id.lnr_native_banner_ads));


        binding.backButton.setOnClickListener(v -> onBackPressed());

    }
}
