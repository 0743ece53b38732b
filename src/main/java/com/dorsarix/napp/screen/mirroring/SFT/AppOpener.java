/*
 * Opens the store page for a given package after queuing a fire-and-forget click report for it.
 * The report runs asynchronously and its outcome is ignored, so the page opens whether or not the
 * report succeeds. The market: scheme is tried first, and the web store address is used when no
 * activity can handle it.
 */
package com.dorsarix.napp.screen.mirroring.SFT;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dorsarix.napp.screen.mirroring.SFT.api.ApiClient;
import com.dorsarix.napp.screen.mirroring.SFT.api.ApiResponse;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppOpener {

    public static void openApp(Activity activity, String packageName) {
        try {

            AppApi api = ApiClient.getInstance().getApi();
            // enqueue returns at once, and both callbacks run later and do nothing, so the store
            // intent below never waits on the network.
            api.reportClick("appclick", packageName).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {


                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException anfe) {
            // Only reached when no activity handled the market intent. An exception from this
            // second startActivity propagates to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
