// Stand-in for Google Mobile Ads SDK (play-services-ads) NativeAdOptions.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
