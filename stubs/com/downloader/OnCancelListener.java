// Replacement for the PRDownloader library's OnCancelListener.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
