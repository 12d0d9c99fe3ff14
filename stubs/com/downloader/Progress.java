// Replacement for the PRDownloader library's Progress.
package com.downloader;

public class Progress {

    public long currentBytes;
    /** From Content-Length (-1 when the server gives none). */
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
