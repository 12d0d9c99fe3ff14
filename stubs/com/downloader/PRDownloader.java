// Replacement for the PRDownloader library's PRDownloader entry point.
package com.downloader;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class PRDownloader {

    /** The downloads still running, by id. */
    public static final Map<Integer, DownloadRequest> requests = new HashMap<>();

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download, removes its part file and tells its cancel listener. */
    public static void cancel(int downloadId) {
        DownloadRequest request;
        synchronized (requests) {
            request = requests.remove(downloadId);
        }
        if (request != null) {
            request.cancel();
        }
    }
}
