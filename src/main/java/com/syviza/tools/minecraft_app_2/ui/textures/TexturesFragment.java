package com.syviza.tools.minecraft_app_2.ui.textures;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syviza.tools.minecraft_app_2.All_cat_image;
import com.syviza.tools.minecraft_app_2.Splash_Activity;
import com.itgarage.addonsforminecraft.pe.mod.R;

/**
 * Its more button opens All_cat_image with cat_pos 3. Each click also moves the ad counter that
 * Splash_Activity holds for all screens.
 */
public class TexturesFragment extends Fragment {

    com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker connectionChecker;
    com.syviza.tools.minecraft_app_2.Utils.AdLoader interstitialLoader;
    com.syviza.tools.minecraft_app_2.Utils.AdLoader2 adLoader;
    RelativeLayout moreButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_textures, container, false);

        connectionChecker = new com.syviza.tools.minecraft_app_2.Utils.ConnectionChecker(requireContext());

        interstitialLoader = new com.syviza.tools.minecraft_app_2.Utils.AdLoader(requireContext());

        adLoader = new com.syviza.tools.minecraft_app_2.Utils.AdLoader2(requireContext());

        moreButton = (RelativeLayout) root.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adLoader.show();
                // The 2000 ms wait keeps the loading dialog up before any decision is made.
                // The Handler is built on the main thread, so the retry runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialThenOpen();
                    }
                }, 2000);
            }
        });

        return root;
    }

    private void showInterstitialThenOpen() {
        // The delayed call may come after the screen has gone; it then opens nothing.
        if (!isAdded()) {
            return;
        }

        // With ads off, the category opens at once and adStep is not touched.
        if (Splash_Activity.adsEnabled)
        {
            // adStep counts clicks up to the interval. With an interval of 3 and adStep 1, the
            // first two clicks only raise it, and the third tries the ad.
            if (Splash_Activity.adConfig.getAdInterval() == Splash_Activity.adStep)
            {
                // Any other network with a non-empty id opens the category as when no ad is
                // ready, without changing adStep.
                if (Splash_Activity.adNetwork.equals("admob") || Splash_Activity.adConfig.getAdNetwork().equals(""))
                {
                    // Check if the interstitial ad is ready
                    if (com.syviza.tools.minecraft_app_2.Utils.AdManager.interstitialAd != null) {
                        // Open the category, then show the interstitial ad
                        adLoader.dismiss();
                        Splash_Activity.adStep = 1;
                        Intent intent = new Intent(requireActivity(), All_cat_image.class);
                        intent.putExtra("cat_pos", 3);
                        startActivity(intent);
                        // The category is started before the ad, so it sits under the ad when the
                        // ad shows.
                        com.syviza.tools.minecraft_app_2.Utils.AdManager.interstitialAd.show(requireActivity());
                        return;

                    } else if (com.syviza.tools.minecraft_app_2.Utils.AdManager.isLoading)
                    {
                        // Try again shortly while the ad is still loading
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterstitialThenOpen();
                            }
                        }, 1000);
                        // Returning keeps the dialog up. The check runs every second until the ad
                        // exists or loading stops.
                        return;
                    }
                } else {
                    adLoader.dismiss();
                    openCatalogAndLink();
                    return;
                }
            } else {
                Splash_Activity.adStep = Splash_Activity.adStep + 1;
            }
            // Show browser link otherwise
            adLoader.dismiss();
            // This is also reached when no ad is ready. adStep then still equals the interval, so
            // the next click tries the ad again.
            openCatalogAndLink();
        } else {
            adLoader.dismiss();
            Intent intent = new Intent(requireActivity(), All_cat_image.class);
            intent.putExtra("cat_pos", 3);
            startActivity(intent);
        }
    }

    private void openCatalogAndLink() {
        // Open category class first
        Intent intent = new Intent(requireActivity(), All_cat_image.class);
        intent.putExtra("cat_pos", 3);
        startActivity(intent);

        // check if a link is configured
        if (!Splash_Activity.adConfig.getCustomTabUrl().equals(""))
        {
            // Open the link in a Chrome custom tab
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            int colorInt = ContextCompat.getColor(requireContext(), R.color.purple_500);
            builder.setToolbarColor(colorInt);
            final CustomTabsIntent customTabsIntent = builder.build();
            // Setting the package makes the link open only in Chrome.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(Splash_Activity.adConfig.getCustomTabUrl()));
            } catch (ActivityNotFoundException e) {
                // Without Chrome the link is not opened.
            }
        }
    }
}
