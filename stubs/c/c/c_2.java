// Replacement for the PRDownloader library's OnDownloadListener (shrunk name c.c.c_2).
package c.c;

public interface c_2 {
    /** onDownloadComplete. */
    void a();

    /** onError. */
    void a(a_2 error);
}
