// Replacement for the PRDownloader library's OnCancelListener (shrunk name c.c.b_2).
package c.c;

public interface b_2 {
    /** onCancel. */
    void a();
}
