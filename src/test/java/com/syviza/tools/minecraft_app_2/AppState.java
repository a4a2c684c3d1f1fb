/*
 * Test helpers that put the app's statics and Robolectric's network into known values before each
 * case. reset comes first in every setUp; connect, config and adsOn then set up the case, and
 * nextScreen waits for the app's next navigation.
 */
package com.syviza.tools.minecraft_app_2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.syviza.tools.minecraft_app_2.Utils.AdConfig;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Device and shared app state for the tests and the launcher. */
public class AppState {
    /** Robolectric's default network is connected on some machines and not on others: set it. */
    static void connect() {
        // A connected Wi-Fi network info, installed as the active network, which
        // ConnectionChecker.isConnected reports as online.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void network(NetworkInfo active) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null removes the active network, which ConnectionChecker reads as offline.
        shadowOf(manager).setActiveNetworkInfo(active);
    }

    static String config(String network, int interval, String customTabUrl) {
        // Builds the JSON the server would send, with fixed unit ids banner-1, inter-1, native-1
        // and open-1; the arguments go in unescaped, so they must not contain quotes.
        return "{\"adNetwork\":\"" + network + "\",\"bannerId\":\"banner-1\",\"interstitialId\":\"inter-1\","
                + "\"nativeId\":\"native-1\",\"appOpenId\":\"open-1\",\"adInterval\":" + interval
                + ",\"customTabUrl\":\"" + customTabUrl + "\",\"contactEmail\":\"help@example.org\"}";
    }

    /** Ads on with the given configuration, as the splash leaves them; the counter starts at 1. */
    static void adsOn(String json) {
        // Parsed with a default Gson, as GsonConverterFactory.create() does for the server's
        // answer, so tests get the same AdConfig the splash would.
        Splash_Activity.adConfig = new Gson().fromJson(json, AdConfig.class);
        Splash_Activity.adsEnabled = true;
        Splash_Activity.adNetwork = Splash_Activity.adConfig.getAdNetwork();
        Splash_Activity.adStep = 1;
    }

    /** Runs the main looper until the app starts another screen, and returns its intent (null if none comes). */
    static Intent nextScreen() throws InterruptedException {
        // A wall-clock limit of ten seconds, because the splash waits on a real HTTP answer from
        // MockWebServer on another thread, which idling alone cannot advance.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            // idle runs tasks already posted, such as Retrofit callbacks; the sleep gives the
            // network thread time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    /**
     * Offline, and ads off as without a configuration. The statics outlive each test in
     * Robolectric's class loader.
     */
    static void reset() {
        // Offline by default, so no test starts a network ad load unless it calls connect.
        network(null);
        Splash_Activity.adsEnabled = false;
        Splash_Activity.adConfig = null;
        Splash_Activity.adNetwork = "";
        Splash_Activity.openAdPending = false;
        AdManager.interstitialAd = null;
        AdManager.isLoading = false;
    }
}
