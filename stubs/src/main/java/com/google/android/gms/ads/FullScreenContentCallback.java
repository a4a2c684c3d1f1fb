// Stand-in for the ad SDK's FullScreenContentCallback: full-screen ad show/dismiss events, empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
