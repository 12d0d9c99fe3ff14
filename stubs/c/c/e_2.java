// Replacement for the PRDownloader library's OnProgressListener (shrunk name c.c.e_2).
package c.c;

public interface e_2 {
    /** onProgress. */
    void a(i_2 progress);
}
