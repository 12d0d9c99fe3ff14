// Stand-in for the AdMob SDK's InterstitialAd under its shrunk name: loads only when a test sets loaded.
package c.d.b.c.a;

import android.content.Context;

public class g_2 {
    public boolean loaded;
    public b_2 adListener;

    public g_2(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** loadAd */
    public void a(d_2 request) {
    }

    /** setAdListener */
    public void a(b_2 listener) {
        adListener = listener;
    }

    /** isLoaded */
    public boolean b() {
        return loaded;
    }

    /** show: does nothing; a test fires adListener.a() for the close. */
    public void c() {
    }
}
