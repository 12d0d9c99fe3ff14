// Stand-in for ExoPlayer 2's SimpleCache: keeps its folder and evictor.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {

    public File dir;
    public LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
        this.dir = dir;
        this.evictor = evictor;
    }
}
