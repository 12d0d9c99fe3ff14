// Stand-in for ExoPlayer 2's ExtractorMediaSource (shrunk name c.d.b.a.n1.r): keeps its Uri and the data
// source factory it came through (a c.d.b.a.r1.g0.g_2 cache factory or a direct c.d.b.a.r1.s).
package c.d.b.a.n1;

import android.net.Uri;
import android.os.Handler;

import c.d.b.a.i1.e_2;
import c.d.b.a.r1.g0.g_2;
import c.d.b.a.r1.s;

public class r {

    public Uri uri;
    public Object factory;

    public r(Uri uri, s dataSourceFactory, e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.factory = dataSourceFactory;
    }

    r(Uri uri, Object factory) {
        this.uri = uri;
        this.factory = factory;
    }

    /** ExtractorMediaSource.Factory over a cache data source factory. */
    public static class d_2 {

        public g_2 factory;

        public d_2(g_2 factory) {
            this.factory = factory;
        }

        /** createMediaSource(uri). */
        public r a(Uri uri) {
            return new r(uri, factory);
        }
    }
}
