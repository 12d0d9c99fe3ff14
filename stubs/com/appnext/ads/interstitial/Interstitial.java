// Stand-in for the Appnext SDK's Interstitial: loads only when a test sets loaded; keeps its callbacks.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    public boolean loaded;
    public OnAdOpened onAdOpened;
    public OnAdClicked onAdClicked;
    public OnAdClosed onAdClosed;
    public OnAdError onAdError;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void loadAd() {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Does nothing; a test fires onAdClosed for the close. */
    public void showAd() {
    }
}
