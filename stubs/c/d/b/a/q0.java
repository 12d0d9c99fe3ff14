// Stand-in for ExoPlayer 2's Player interface (shrunk name c.d.b.a.q0): holds the event listener.
package c.d.b.a;

import c.d.b.a.p1.g_2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface q0 {

    /** Player.EventListener, with the callbacks the app overrides. */
    interface b_2 {
        /** onLoadingChanged. */
        void a(boolean isLoading);

        /** onPositionDiscontinuity. */
        void a(int reason);

        /** onRepeatModeChanged. */
        void c(int repeatMode);

        /** onSeekProcessed. */
        void a();

        /** onShuffleModeEnabledChanged. */
        void b(boolean shuffleModeEnabled);

        /** onPlaybackParametersChanged. */
        void a(o0 playbackParameters);

        /** onIsPlayingChanged. */
        void c(boolean isPlaying);

        /** onPlayerError. */
        void a(a0 error);

        /** onTracksChanged. */
        void a(TrackGroupArray trackGroups, g_2 trackSelections);

        /** onTimelineChanged(timeline, reason). */
        void a(b1 timeline, int reason);

        /** onTimelineChanged(timeline, manifest, reason). */
        void a(b1 timeline, Object manifest, int reason);

        /** onPlayerStateChanged(playWhenReady, playbackState). */
        void a(boolean playWhenReady, int playbackState);

        /** onPlaybackSuppressionReasonChanged. */
        void b(int reason);
    }
}
