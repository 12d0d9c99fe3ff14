// Stand-in for ExoPlayer 2's Player interface: its states, the repeat mode the app uses and the event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int REPEAT_MODE_ALL = 2;

    /** The callbacks the app overrides; three have default bodies that the app calls. */
    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        default void onPositionDiscontinuity(int reason) {
        }

        void onRepeatModeChanged(int repeatMode);

        void onSeekProcessed();

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        void onPlayerError(ExoPlaybackException error);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        /** Forwards with no manifest. */
        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackSuppressionReasonChanged(int reason);
    }
}
