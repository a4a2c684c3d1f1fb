/*
 * Constructing an instance starts one portrait app-open ad request for the unit id in
 * Splash_Activity.adConfig. The instance keeps no reference to the ad or the request.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.syviza.tools.minecraft_app_2.Splash_Activity;

/**
 * Loads one app-open ad and shows it over the given activity once it has loaded. A failed load
 * shows nothing.
 */
public class AppOpenManager {

    public AppOpenManager(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads with the application context, while the show uses the activity itself, which the
        // callback holds until the load ends; adConfig must be set before construction.
        AppOpenAd.load(activity.getApplicationContext(), Splash_Activity.adConfig.getAppOpenId(), adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        ad.show(activity);
                    }
                });
    }
}
