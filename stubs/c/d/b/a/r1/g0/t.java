// Stand-in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor (shrunk name c.d.b.a.r1.g0.t): keeps its size limit.
package c.d.b.a.r1.g0;

public class t {

    public long maxBytes;

    public t(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
