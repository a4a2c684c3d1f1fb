/*
 * Keeps the app's one interstitial in static state that every caller shares: interstitialAd holds
 * a ready ad and isLoading marks a load in flight. The splash uses loadAd, which loads, shows over
 * the splash itself and then opens the next screen. Other callers use load with no activity and no
 * follow-up, so the ad waits in the slot for a screen to show it. Every load, including the
 * chained reload after a show, reads its unit id from Splash_Activity.adConfig.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.syviza.tools.minecraft_app_2.AcceptPrivacyPolicy;
import com.syviza.tools.minecraft_app_2.Splash_Activity;
import com.syviza.tools.minecraft_app_2.Start_Activity;

/**
 * Holds the one loaded interstitial that every screen shows. A shown interstitial is cleared at
 * once, so none shows twice, and the next one starts loading.
 */
public class AdManager {
    /**
     * The loaded interstitial, or null when none is ready.
     */
    public static InterstitialAd interstitialAd;
    /**
     * True while a load runs.
     */
    public static boolean isLoading;

    /**
     * loadAd casts this to Activity, so a context that is not an activity throws
     * ClassCastException there.
     */
    Context context;

    /**
     * context must be the splash activity, which loadAd shows the interstitial over.
     */
    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Called by the splash once the configuration has arrived. The interstitial is shown over the
     * splash as soon as it loads. When it is dismissed, or fails to load, the app moves on as the
     * splash does without a configuration.
     */
    public void loadAd() {
        // The Runnable picks the next screen once the splash's own ad is dismissed or fails to
        // load: Splash_Activity.isFirstTime true opens Start_Activity, false opens the consent
        // screen.
        load(context, (Activity) context, new Runnable() {
            @Override
            public void run() {
                if (Splash_Activity.isFirstTime) {
                    context.startActivity(new Intent(context, Start_Activity.class));
                } else {
                    context.startActivity(new Intent(context, AcceptPrivacyPolicy.class));
                }
            }
        });
    }

    /**
     * Loads an interstitial into interstitialAd. showOver, when not null, shows it as soon as it
     * has loaded. onDone, when not null, runs once that ad is dismissed or the load fails.
     */
    static void load(Context context, final Activity showOver, final Runnable onDone) {
        // Loading with the application context keeps the pending request and the chained reloads
        // from holding on to an activity that may close in the meantime.
        final Context appContext = context.getApplicationContext();
        // Set before the request goes out, so AdLoader sees a load in flight and does not start a
        // second one; both load callbacks clear it again.
        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Splash_Activity.adConfig must not be null here, since the unit id is read from it; the
        // result arrives later through the callback below.
        InterstitialAd.load(appContext, Splash_Activity.adConfig.getInterstitialId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        isLoading = false;
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The slot is cleared as the ad appears, not when it is dismissed,
                                // so no screen can pick up this ad while it is on screen. The
                                // reload passes nulls, so the next ad is only stored.
                                interstitialAd = null;
                                load(appContext, null, null);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // onDone belongs to the load that produced this ad; the chained
                                // reload after a show passes null, so only the splash's first ad
                                // moves the app on.
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }
                        });
                        // The content callback is attached before show, so the show and dismiss
                        // events of this ad are caught.
                        if (showOver != null) {
                            ad.show(showOver);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed load leaves interstitialAd as it was and starts no further
                        // load; with an onDone, as from the splash, the app still moves on.
                        isLoading = false;
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
    }
}
