// Stand-in for the StartApp SDK's StartAppAd: there is no ad, so showAd answers adNotDisplayed at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public AdDisplayListener displayListener;

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        displayListener = listener;
        listener.adNotDisplayed(this);
    }
}
