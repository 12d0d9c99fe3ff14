// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (shrunk name c.d.b.a.i1.e_2).
package c.d.b.a.i1;

public class e_2 {
}
