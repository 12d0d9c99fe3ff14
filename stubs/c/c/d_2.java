// Replacement for the PRDownloader library's OnPauseListener (shrunk name c.c.d_2); never called, downloads are not paused.
package c.c;

public interface d_2 {
    void onPause();
}
