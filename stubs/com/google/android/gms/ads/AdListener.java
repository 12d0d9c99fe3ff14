// Stand-in for the AdMob SDK's AdListener: callbacks are no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
