// Stand-in for the ad SDK's NativeAdOptions: empty options built with NativeAdOptions.Builder.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
