/*
 * Declares the backend calls that Retrofit turns into form-encoded POSTs to api/api.php relative
 * to the base URL. All four share that endpoint and are told apart only by the action value the
 * caller passes, with the package name alongside. The trending call adds a record field.
 */
package com.dorsarix.napp.screen.mirroring.SFT.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppApi {
    @FormUrlEncoded
    @POST("api/api.php")
    Call<ApiResponse> reportInstall(
            @Field("action") String action,
            @Field("packagename") String packageName
    );

    @FormUrlEncoded
    @POST("api/api.php")
    Call<ApiResponse> reportClick(
            @Field("action") String action,
            @Field("packagename") String packageName
    );

    @FormUrlEncoded
    @POST("api/api.php")
    Call<ApiResponse> getTrendingApps(
            @Field("action") String action,
            @Field("packagename") String packageName,
            @Field("record") String record
    );

    @FormUrlEncoded
    @POST("api/api.php")
    Call<ApiResponse> getStatus(
            @Field("action") String action, @Field("packagename") String packageName
    );
}
