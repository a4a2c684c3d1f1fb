package com.syviza.tools.minecraft_app_2.ui.maps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.browser.customtabs.CustomTabsIntent;

import com.syviza.tools.minecraft_app_2.All_cat_image;
import com.syviza.tools.minecraft_app_2.Splash_Activity;
import com.syviza.tools.minecraft_app_2.Utils.AdLoader;
import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker;
import com.itgarage.addonsforminecraft.pe.mod.R;

/**
 * The more button opens All_cat_image with cat_pos 2, sometimes after an interstitial or followed
 * by the configured link.
 */
public class Maps_Fragment extends Fragment {

    AdLoader interstitialLoader;
    AdLoader2 adLoader;
    ConnectionChecker connectionChecker;
    RelativeLayout btnMore;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_maps, viewGroup, false);
        connectionChecker = new ConnectionChecker(requireContext());
        interstitialLoader = new AdLoader(requireContext());
        adLoader = new AdLoader2(requireContext());
        this.btnMore = inflate.findViewById(R.id.btn_more);
        this.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adLoader.show();
                // Waits 2000 ms after the click before deciding whether to show an ad.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryShowAd();
                    }
                }, 2000);
            }
        });
        return inflate;
    }

    /**
     * adStep is a static counter in Splash_Activity, shared with the other two screens, and an ad
     * is due only when it equals getAdInterval(). With a limit of 3 and adStep at 1, two clicks raise
     * it to 3 and the third shows the ad and resets it to 1.
     */
    private void tryShowAd() {
        // The delayed call may come after the screen has gone; it then opens nothing.
        if (!isAdded()) {
            return;
        }
        if (Splash_Activity.adsEnabled) {
            if (Splash_Activity.adConfig.getAdInterval() == Splash_Activity.adStep) {
                // When an ad is due, the network is not admob and an ad ID is set, the click
                // opens the category as when no ad is ready.
                if (!Splash_Activity.adNetwork.equals("admob") && !Splash_Activity.adConfig.getAdNetwork().equals("")) {
                    adLoader.dismiss();
                    openCatAndLink();
                    return;
                }
                if (AdManager.interstitialAd != null) {
                    adLoader.dismiss();
                    // adStep is reset only here. Without a ready or loading ad, the count stays at
                    // the limit and the next click tries again.
                    Splash_Activity.adStep = 1;
                    Intent intent = new Intent(requireActivity(), All_cat_image.class);
                    intent.putExtra("cat_pos", 2);
                    // The category screen is started before the interstitial is shown.
                    startActivity(intent);
                    AdManager.interstitialAd.show(requireActivity());
                    return;
                }
                if (AdManager.isLoading) {
                    // Retries every 1000 ms while an ad is loading, re-reading all the state each
                    // time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tryShowAd();
                        }
                    }, 1000);
                    return;
                }
            } else {
                Splash_Activity.adStep++;
            }
            adLoader.dismiss();
            openCatAndLink();
        } else {
            adLoader.dismiss();
            Intent intent = new Intent(requireActivity(), All_cat_image.class);
            intent.putExtra("cat_pos", 2);
            startActivity(intent);
        }
    }

    /**
     * Always opens the category. The link opens only when getCustomTabUrl() is non-empty, with its package
     * set to com.android.chrome.
     */
    private void openCatAndLink() {
        Intent intent = new Intent(requireActivity(), All_cat_image.class);
        intent.putExtra("cat_pos", 2);
        startActivity(intent);
        if (!Splash_Activity.adConfig.getCustomTabUrl().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(Splash_Activity.adConfig.getCustomTabUrl()));
            } catch (ActivityNotFoundException e) {
                // Without Chrome the link is not opened.
            }
        }
    }
}
