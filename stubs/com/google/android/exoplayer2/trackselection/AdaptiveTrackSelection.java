// Stand-in for ExoPlayer 2's AdaptiveTrackSelection: only its Factory is used.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory {

        public DefaultBandwidthMeter bandwidthMeter;

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
