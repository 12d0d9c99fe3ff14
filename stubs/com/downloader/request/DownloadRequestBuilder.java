// Replacement for the PRDownloader library's DownloadRequestBuilder.
package com.downloader.request;

/**
 * Takes only the url, folder and file name; PRDownloader's builder also sets timeouts, headers and
 * a tag.
 */
public class DownloadRequestBuilder {

    public String url;
    public String dirPath;
    public String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
