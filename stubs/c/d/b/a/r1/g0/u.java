// Stand-in for ExoPlayer 2's SimpleCache (shrunk name c.d.b.a.r1.g0.u): keeps its folder and evictor.
package c.d.b.a.r1.g0;

import java.io.File;

public class u {

    public File dir;
    public t evictor;

    public u(File dir, t evictor) {
        this.dir = dir;
        this.evictor = evictor;
    }
}
