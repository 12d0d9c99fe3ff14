// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (shrunk name c.d.b.a.r1.s): the direct (uncached) source factory.
package c.d.b.a.r1;

import android.content.Context;

public class s {

    public Context context;
    public String userAgent;

    public s(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
