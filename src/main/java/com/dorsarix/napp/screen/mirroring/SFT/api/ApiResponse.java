/*
 * Gson model shared by all four backend replies: a status string that callers compare to "1", and
 * a result list of AppInfo that stays null when the reply has no result field.
 */
package com.dorsarix.napp.screen.mirroring.SFT.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiResponse {

    @SerializedName("status")
    String status;

    @SerializedName("result")
    ArrayList<AppInfo> result;

    public ArrayList<AppInfo> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
