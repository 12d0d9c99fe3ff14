// Stand-in for ExoPlayer 2's Timeline (shrunk name c.d.b.a.b1): only passed to listeners, never built here.
package c.d.b.a;

public class b1 {
}
