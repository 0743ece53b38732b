/*
 * Shows a three-column grid of TV brand names plus an "other TV" link, and routes both kinds of
 * choice to MirroringActivity. A brand tap or the link sets selectedOption and calls proceed. When
 * connected, proceed shows an interstitial through AdManager and runs openMirroring from its
 * dismissal callback; offline, it shows an internet alert. The activity receives grid taps itself,
 * as the ItemClickListener passed to TvSelectAdapter.
 */
package com.dorsarix.napp.screen.mirroring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.SFT.ConnectivityChecker;
import com.dorsarix.napp.screen.mirroring.tvmodel.Token;

import java.util.ArrayList;

public class TvSelectActivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Holds "othertv" or "random" and is null until the first tap. openMirroring reads it only
     * after the interstitial closes, so the most recent tap wins.
     */
    String selectedOption;
    ImageView backButton;
    TextView otherTvView;
    RecyclerView tvList;
    /**
     * Filled once by loadTvBrands during initViews, then passed to TvSelectAdapter.
     */
    ArrayList<Token> tvBrands = new ArrayList<>();
    TvSelectAdapter tvBrandAdapter;

    /**
     * Must run after setContentView, because all three lookups would otherwise return null and the
     * listener calls would throw.
     */
    private void initViews() {

        backButton = findViewById(R.id.iv_back);
        tvList = findViewById(R.id.TV_RecyclerView);
        otherTvView = findViewById(R.id.tv_otherTv);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        otherTvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link and the grid share proceed; only the stored option differs.
                selectedOption = "othertv";
                proceed();
            }
        });


        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter
        // contents. A span count of 3 lays the 87 brands out in 29 rows.
        tvList.setHasFixedSize(true);
        tvList.setLayoutManager(new GridLayoutManager(this, 3));

        //bind data into adapter
        loadTvBrands();
        // loadTvBrands runs first, so the adapter is built over a filled list. This activity is
        // passed twice, the second time as the ItemClickListener whose onItemClick handles taps.
        tvBrandAdapter = new TvSelectAdapter(this, tvBrands, this);
        tvList.setAdapter(tvBrandAdapter);
    }

    /**
     * Both accepted options open MirroringActivity. Any other value, including null when nothing
     * was chosen, returns without starting anything.
     */
    private void openMirroring() {

        Intent intent = null;

        if ("othertv".equals(selectedOption)) {
            intent = new Intent(this, MirroringActivity.class);
        } else if ("random".equals(selectedOption)) {
            intent = new Intent(this, MirroringActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }


    /**
     * Appends 87 names in display order. The list is never cleared, so a second call would append
     * duplicates.
     */
    private void loadTvBrands() {
        tvBrands.add(new Token("Nikai"));
        tvBrands.add(new Token("Palsonic"));
        tvBrands.add(new Token("Voxson"));
        tvBrands.add(new Token("Samsung"));
        tvBrands.add(new Token("Videocon"));
        tvBrands.add(new Token("Element"));
        tvBrands.add(new Token("Bush"));
        tvBrands.add(new Token("Polytron"));
        tvBrands.add(new Token("Apex"));
        tvBrands.add(new Token("Scott"));
        tvBrands.add(new Token("Sansui"));
        tvBrands.add(new Token("Technical"));
        tvBrands.add(new Token("Symphonic"));
        tvBrands.add(new Token("Olevia"));
        tvBrands.add(new Token("Pionner"));
        tvBrands.add(new Token("Start Times"));
        tvBrands.add(new Token("Philco"));
        tvBrands.add(new Token("Skyworth"));
        tvBrands.add(new Token("Sanyo"));
        tvBrands.add(new Token("Nexus"));
        tvBrands.add(new Token("Seiki"));
        tvBrands.add(new Token("Prima"));
        tvBrands.add(new Token("Mascom"));
        tvBrands.add(new Token("Insignia"));
        tvBrands.add(new Token("Dynex"));
        tvBrands.add(new Token("Aiwa"));
        tvBrands.add(new Token("Dura Brand"));
        tvBrands.add(new Token("Promac"));
        tvBrands.add(new Token("Noblex"));
        tvBrands.add(new Token("Condor"));
        tvBrands.add(new Token("Samsung Smart"));
        tvBrands.add(new Token("Medion"));
        tvBrands.add(new Token("Onida"));
        tvBrands.add(new Token("Venturer"));
        tvBrands.add(new Token("Coby"));
        tvBrands.add(new Token("Hitachi"));
        tvBrands.add(new Token("Multi TV"));
        tvBrands.add(new Token("Total Play"));
        tvBrands.add(new Token("Polaroid"));
        tvBrands.add(new Token("Rubin"));
        tvBrands.add(new Token("Vizio"));
        tvBrands.add(new Token("Mystery"));
        tvBrands.add(new Token("Audiovox"));
        tvBrands.add(new Token("Micromax"));
        tvBrands.add(new Token("Acer"));
        tvBrands.add(new Token("Viore"));
        tvBrands.add(new Token("Sinaer"));
        tvBrands.add(new Token("Westinghouse"));
        tvBrands.add(new Token("Mitsubishi"));
        tvBrands.add(new Token("Colby"));
        tvBrands.add(new Token("Akai"));
        tvBrands.add(new Token("Emerson"));
        tvBrands.add(new Token("Haier"));
        tvBrands.add(new Token("Trend"));
        tvBrands.add(new Token("TCL"));
        tvBrands.add(new Token("Magnavox"));
        tvBrands.add(new Token("Hyundai"));
        tvBrands.add(new Token("Changhong"));
        tvBrands.add(new Token("Tokai"));
        tvBrands.add(new Token("LG"));
        tvBrands.add(new Token("Logik"));
        tvBrands.add(new Token("Funai"));
        tvBrands.add(new Token("Swisstec"));
        tvBrands.add(new Token("Sony"));
        tvBrands.add(new Token("Mi"));
        tvBrands.add(new Token("Supra"));
        tvBrands.add(new Token("Upstar"));
        tvBrands.add(new Token("Proton"));
        tvBrands.add(new Token("Sinotec"));
        tvBrands.add(new Token("NEC"));
        tvBrands.add(new Token("Bose"));
        tvBrands.add(new Token("Philips"));
        tvBrands.add(new Token("Hisense"));
        tvBrands.add(new Token("Toshiba"));
        tvBrands.add(new Token("Kenwood"));
        tvBrands.add(new Token("Veon"));
        tvBrands.add(new Token("Thomson"));
        tvBrands.add(new Token("Jensen"));
        tvBrands.add(new Token("SFR"));
        tvBrands.add(new Token("Sharp"));
        tvBrands.add(new Token("Proscan"));
        tvBrands.add(new Token("Admiral"));
        tvBrands.add(new Token("Sylvania"));
        tvBrands.add(new Token("Panasonic"));
        tvBrands.add(new Token("Turbox"));
        tvBrands.add(new Token("Orion"));
        tvBrands.add(new Token("Zenith"));
    }

    /**
     * The boolean passed to onDismissed is ignored, so openMirroring runs whenever the callback
     * fires, and it alone decides from selectedOption whether anything opens.
     */
    public void proceed() {
        if (ConnectivityChecker.isConnected()) {
            AdManager.showInterstitial(this, new AdManager.InterstitialCallback() {
                @Override
                public void onDismissed(boolean proceed) {
                    openMirroring();
                }
            });
        } else {
            AdManager.showInternetAlert(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is not used, so every brand takes the same "random" path.
        selectedOption = "random";
        proceed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_select);

        // showNativeBanner receives two containers from activity_tv_select, so these lookups must
        // follow setContentView.
        LinearLayout ll_banneradview = findViewById(R.id.ll_banneradview);
        LinearLayout lnr_banner_ads = findViewById(R.id.lnr_banner_ads);

        AdManager.showNativeBanner(this, ll_banneradview, lnr_banner_ads);

        //initialize view
        initViews();
    }
}
