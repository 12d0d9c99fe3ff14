// Stand-in for the AdMob SDK's AdListener: callbacks are no-ops (a() closed, d() loaded, f() opened).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void d() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
