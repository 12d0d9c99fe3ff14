// Stand-in for ExoPlayer 2's PlaybackParameters (shrunk name c.d.b.a.o0): only named by the listener.
package c.d.b.a;

public class o0 {
}
