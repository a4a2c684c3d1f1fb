package com.syviza.tools.minecraft_app_2.Utils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The configuration server's API.
 */
public interface ApiService {
    /**
     * Posts the multipart form built by Splash_Activity and answers with the ad configuration.
     */
    @POST("ad_config")
    Call<AdConfig> getAdConfig(@Body MultipartBody body);
}
