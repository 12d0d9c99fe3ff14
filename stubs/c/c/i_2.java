// Replacement for the PRDownloader library's Progress (shrunk name c.c.i_2).
package c.c;

public class i_2 {

    /** Bytes downloaded so far. */
    public long a;
    /** Total bytes, from Content-Length (-1 when the server gives none). */
    public long b;

    public i_2(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
