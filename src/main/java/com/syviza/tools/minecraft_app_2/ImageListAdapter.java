/*
 * Backs a RecyclerView list whose items are either image resource IDs or loaded NativeAd objects,
 * choosing each row's layout from the item's runtime type. getItemViewType maps NativeAd items to
 * type 2 and everything else to 0; onCreateViewHolder inflates the ad or image layout for that
 * type, and onBindViewHolder fills it. Tapping an image shows a loading dialog through AdLoader2,
 * then showImageWithAd uses static pacing state on Splash_Activity and AdManager to decide whether
 * an interstitial plays before img_info_Activity opens with the tapped position. The adStep
 * counter it advances is the same one the start screen uses, so navigations on both screens count
 * toward one interval.
 */
package com.syviza.tools.minecraft_app_2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syviza.tools.minecraft_app_2.Utils.AdLoader2;
import com.syviza.tools.minecraft_app_2.Utils.AdManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.itgarage.addonsforminecraft.pe.mod.R;

import java.util.ArrayList;

/**
 * Items must be NativeAd objects or Integer drawable resource IDs, because every non-ad item is
 * cast to int and passed to setImageResource.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    ArrayList<Object> items;
    Context context;
    /**
     * One loading dialog helper per adapter: it is shown when an image is tapped and dismissed
     * before the next activity is started.
     */
    AdLoader2 adLoader;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * When null, clicks on the row itself are ignored; taps on the image go to the listener set in
     * onBindViewHolder instead.
     */
    private OnItemClickListener itemClickListener;

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            // The ImageView inside this row gets its own click listener in onBindViewHolder, so
            // taps landing on the image are handled there rather than here.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // or a layout is pending, and that value is passed on unchanged.
                itemClickListener.onItemClick(view, this.getAdapterPosition());
            }
        }

    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;

        NativeAdViewHolder(View view) {
            super(view);
            // This adView is the holder's own view, the NativeAdView at the root of ad_unified, so
            // the ad is bound to the row that shows it.
            adView = (NativeAdView) view;

            // populateNativeAd does not fill the media view; the SDK fills it once setNativeAd is
            // called on this adView.
            adView.setMediaView(view.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            adView.setBodyView(view.findViewById(R.id.ad_body));
            adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            adView.setIconView(view.findViewById(R.id.ad_app_icon));
            adView.setPriceView(view.findViewById(R.id.ad_price));
            adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            adView.setStoreView(view.findViewById(R.id.ad_store));
            adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }

        public NativeAdView getAdView() {
            return adView;
        }
    }

    public ImageListAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.items = data;
        inflater = LayoutInflater.from(context);
        adLoader = new AdLoader2(context);
    }

    /**
     * Same pacing as the start screen's showAdThenOpenMain, but only the network "admob"
     * qualifies. With any other value and a matching interval, the image opens as when no ad is
     * ready.
     */
    private void showImageWithAd(int position) {
        // Example with an ad interval of 3: taps at adStep 1 and 2 only raise it to 2 and 3 and
        // open the image; the third tap matches, and if an admob interstitial is loaded it plays
        // and adStep goes back to 1.
        if (Splash_Activity.adsEnabled) {

            if (Splash_Activity.adConfig.getAdInterval() == Splash_Activity.adStep) {

                if (Splash_Activity.adNetwork.equals("admob")) {

                    // If the static interstitial slot is empty and not loading, control falls
                    // through to open the image without changing adStep, so the next tap tries for
                    // an ad again.
                    if (AdManager.interstitialAd != null) {

                        adLoader.dismiss();
                        Splash_Activity.adStep = 1;

                        // The image activity starts before show, so it lies under the interstitial
                        // and is what the user sees once the ad is closed.
                        Intent i = new Intent(context, img_info_Activity.class);
                        i.putExtra("imgpos", position);
                        context.startActivity(i);

                        // The cast requires the adapter to have been built with an Activity
                        // context; any other Context throws ClassCastException here.
                        AdManager.interstitialAd.show((Activity) context);
                        return;

                    } else {
                        if (AdManager.isLoading) {

                            // The Handler binds to the calling thread's looper, the main thread
                            // for a click. Each retry re-runs every check, so an ad that finishes
                            // loading or stops loading is picked up on the next pass a second
                            // later.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showImageWithAd(position);
                                }

                            }, 1000);

                            return;

                        }
                    }

                } else {
                    adLoader.dismiss();
                    openImageInfo(position);
                    return;
                }

            } else {
                Splash_Activity.adStep = Splash_Activity.adStep + 1;
            }

            // Reached after adStep is raised, or when the interval matches but no interstitial is
            // loaded or loading.
            adLoader.dismiss();
            openImageInfo(position);

        } else {

            // With ads disabled, only the image activity starts and the custom tab link is never
            // opened.
            adLoader.dismiss();

            Intent i = new Intent(context, img_info_Activity.class);
            i.putExtra("imgpos", position);
            context.startActivity(i);

        }
    }

    /**
     * Opens the image and, when the configured custom tab URL is non-empty, also launches it in a
     * Chrome Custom Tab; the tab starts after img_info_Activity, so it appears over it.
     */
    private void openImageInfo(int position) {
        adLoader.dismiss();

        Intent i = new Intent(context, img_info_Activity.class);
        i.putExtra("imgpos", position);
        context.startActivity(i);

        if (!Splash_Activity.adConfig.getCustomTabUrl().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();

            builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_200));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package keeps the link from opening in any other browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                customTabsIntent.launchUrl(context, Uri.parse(Splash_Activity.adConfig.getCustomTabUrl()));
            } catch (ActivityNotFoundException e) {
                // Without Chrome the link is not opened.
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = items.get(position);
        if (recyclerViewItem instanceof NativeAd) {
            // Type 2 marks ad rows; 0 covers every other item, and onCreateViewHolder and
            // onBindViewHolder test for 2 in the same way.
            return 2;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the current item, so the cast below matches the holder as
        // long as the list has not changed between create and bind.
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            NativeAd nativeAd = (NativeAd)items.get(position);
            NativeAdView adView = ((NativeAdViewHolder)holder).getAdView();
            populateNativeAd(nativeAd, adView);
        } else {
            ((ImageViewHolder)holder).imageView.setImageResource((int)items.get(position));
            ((ImageViewHolder)holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured when this row was bound and is passed on as
                    // the imgpos extra.
                    adLoader.show();
                    showImageWithAd(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false in both inflates so RecyclerView adds the row view itself; ad rows
        // use the parent's context, image rows the adapter's stored inflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.activity_img_listview, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Holders are reused across rows, so every optional asset is set both ways: hidden with
     * INVISIBLE, keeping its space, when the ad lacks it, and made VISIBLE again when a later ad
     * has it. setNativeAd comes last so the SDK sees the filled views.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());

        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            try {
                ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.getCause();
            }

        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
