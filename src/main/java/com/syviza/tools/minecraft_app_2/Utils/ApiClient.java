/*
 * Each getClient call builds a new Retrofit instance from the current baseUrl, so a change to
 * baseUrl, as SplashActivityTest makes, reaches only clients built afterwards. Response bodies are
 * parsed into objects by Gson.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;

/**
 * Builds the Retrofit client for the configuration server.
 */
public class ApiClient {
    /**
     * The configuration server's address. It is a setting: the default is the stand-in server of
     * stubs/ on this machine, and tests point it at their own server.
     */
    public static String baseUrl = "http://localhost:8080/";

    /**
     * Callbacks are posted to the main looper, so they may touch views and start activities.
     * Retrofit's own Android executor is picked by VM name, which fails under Robolectric.
     */
    public static Retrofit getClient() throws UnsupportedEncodingException {
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end with
        // a slash; the relative path ad_config of ApiService then resolves under it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
