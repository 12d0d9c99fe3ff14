// Stand-in for ExoPlayer 2's SimpleExoPlayer: renders nothing; it keeps what it is given and, on prepare,
// checks off the main thread that the source can be reached, then reports ready or an "Unable to connect"
// error (and idle) to its listeners on the main looper.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    public DefaultTrackSelector trackSelector;
    /** The media source given to prepare. */
    public ExtractorMediaSource source;
    public boolean playWhenReady = false;
    public int repeatMode = 0;
    public int playbackState = STATE_IDLE;
    public boolean released = false;
    public List<EventListener> listeners = new ArrayList<>();

    public SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        source = mediaSource;
        playbackState = STATE_BUFFERING;
        final Uri uri = mediaSource.uri;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                String scheme = uri.getScheme();
                // Only checks that the server answers or the file exists; nothing is downloaded or
                // decoded, unlike ExoPlayer, which loads the media and can also fail on content it
                // cannot play.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        connection.setConnectTimeout(8000);
                        connection.connect();
                        connection.disconnect();
                    } catch (IOException e) {
                        error = "Unable to connect to " + uri;
                    }
                } else if (!new File(uri.getPath()).exists()) {
                    error = "File not found: " + uri.getPath();
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        playbackState = message == null ? STATE_READY : STATE_IDLE;
                        for (EventListener listener : new ArrayList<>(listeners)) {
                            if (message != null) {
                                listener.onPlayerError(new ExoPlaybackException(message));
                            }
                            listener.onPlayerStateChanged(playWhenReady, playbackState);
                        }
                    }
                });
            }
        }).start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stores the flag; unlike ExoPlayer, no onPlayerStateChanged follows a change.
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        // Stores the mode without calling onRepeatModeChanged, which ExoPlayer does.
        this.repeatMode = repeatMode;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** No more reports. */
    public void release() {
        released = true;
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
