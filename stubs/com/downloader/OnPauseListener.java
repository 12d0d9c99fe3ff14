// Replacement for the PRDownloader library's OnPauseListener; never called, downloads are not paused.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
