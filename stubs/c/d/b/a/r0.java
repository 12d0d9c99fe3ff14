// Stand-in for the default bodies of ExoPlayer 2's Player.EventListener methods (shrunk name c.d.b.a.r0).
package c.d.b.a;

public class r0 {

    /** Default onPositionDiscontinuity: nothing. */
    public static void a(q0.b_2 listener, int reason) {
    }

    /** Default onIsPlayingChanged: nothing. */
    public static void a(q0.b_2 listener, boolean isPlaying) {
    }

    /** Default onTimelineChanged(timeline, reason): forwards with no manifest. */
    public static void a(q0.b_2 listener, b1 timeline, int reason) {
        listener.a(timeline, null, reason);
    }
}
