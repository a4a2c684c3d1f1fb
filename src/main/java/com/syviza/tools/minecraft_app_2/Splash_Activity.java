/*
 * Starts the app: resets the shared ad-pacing statics, sets up push notifications and the API
 * client, then, when online and not on a VPN, posts the package name to the server to fetch an
 * AdConfig. The public static fields are read and written by other screens, such as adStep,
 * adNetwork and adConfig in the start and image screens. A non-null config enables ads, records
 * the ad network and starts loading an interstitial through AdManager; a null body, a failed call,
 * or being offline or on a VPN disables ads and opens Start_Activity or AcceptPrivacyPolicy
 * depending on the firstTime preference.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.syviza.tools.minecraft_app_2.Utils.AdConfig;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.Utils.ApiClient;
import com.syviza.tools.minecraft_app_2.Utils.ApiService;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.itgarage.addonsforminecraft.pe.mod.R;
import com.onesignal.OneSignal;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;

public class Splash_Activity extends AppCompatActivity {
    public static boolean initialized;
    public static boolean openAdPending;
    public static boolean isFirstTime;
    public static int navigationCount;
    public static int adRetryCount;
    public static int pendingCount, adAttempts, adRequests;
    /**
     * Starts true and is set again on every outcome below; the other screens check it before
     * reading adConfig.
     */
    public static boolean adsEnabled = true;
    public static AdConfig adConfig;
    public static String adNetwork;
    /**
     * adStep counts navigations toward adConfig's ad interval and is reset to 1 after an
     * interstitial is shown.
     */
    public static int adPriority, adStep, adIndex;

    ConnectionChecker connectionChecker;
    ApiService apiService;
    boolean usingVpn;
    AdManager interstitialManager;

    private void fetchAdConfig() {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package_name", this.getApplicationContext().getPackageName())
                .build();
        // enqueue sends the request off the main thread, and Retrofit delivers the callbacks on
        // the main thread on Android, so startActivity can be called from them.
        apiService.getAdConfig(body).enqueue(new Callback<AdConfig>() {
            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                // A non-2xx response or an empty body leaves body() null, which takes the ads-off
                // path.
                adConfig = response.body();

                if (adConfig == null) {
                    adsEnabled = false;
                    // A stored firstTime of true goes to Start_Activity; false, including the
                    // default when the key is absent, goes to AcceptPrivacyPolicy.
                    if (isFirstTime) {
                        startActivity(new Intent(Splash_Activity.this, Start_Activity.class));
                    } else {
                        Intent i = new Intent(Splash_Activity.this, AcceptPrivacyPolicy.class);
                        startActivity(i);
                    }
                } else {
                    adsEnabled = true;
                    adNetwork = adConfig.getAdNetwork();
                    // Unlike the other outcomes, this branch starts no activity itself.
                    interstitialManager.loadAd();
                }
            }

            @Override
            public void onFailure(Call<AdConfig> call, Throwable t) {
                adsEnabled = false;
                if (isFirstTime) {
                    startActivity(new Intent(Splash_Activity.this, Start_Activity.class));
                } else {
                    Intent i = new Intent(Splash_Activity.this, AcceptPrivacyPolicy.class);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Below Lollipop this reports no VPN. From Marshmallow only the active network is checked; on
     * Lollipop every network is scanned and any one with VPN transport counts.
     */
    public static boolean isVpnConnected(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final NetworkCapabilities activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            Network[] networks = connectivityManager.getAllNetworks();

            for (int i = 0; i < networks.length; i++) {
                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(networks[i]);
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    return true;
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Resetting these statics on each splash start restarts pacing, so with adStep at 1 the
        // first interstitial is due after adInterval minus one counted navigations.
        initialized = true;
        openAdPending = true;
        adRetryCount = 0;
        adStep = 1;
        adIndex = 0;
        adPriority = 0;
        adNetwork = "";
        navigationCount = 0;
        pendingCount = 0;
        adRequests = 0;
        adAttempts = 0;

        // Forces the light theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        isFirstTime = prefs.getBoolean("firstTime", false);

        connectionChecker = new ConnectionChecker(this);
        interstitialManager = new AdManager(this);

        // OneSignal is set to show pushes as regular notifications even while the app is in the
        // foreground.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        try {
            apiService = ApiClient.getClient().create(ApiService.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The config is fetched only when online and not on a VPN. Because && short-circuits,
        // usingVpn is assigned only when connected. Otherwise ads are switched off and the app
        // moves on as when the fetch fails.
        if (connectionChecker.isConnected() && !(usingVpn = isVpnConnected(this))) {
            fetchAdConfig();
        } else {
            adsEnabled = false;
            // Same destination rule as in the fetch callbacks.
            startActivity(new Intent(this, isFirstTime ? Start_Activity.class : AcceptPrivacyPolicy.class));
        }
    }

}
