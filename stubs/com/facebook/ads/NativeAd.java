// Stand-in for Facebook Audience Network's NativeAd: never loads and has no assets; last holds the newest one.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public static NativeAd last;
    public NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        last = this;
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    /**
     * Never loads and never calls adListener, unlike the real ad, which reports onAdLoaded or
     * onError.
     */
    public void loadAd() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
