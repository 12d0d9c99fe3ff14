// Stand-in for ExoPlayer 2's DefaultTrackSelector: keeps the track selection factory it is given.
package com.google.android.exoplayer2.trackselection;

import c.d.b.a.p1.a_2;

public class DefaultTrackSelector {

    public a_2.d_2 trackSelectionFactory;

    public DefaultTrackSelector(a_2.d_2 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
