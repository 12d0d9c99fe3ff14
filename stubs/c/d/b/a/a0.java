// Stand-in for ExoPlayer 2's ExoPlaybackException (shrunk name c.d.b.a.a0): the error a player reports to its listeners.
package c.d.b.a;

public class a0 extends Exception {

    public a0(String message) {
        super(message);
    }
}
