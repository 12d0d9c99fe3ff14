// Replacement for the PRDownloader library's DownloadRequest: downloads the URL over
// HttpURLConnection on a background thread into dirPath/fileName + ".part", renames it to dirPath/fileName on
// success, and tells its listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    public static final AtomicInteger nextId = new AtomicInteger(1);

    public String url;
    public String dirPath;
    public String fileName;
    public File partFile;
    /** 0 until started. */
    public int id;
    public volatile boolean cancelled = false;
    public OnStartOrResumeListener startListener;
    /**
     * Stored but never called: this stub has no pause, whereas PRDownloader can pause a download
     * and resume it later.
     */
    public OnPauseListener pauseListener;
    public OnCancelListener cancelListener;
    public OnProgressListener progressListener;
    public OnDownloadListener downloadListener;
    public Handler main = new Handler(Looper.getMainLooper());

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        partFile = new File(dirPath, fileName + ".part");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Begins the download and returns its id. */
    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        id = nextId.getAndIncrement();
        synchronized (PRDownloader.requests) {
            PRDownloader.requests.put(id, this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
        return id;
    }

    public void download() {
        post(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStartOrResume();
                }
            }
        });
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(new Error(true, false, "HTTP " + code + " " + connection.getResponseMessage(), code));
                connection.disconnect();
                return;
            }
            final long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            long done = 0;
            InputStream in = connection.getInputStream();
            // The part file is always opened fresh, so every download starts again from byte zero;
            // PRDownloader instead resumes from a partial file.
            OutputStream out = new FileOutputStream(partFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long soFar = done;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled && progressListener != null) {
                                progressListener.onProgress(new Progress(soFar, total));
                            }
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            if (cancelled) {
                partFile.delete();
                return;
            }
            partFile.renameTo(new File(dirPath, fileName));
            synchronized (PRDownloader.requests) {
                PRDownloader.requests.remove(id);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled && downloadListener != null) {
                        downloadListener.onDownloadComplete();
                    }
                }
            });
        } catch (IOException e) {
            if (cancelled) {
                partFile.delete();
                return;
            }
            fail(new Error(false, true, e.getMessage() != null ? e.getMessage() : e.toString(), 0));
        }
    }

    /** Stops the download, removes the part file and tells the cancel listener. */
    public void cancel() {
        cancelled = true;
        partFile.delete();
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public void fail(final Error error) {
        synchronized (PRDownloader.requests) {
            PRDownloader.requests.remove(id);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && downloadListener != null) {
                    downloadListener.onError(error);
                }
            }
        });
    }

    public void post(Runnable runnable) {
        main.post(runnable);
    }
}
