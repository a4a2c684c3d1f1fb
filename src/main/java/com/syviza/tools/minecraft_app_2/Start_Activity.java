/*
 * Landing screen after the splash: when online it loads a banner and an interstitial, and it opens
 * MainActivity from the start button or the back key. Both routes go through showAdThenOpenMain,
 * which uses the shared adStep counter and the static AdManager.interstitialAd slot to decide
 * whether an interstitial plays; the back key also opens Pop_Activity on top. When the paced route
 * skips the ad, openMainWithLink can also open the server-configured URL in a Chrome Custom Tab.
 * An AppOpenManager is created only on the first visit after a splash start, guarded by
 * openAdPending.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.syviza.tools.minecraft_app_2.Utils.AdLoader;
import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.Utils.AppOpenManager;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.itgarage.addonsforminecraft.pe.mod.R;

public class Start_Activity extends AppCompatActivity {

    RelativeLayout startLayout, shareLayout;
    AdLoader2 adLoader;
    ConnectionChecker connectionChecker;
    AppOpenManager appOpenManager;
    AdLoader interstitialLoader;

    private void loadBannerAd() {
        if (Splash_Activity.adsEnabled) {
            // Unlike the image list, an empty network name is treated like admob here.
            if (Splash_Activity.adConfig.getAdNetwork().equals("admob") ||
                    Splash_Activity.adConfig.getAdNetwork().equals("")) {
                AdView adView = new AdView(this);

                adView.setAdSize(AdSize.BANNER);
                // The banner unit ID comes from the server config, so no banner ID is fixed in the
                // app.
                adView.setAdUnitId(Splash_Activity.adConfig.getBannerId());

                RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.banner);
                bannerContainer.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * showPopup 1 also opens Pop_Activity above MainActivity. Example with an interval of 2: the
     * first pass raises adStep from 1 to 2 and opens MainActivity with the link; the second
     * matches and, if an interstitial is loaded, shows it and resets adStep to 1.
     */
    private void showAdThenOpenMain(int showPopup) {
        if (Splash_Activity.adsEnabled) {

            if (Splash_Activity.adConfig.getAdInterval() == Splash_Activity.adStep) {

                // adNetwork is read from the static copy set on fetch, the empty check from the
                // config itself.
                if (Splash_Activity.adNetwork.equals("admob") || Splash_Activity.adConfig.getAdNetwork().equals("")) {

                    if (AdManager.interstitialAd != null) {

                        adLoader.dismiss();
                        Splash_Activity.adStep = 1;

                        // MainActivity and the optional popup start before show so they lie under
                        // the interstitial.
                        startActivity(new Intent(Start_Activity.this, MainActivity.class));

                        if (showPopup == 1) {
                            startActivity(new Intent(Start_Activity.this, Pop_Activity.class));
                        }

                        AdManager.interstitialAd.show(Start_Activity.this);
                        return;

                    } else {
                        if (AdManager.isLoading) {

                            // While an interstitial is loading, the whole check repeats once a
                            // second with the same showPopup value until the ad is ready or
                            // loading stops.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showAdThenOpenMain(showPopup);
                                }

                            }, 1000);

                            return;

                        }
                    }

                } else {
                    // Any other configured network opens MainActivity and the link with no
                    // interstitial and without changing adStep.
                    adLoader.dismiss();
                    openMainWithLink(showPopup);
                    return;
                }

            } else {
                Splash_Activity.adStep = Splash_Activity.adStep + 1;
            }

            adLoader.dismiss();
            openMainWithLink(showPopup);

        } else {

            // With ads disabled, MainActivity and the optional popup open without the custom tab
            // link.
            adLoader.dismiss();

            startActivity(new Intent(Start_Activity.this, MainActivity.class));
            if (showPopup == 1) {
                startActivity(new Intent(Start_Activity.this, Pop_Activity.class));
            }
        }
    }

    private void openMainWithLink(int showPopup) {
        startActivity(new Intent(Start_Activity.this, MainActivity.class));
        if (showPopup == 1) {
            startActivity(new Intent(Start_Activity.this, Pop_Activity.class));
        }

        if (!Splash_Activity.adConfig.getCustomTabUrl().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();

            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package keeps the link from opening in any other browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(this, Uri.parse(Splash_Activity.adConfig.getCustomTabUrl()));
            } catch (ActivityNotFoundException e) {
                // Without Chrome the link is not opened.
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave this screen directly; it goes through the ad check and opens
        // MainActivity with the popup.
        adLoader.show();
        showAdThenOpenMain(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        startLayout = findViewById(R.id.r1);
        shareLayout = findViewById(R.id.r2);

        connectionChecker = new ConnectionChecker(this);
        interstitialLoader = new AdLoader(this);
        adLoader = new AdLoader2(this);

        // Clearing the flag means returning to this screen later in the same run creates no
        // further AppOpenManager until the splash sets it again.
        if (Splash_Activity.adsEnabled && Splash_Activity.openAdPending) {
            Splash_Activity.openAdPending = false;
            appOpenManager = new AppOpenManager(this);
        }

        // Offline, neither the interstitial nor the banner is requested, so showAdThenOpenMain
        // finds no ad and opens MainActivity directly.
        if (connectionChecker.isConnected()) {

            interstitialLoader.loadInterstitialAd();
            loadBannerAd();

        }

        startLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adLoader.show();
                // The ad check runs one second after the loading dialog appears, on the main
                // thread's looper.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showAdThenOpenMain(0);
                    }

                }, 1000);
            }

        });

        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared link is a fixed string rather than one built from this app's package
                // name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.app");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }

        });

    }

}
