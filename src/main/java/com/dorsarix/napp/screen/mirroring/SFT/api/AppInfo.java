/*
 * Gson model for one promoted app: a display name, the package name used to open its store page,
 * and an image path that AppListAdapter appends to Data.baseUrl.
 */
package com.dorsarix.napp.screen.mirroring.SFT.api;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("name")
    String name;

    @SerializedName("packagename")
    String packageName;
    @SerializedName("image")
    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
