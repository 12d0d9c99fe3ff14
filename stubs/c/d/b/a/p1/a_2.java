// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (shrunk name c.d.b.a.p1.a_2): only its Factory is used.
package c.d.b.a.p1;

import c.d.b.a.r1.q;

public class a_2 {

    /** AdaptiveTrackSelection.Factory(bandwidthMeter). */
    public static class d_2 {

        public q bandwidthMeter;

        public d_2(q bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
