// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (shrunk name c.d.b.a.r1.q): measures nothing.
package c.d.b.a.r1;

public class q {
}
