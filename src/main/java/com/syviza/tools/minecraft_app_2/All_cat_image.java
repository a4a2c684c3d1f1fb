/*
 * Shows one category of preview images as a vertical list and sends the back press through an
 * interstitial-ad gate before returning to MainActivity. onCreate reads the category from the
 * "cat_pos" extra and refills five shared static lists with six drawables each. It then binds the
 * chosen list to ImageListAdapter. When the device is online and ads are enabled, it shows the
 * AdLoader2 loader and requests a native ad, whose callback inserts the ad into all five lists.
 * The back press calls showAdThenOpen(1). That method uses the counter Splash_Activity.adStep,
 * shared with MainActivity, to decide between showing AdManager's interstitial and going straight
 * on.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.itgarage.addonsforminecraft.pe.mod.R;

import java.util.ArrayList;

public class All_cat_image extends AppCompatActivity {

    /**
     * Category selected in onCreate: 1 addons, 2 maps, 3 textures, 4 skins, 5 seeds.
     */
    public static int catPos = 0;
    RecyclerView recyclerView;
    ConnectionChecker connectionChecker;
    AdLoader2 adLoader;
    ImageListAdapter adapter;
    /**
     * Each list holds drawable resource ids as Integer and, after the native ad arrives, NativeAd
     * objects too, which is why the element type is Object. The lists are static, so they outlive
     * this activity instance, and onCreate clears them before refilling.
     */
    public static ArrayList<Object> addonImages = new ArrayList<>();
    public static ArrayList<Object> mapImages = new ArrayList<>();
    public static ArrayList<Object> textureImages = new ArrayList<>();
    public static ArrayList<Object> skinImages = new ArrayList<>();
    public static ArrayList<Object> seedImages = new ArrayList<>();

    private void loadBannerAd() {
        // A banner is added only when ads are on and the configured network is "admob" or empty.
        // It uses the banner id from the config and goes into the R.id.banner container.
        if (Splash_Activity.adsEnabled && (Splash_Activity.adConfig.getAdNetwork().equals("admob") || Splash_Activity.adConfig.getAdNetwork().equals(""))) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Splash_Activity.adConfig.getBannerId());
            RelativeLayout adContainerView = findViewById(R.id.banner);
            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * target 1 means MainActivity is started; any other value starts no screen. Counter example:
     * with an interval of 3 and adStep at 1, the first call raises adStep to 2 and the second to
     * 3, both opening without an ad. The third call shows the interstitial and resets adStep to 1.
     */
    private void showAdThenOpen(final int target) {
        if (Splash_Activity.adsEnabled) {
            // An interstitial is shown only once the counter reaches the configured interval
            if (Splash_Activity.adConfig.getAdInterval() != Splash_Activity.adStep) {
                Splash_Activity.adStep++;
                adLoader.dismiss();
                openChromeTab(target);
            } else {
                // Here only Splash_Activity.adNetwork is checked. adStep is left unchanged, so it
                // still equals the interval and later calls land in this branch again.
                if (!Splash_Activity.adNetwork.equals("admob")) {
                    adLoader.dismiss();
                    openChromeTab(target);
                    return;
                }
                // MainActivity is started before show, so it already sits beneath the ad. On this
                // path openChromeTab is not called, so the custom tab does not open.
                if (AdManager.interstitialAd != null) {
                    adLoader.dismiss();
                    Splash_Activity.adStep = 1;
                    if (target == 1) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    AdManager.interstitialAd.show(this);
                } else {
                    // While the interstitial is still loading, the method retries itself every
                    // 1000 ms and the loader stays visible. Once loading stops with no ad, it
                    // falls through and opens without one.
                    if (AdManager.isLoading) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showAdThenOpen(target);
                            }
                        }, 1000);
                        return;
                    }
                    adLoader.dismiss();
                    openChromeTab(target);
                }
            }
        } else {
            // With ads off, neither adStep nor the custom tab is used.
            adLoader.dismiss();
            if (target == 1) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), Splash_Activity.adConfig.getNativeId());
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Inside these listeners, adLoader is the AdLoader2 field. The local AdLoader
                // declared further down is a different object and is not in scope here.
                adLoader.dismiss();
                // Inserts the ad at every index that is a multiple of 4, bounded by
                // addonImages.size(), which grows as it inserts. Trace with 6 images: insert at 0
                // (size 7), insert at 4 (size 8), and the loop ends at i = 8. The result is [ad,
                // 1, 2, 3, ad, 4, 5, 6]. The other four lists receive the same indices.
                for (int i = 0; i < addonImages.size(); i++) {
                    if (i % 4 == 0) {
                        addonImages.add(i, unifiedNativeAd);
                        mapImages.add(i, unifiedNativeAd);
                        textureImages.add(i, unifiedNativeAd);
                        skinImages.add(i, unifiedNativeAd);
                        seedImages.add(i, unifiedNativeAd);
                    }
                }
                // After the lists change, the adapter is told to redraw, and FLAG_NOT_TOUCHABLE is
                // cleared so the window accepts touches.
                adapter.notifyDataSetChanged();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure the loader is dismissed and the lists stay free of ads.
                adLoader.dismiss();
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * For target 1, MainActivity is started first. The custom tab then opens on top of it, but
     * only if a URL is configured.
     */
    private void openChromeTab(int target) {
        if (target == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (!Splash_Activity.adConfig.getCustomTabUrl().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Restricting the intent to the Chrome package makes launchUrl throw
            // ActivityNotFoundException when that package is absent. The exception is caught
            // below.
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
        // super.onBackPressed is not called, so back never finishes this activity itself; the user
        // leaves it by way of MainActivity.
        adLoader.show();
        showAdThenOpen(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cat_image);
        // If the extra is missing, catPos becomes 0.
        catPos = getIntent().getIntExtra("cat_pos", 0);
        recyclerView = findViewById(R.id.recyclerView);
        connectionChecker = new ConnectionChecker(All_cat_image.this);
        adLoader = new AdLoader2(this);
        // When offline, no banner, loader or native ad is requested.
        if (connectionChecker.isConnected()) {
            loadBannerAd();
            if (Splash_Activity.adsEnabled) {
                adLoader.show();
                loadNativeAd();
            }
        }
        // The lists are filled after the native ad has been requested. The insertion in
        // onNativeAdLoaded works on whatever they contain when the ad arrives.
        addonImages.clear();
        mapImages.clear();
        textureImages.clear();
        skinImages.clear();
        seedImages.clear();
        addonImages.add(R.drawable.addons_1);
        addonImages.add(R.drawable.addons_2);
        addonImages.add(R.drawable.addons_3);
        addonImages.add(R.drawable.addons_4);
        addonImages.add(R.drawable.addons_5);
        addonImages.add(R.drawable.addons_6);

        mapImages.add(R.drawable.map_1);
        mapImages.add(R.drawable.map_2);
        mapImages.add(R.drawable.map_3);
        mapImages.add(R.drawable.map_4);
        mapImages.add(R.drawable.map_5);
        mapImages.add(R.drawable.map_6);

        textureImages.add(R.drawable.textures_1);
        textureImages.add(R.drawable.textures_2);
        textureImages.add(R.drawable.textures_3);
        textureImages.add(R.drawable.textures_4);
        textureImages.add(R.drawable.textures_5);
        textureImages.add(R.drawable.textures_6);

        skinImages.add(R.drawable.skins_1);
        skinImages.add(R.drawable.skins_2);
        skinImages.add(R.drawable.skins_3);
        skinImages.add(R.drawable.skins_4);
        skinImages.add(R.drawable.skins_5);
        skinImages.add(R.drawable.skins_6);

        seedImages.add(R.drawable.seeds_1);
        seedImages.add(R.drawable.seeds_2);
        seedImages.add(R.drawable.seeds_3);
        seedImages.add(R.drawable.seeds_4);
        seedImages.add(R.drawable.seeds_5);
        seedImages.add(R.drawable.seeds_6);

        // Each branch binds a different list. Any other catPos, including the default 0, sets
        // neither an adapter nor a layout manager, so the list stays empty.
        if (catPos == 1) {
            adapter = new ImageListAdapter(this, addonImages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else if (catPos == 2) {
            adapter = new ImageListAdapter(this, mapImages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else if (catPos == 3) {
            adapter = new ImageListAdapter(this, textureImages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else if (catPos == 4) {
            adapter = new ImageListAdapter(this, skinImages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else if (catPos == 5) {
            adapter = new ImageListAdapter(this, seedImages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
