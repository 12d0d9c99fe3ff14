// Stand-in for Facebook Audience Network's InterstitialAd: loads only when a test sets loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public boolean loaded;
    public InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Does nothing; a test fires adListener.onInterstitialDismissed for the close. */
    public void show() {
    }
}
