// Stand-in for the AdMob SDK's UnifiedNativeAd: the getters the code reads; abstract, a test supplies the ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    /** headline */
    public abstract String e();

    /** body */
    public abstract String c();

    /** call to action */
    public abstract String d();

    /** icon */
    public abstract Image f();

    /** star rating */
    public abstract Double i();

    /** advertiser */
    public abstract String b();

    /** video controller */
    public abstract VideoController k();

    public abstract static class Image {
        /** drawable */
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
