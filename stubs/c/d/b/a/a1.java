// Stand-in for ExoPlayer 2's SimpleExoPlayer (shrunk name c.d.b.a.a1): renders nothing; it keeps what it is
// given and, on prepare, checks off the main thread that the source can be reached, then reports ready
// (state 3) or an "Unable to connect" error (state 1) to its listeners on the main looper.
package c.d.b.a;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.n1.r;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class a1 {

    public DefaultTrackSelector trackSelector;
    /** The media source given to prepare. */
    public r source;
    public boolean playWhenReady = false;
    public int repeatMode = 0;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public boolean released = false;
    public List<q0.b_2> listeners = new ArrayList<>();

    public a1(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /** prepare(mediaSource). */
    public void a(r mediaSource) {
        source = mediaSource;
        playbackState = 2;
        final Uri uri = mediaSource.uri;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                String scheme = uri.getScheme();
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
                        playbackState = message == null ? 3 : 1;
                        for (q0.b_2 listener : new ArrayList<>(listeners)) {
                            if (message != null) {
                                listener.a(new a0(message));
                            }
                            listener.a(playWhenReady, playbackState);
                        }
                    }
                });
            }
        }).start();
    }

    /** setPlayWhenReady. */
    public void b(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** setRepeatMode (0 off, 1 one, 2 all). */
    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** addListener. */
    public void a(q0.b_2 listener) {
        listeners.add(listener);
    }

    /** getPlaybackState. */
    public int t() {
        return playbackState;
    }

    /** release: no more reports. */
    public void e() {
        released = true;
        listeners.clear();
        playbackState = 1;
    }
}
