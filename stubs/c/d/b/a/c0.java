// Stand-in for ExoPlayer 2's ExoPlayerFactory (shrunk name c.d.b.a.c0): makes the player.
package c.d.b.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class c0 {

    /** newSimpleInstance(context, trackSelector). */
    public static a1 a(Context context, DefaultTrackSelector trackSelector) {
        return new a1(trackSelector);
    }
}
