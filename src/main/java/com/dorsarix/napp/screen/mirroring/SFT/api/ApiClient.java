/*
 * Builds a single, lazily created Retrofit client for the backend at Data.baseUrl and hands out
 * its AppApi proxy. getInstance creates the instance on first call under the class lock and
 * returns the same one afterwards. Every request therefore shares one OkHttp client with
 * 120-second connect, read and write timeouts, full request and response body logging, and a
 * lenient Gson converter.
 */
package com.dorsarix.napp.screen.mirroring.SFT.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorsarix.napp.screen.mirroring.SFT.Data;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance;
    private final OkHttpClient httpClient;
    private final Retrofit retrofit;
    private final AppApi api;

    /**
     * synchronized stops two threads from each building a client on the very first call.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        httpClient = builder.build();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Reading Data.baseUrl here runs Data's static initializer on first use, which loads the
        // native library. Retrofit rejects a base URL whose path does not end in a slash.
        retrofitBuilder.baseUrl(Data.baseUrl);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(httpClient);
        retrofit = retrofitBuilder.build();


        api = retrofit.create(AppApi.class);
    }

    public AppApi getApi() {
        return api;
    }
}
