// Stand-in for the AdMob SDK's MobileAds under its shrunk name: initialising does nothing here.
package c.d.b.c.a;

import android.content.Context;

public class h_2 {
    /** initialize */
    public static void a(Context context, String appId) {
    }
}
