// Stand-in for ExoPlayer 2's TrackSelectionArray (shrunk name c.d.b.a.p1.g_2): only named by the listener.
package c.d.b.a.p1;

public class g_2 {
}
