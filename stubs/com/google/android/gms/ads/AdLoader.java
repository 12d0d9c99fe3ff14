// Stand-in for the AdMob SDK's AdLoader: keeps its listeners and never loads; last holds the newest one.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static AdLoader last;
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    public AdListener adListener;

    /**
     * Never loads, so neither nativeListener nor adListener is called, unlike AdMob's loader,
     * which reports a loaded ad or a failure.
     */
    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            last = loader;
            return loader;
        }
    }
}
