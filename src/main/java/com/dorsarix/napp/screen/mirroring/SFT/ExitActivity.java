/*
 * Shows an exit confirmation screen that also lists promoted apps in a three-column grid. Creating
 * a TrendingAppsLoader in onCreate starts the fetch, and because this activity implements
 * AppListListener, the loader calls showApps back with the results. Tapping a grid item opens that
 * app through AppOpener. "Yes" closes the screen and "No" returns to MainActivity.
 */
package com.dorsarix.napp.screen.mirroring.SFT;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.MainActivity;
import com.dorsarix.napp.screen.mirroring.R;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppInfo;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity implements TrendingAppsLoader.AppListListener {

    RecyclerView appList;

    RelativeLayout trendingLayout;
    Button noButton, yesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // initViews runs after the loader is created. This relies on showApps arriving later
        // through the queued network callback, by which time the view fields are set.
        new TrendingAppsLoader(this);
        initViews();
    }

    private void initViews() {
        appList = findViewById(R.id.rv_app_list);
        trendingLayout = findViewById(R.id.rl_trendingapps);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and finishes this screen, so it does not stay on the back
                // stack.
                Intent intent = new Intent(ExitActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The back press is swallowed, leaving the two buttons as the only way out of this screen.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void showApps(ArrayList<AppInfo> apps) {
        // An empty list hides the whole trending section. A non-empty one shows the section and
        // builds a fresh grid layout manager and adapter on each call.
        if (apps.size() <= 0) {
            trendingLayout.setVisibility(View.GONE);
        } else {
            trendingLayout.setVisibility(View.VISIBLE);
            appList.setLayoutManager(new GridLayoutManager(this, 3));
            AppListAdapter adapter = new AppListAdapter(this, apps, new AppListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AppInfo app) {
                    AppOpener.openApp(ExitActivity.this, app.getPackageName());
                }
            });
            appList.setAdapter(adapter);
        }

    }
}
