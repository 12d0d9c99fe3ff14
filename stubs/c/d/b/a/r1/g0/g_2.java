// Stand-in for ExoPlayer 2's CacheDataSourceFactory (shrunk name c.d.b.a.r1.g0.g_2): reads through the cache.
package c.d.b.a.r1.g0;

import c.d.b.a.r1.s;

public class g_2 {

    public u cache;
    public s upstream;

    public g_2(u cache, s upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }
}
