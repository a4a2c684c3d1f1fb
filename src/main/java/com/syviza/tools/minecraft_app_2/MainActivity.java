/*
 * Hosts the five content sections (addons, maps, textures, skins, seeds) behind a bottom
 * navigation bar and gates every switch with interstitial ads. onCreate requests permissions,
 * loads a banner and an interstitial when online, and places AddonsFragment in the nav host
 * container. It then installs its own item listener, which maps menu items to positions 0 to 4;
 * the back press uses position 5, which starts Start_Activity. showAdThenOpen shares
 * Splash_Activity.adStep with All_cat_image. Below the interval it counts up and calls
 * openSection, which also opens the configured custom tab. At the interval it swaps the fragment
 * and shows AdManager.interstitialAd, waits while that ad is loading, or falls back to
 * openSection.
 */
package com.syviza.tools.minecraft_app_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syviza.tools.minecraft_app_2.Utils.AdLoader;
import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.syviza.tools.minecraft_app_2.binding.MainBinding;
import com.syviza.tools.minecraft_app_2.ui.addons.AddonsFragment;
import com.syviza.tools.minecraft_app_2.ui.maps.Maps_Fragment;
import com.syviza.tools.minecraft_app_2.ui.seeds.SeedsFragment;
import com.syviza.tools.minecraft_app_2.ui.skins.SkinsFragment;
import com.syviza.tools.minecraft_app_2.ui.textures.TexturesFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itgarage.addonsforminecraft.pe.mod.R;

public class MainActivity extends AppCompatActivity {

    private MainBinding binding;
    TextView titleView;
    BottomNavigationView bottomNav;
    AdLoader2 adLoader;
    ConnectionChecker connectionChecker;
    /**
     * Used only to request an interstitial at startup while online.
     */
    AdLoader startupHelper;

    private void loadBannerAd() {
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
     * Positions: 0 addons, 1 maps, 2 textures, 3 skins, 4 seeds, 5 Start_Activity. Counter
     * example: with an interval of 2 and adStep at 1, one switch raises adStep to 2 without an ad.
     * The next switch shows the interstitial and resets adStep to 1.
     */
    private void showAdThenOpen(final int position) {
        if (Splash_Activity.adsEnabled) {
            // An interstitial is shown only once the counter reaches the configured interval
            if (Splash_Activity.adConfig.getAdInterval() != Splash_Activity.adStep) {
                Splash_Activity.adStep++;
                adLoader.dismiss();
                openSection(position);
            } else {
                // Unlike All_cat_image, the ad is skipped only when Splash_Activity.adNetwork is
                // not "admob" and the configured network is non-empty. adStep is not touched in
                // this branch.
                if (!Splash_Activity.adNetwork.equals("admob") && !Splash_Activity.adConfig.getAdNetwork().equals("")) {
                    adLoader.dismiss();
                    openSection(position);
                    return;
                }
                // The fragment is replaced, or Start_Activity is started for position 5, before
                // show, so the new content sits beneath the ad. openSection and its custom tab are
                // skipped on this path.
                if (AdManager.interstitialAd != null) {
                    adLoader.dismiss();
                    Splash_Activity.adStep = 1;
                    Fragment nullFragment = null;
                    FragmentTransaction fragmentTransaction;
                    if (position == 0) {
                        nullFragment = new AddonsFragment();
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                        fragmentTransaction.commit();
                    } else {
                        if (position == 1) {
                            nullFragment = new Maps_Fragment();
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                            fragmentTransaction.commit();
                        } else if (position == 2) {
                            nullFragment = new TexturesFragment();
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                            fragmentTransaction.commit();
                        } else if (position == 3) {
                            nullFragment = new SkinsFragment();
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                            fragmentTransaction.commit();
                        } else if (position == 4) {
                            nullFragment = new SeedsFragment();
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                            fragmentTransaction.commit();
                        } else if (position == 5) {
                            startActivity(new Intent(this, Start_Activity.class));
                        }
                    }
                    AdManager.interstitialAd.show(this);
                } else {
                    // While the interstitial is loading, the same position is retried every 1000
                    // ms and the loader stays up. Once loading has ended without an ad, the
                    // section opens through openSection.
                    if (AdManager.isLoading) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showAdThenOpen(position);
                            }
                        }, 1000);
                        return;
                    } else {
                        adLoader.dismiss();
                        openSection(position);
                    }
                }
            }
        } else {

            // With ads disabled, the fragment is swapped directly, without the counter or the
            // custom tab. Position 5 starts Start_Activity and returns before the transaction,
            // whose fragment would be null. Positions outside 0 to 5 do nothing.
            adLoader.dismiss();
            Fragment nullFragment = null;
            FragmentTransaction fragmentTransaction;
            if (position == 0) {
                nullFragment = new AddonsFragment();
            } else if (position == 1) {
                nullFragment = new Maps_Fragment();
            } else if (position == 2) {
                nullFragment = new TexturesFragment();
            } else if (position == 3) {
                nullFragment = new SkinsFragment();
            } else if (position == 4) {
                nullFragment = new SeedsFragment();
            } else {
                if (position == 5) {
                    startActivity(new Intent(this, Start_Activity.class));
                }
                return;
            }
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes MainActivity. It always goes through the
        // gate with position 5, which leads to Start_Activity.
        showAdThenOpen(5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        new PermissionHelper(this);
        PermissionHelper.requestMissingPermissions();
        bottomNav = findViewById(R.id.nav_view);
        titleView = findViewById(R.id.title);
        adLoader = new AdLoader2(MainActivity.this);
        connectionChecker = new ConnectionChecker(MainActivity.this);
        startupHelper = new AdLoader(this);
        // When offline, neither the banner nor the interstitial is requested.
        if (connectionChecker.isConnected()) {
            loadBannerAd();
            startupHelper.loadInterstitialAd();
        }
        new androidx.navigation.ui.AppBarConfiguration.Builder(
                R.id.navigation_addons, R.id.navigation_textures, R.id.navigation_skins, R.id.navigation_maps, R.id.navigation_seeds)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        androidx.navigation.ui.NavigationUI.setupWithNavController(binding.navView, navController);
        // The starting content is placed by a manual transaction into the nav host container and
        // matches position 0.
        Fragment nullFragment = new AddonsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
        fragmentTransaction.commit();
        // This listener replaces the one setupWithNavController installed, so taps go through
        // showAdThenOpen instead of the NavController. The positions follow the fixed table (maps
        // 1, textures 2), not the order of the menu.
        bottomNav.setOnItemSelectedListener(new com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_addons:
                        adLoader.show();
                        titleView.setText("Addons");
                        showAdThenOpen(0);
                        break;
                    case R.id.navigation_textures:
                        adLoader.show();
                        titleView.setText("Textures");
                        showAdThenOpen(2);
                        break;
                    case R.id.navigation_skins:
                        adLoader.show();
                        titleView.setText("Skins");
                        showAdThenOpen(3);
                        break;
                    case R.id.navigation_maps:
                        adLoader.show();
                        titleView.setText("Maps");
                        showAdThenOpen(1);
                        break;
                    case R.id.navigation_seeds:
                        adLoader.show();
                        titleView.setText("Seeds");
                        showAdThenOpen(4);
                        break;
                }
                // Returning true marks the tapped item as selected straight away, even while
                // showAdThenOpen is still waiting for an ad.
                return true;
            }

        });
    }

    /**
     * Swaps in the section fragment, or starts Start_Activity for position 5. Then, whenever a
     * custom tab URL is configured, it opens that tab on top, so every counted switch without an
     * ad also shows the link.
     */
    private void openSection(int position) {
        Fragment nullFragment = null;
        FragmentTransaction fragmentTransaction;
        if (position == 0) {
            nullFragment = new AddonsFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
            fragmentTransaction.commit();
        } else {
            if (position == 1) {
                nullFragment = new Maps_Fragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                fragmentTransaction.commit();
            } else if (position == 2) {
                nullFragment = new TexturesFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                fragmentTransaction.commit();
            } else if (position == 3) {
                nullFragment = new SkinsFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                fragmentTransaction.commit();
            } else if (position == 4) {
                nullFragment = new SeedsFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, nullFragment);
                fragmentTransaction.commit();
            } else if (position == 5) {
                startActivity(new Intent(this, Start_Activity.class));
            }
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
}
