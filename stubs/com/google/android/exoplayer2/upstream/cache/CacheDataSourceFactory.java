// Stand-in for ExoPlayer 2's CacheDataSourceFactory: reads through the cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class CacheDataSourceFactory {

    public SimpleCache cache;
    public DefaultDataSourceFactory upstream;

    public CacheDataSourceFactory(SimpleCache cache, DefaultDataSourceFactory upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }
}
