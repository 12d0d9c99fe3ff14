// Stand-in for ExoPlayer 2's Util (shrunk name c.d.b.a.s1.k0): only getUserAgent.
package c.d.b.a.s1;

import android.content.Context;
import android.os.Build;

public class k0 {

    /** getUserAgent(context, applicationName). */
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
