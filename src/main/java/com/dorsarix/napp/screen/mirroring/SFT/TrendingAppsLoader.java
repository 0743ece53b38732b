/*
 * Fetches the promoted-app list from the backend and, on first run, reports the install. A caller
 * only constructs it with an Activity. The constructor takes that activity as listener when it
 * implements AppListListener and, if ConnectivityChecker reports a connection, runs init. init
 * sends the install report only when the stored flag was absent, then requests trending apps with
 * record "20". A successful reply with status "1" replaces the apps list and passes it to the
 * listener when non-empty, while failures and other statuses are dropped silently.
 */
package com.dorsarix.napp.screen.mirroring.SFT;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorsarix.napp.screen.mirroring.SFT.api.ApiClient;
import com.dorsarix.napp.screen.mirroring.SFT.api.ApiResponse;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingAppsLoader {

    Activity activity;
    private ArrayList<AppInfo> apps;
    /**
     * Set to "1" only inside a successful response callback, just before showIfLoaded reads it.
     */
    private String lastStatus = null;
    public AppListListener listener;
    public TrendingAppsLoader(Activity activity) {

        this.activity = activity;
        apps = new ArrayList<>();
        setListener(listener);
        // The listener comes only from the activity. If the activity does not implement
        // AppListListener, it stays null unless setListener is called.
        if (this.activity instanceof AppListListener) {
            this.listener = (AppListListener) this.activity;
        }

        // With no connection at construction, nothing is sent and no callback ever arrives.
        // Nothing here retries later.
        if (ConnectivityChecker.isConnected()) {
            init();
        }
    }

    private void init() {
        // checkFirstRun returns false on its first call and stores the flag at the same time, so
        // the install report goes out once per stored preferences. Because the flag is written
        // before sending, a failed report is not sent again.
        if (!checkFirstRun()) {
            reportInstall();
        }
        loadTrendingApps();
    }

    private void loadTrendingApps() {
        try {
            if (ConnectivityChecker.isConnected()) {
                ApiClient.getInstance().getApi().getTrendingApps("ontrendapplist", activity.getPackageName(), "20").enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The check passes only for "1" in any case, and a null status simply
                            // fails the comparison instead of throwing.
                            if ("1".equalsIgnoreCase(response.body().getStatus())) {
                                lastStatus = "1";
                                apps = response.body().getResult();
                                showIfLoaded();

                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showIfLoaded() {
        boolean status = false;
        // Passes the list on only when the status is "1" and it holds at least one item, so the
        // listener never gets an empty list from here.
        if (lastStatus.equals("1") && apps.size() > 0) {
            status = true;
        }
        if (status) {
            listener.showApps(apps);
        }
    }

    // Returns whether the install flag was already stored; stores it if not
    private boolean checkFirstRun() {
        // Uses a private preferences store named after the app's package name, keyed by
        // install_pref.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean firstRun = prefs.getBoolean("install_pref", false);
        if (!firstRun) {
            prefs.edit().putBoolean("install_pref", true).apply();
        }
        return firstRun;
    }

    private void reportInstall() {
        try {

            if (ConnectivityChecker.isConnected()) {
                ApiClient.getInstance().getApi().reportInstall("appinstall", activity.getPackageName()).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {

                            "1".equalsIgnoreCase(response.body().getStatus());
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the listener chosen in the constructor. A listener set after the response has been
     * handled receives nothing.
     */
    public void setListener(AppListListener listener) {
        this.listener = listener;
    }

    public interface AppListListener {
        void showApps(ArrayList<AppInfo> apps);
    }
}
