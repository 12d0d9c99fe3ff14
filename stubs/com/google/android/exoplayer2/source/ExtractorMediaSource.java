// Stand-in for ExoPlayer 2's ExtractorMediaSource: keeps its Uri and the data source factory it came through
// (a CacheDataSourceFactory or a direct DefaultDataSourceFactory).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

public class ExtractorMediaSource {

    public Uri uri;
    public Object factory;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.factory = dataSourceFactory;
    }

    ExtractorMediaSource(Uri uri, Object factory) {
        this.uri = uri;
        this.factory = factory;
    }

    /** Makes sources that read through a cache data source factory. */
    public static class Factory {

        public CacheDataSourceFactory factory;

        public Factory(CacheDataSourceFactory factory) {
            this.factory = factory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, factory);
        }
    }
}
