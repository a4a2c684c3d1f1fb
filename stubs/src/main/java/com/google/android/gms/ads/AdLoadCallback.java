// Stand-in for the ad SDK's AdLoadCallback: result of loading a full-screen ad, empty by default.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
