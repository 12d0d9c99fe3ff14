// Stand-in for ExoPlayer 2's DefaultTrackSelector: keeps the track selection factory it is given.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public AdaptiveTrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
