// Replacement for the PRDownloader library's OnStartOrResumeListener (shrunk name c.c.f_2).
package c.c;

public interface f_2 {
    /** onStartOrResume. */
    void a();
}
