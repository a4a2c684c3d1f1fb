/*
 * Wraps AdManager.load for screens that only want the next interstitial ready. It passes no
 * activity to show over and no follow-up, so the ad waits in AdManager.interstitialAd until a
 * screen shows it.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.content.Context;

import com.syviza.tools.minecraft_app_2.Splash_Activity;

/**
 * Preloads the shared interstitial of AdManager for the screens.
 */
public class AdLoader {
    Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    /**
     * Starts a load only when ads are on, and no interstitial is already loaded or loading.
     */
    public void loadInterstitialAd() {
        if (Splash_Activity.adsEnabled && AdManager.interstitialAd == null && !AdManager.isLoading) {
            AdManager.load(context, null, null);
        }
    }
}
