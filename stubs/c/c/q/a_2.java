// Replacement for the PRDownloader library's DownloadRequest (shrunk name c.c.q.a_2): downloads the URL over
// HttpURLConnection on a background thread into dirPath/fileName + ".part", renames it to dirPath/fileName on
// success, and tells its listeners on the main thread.
package c.c.q;

import android.os.Handler;
import android.os.Looper;

import c.c.b_2;
import c.c.c_2;
import c.c.d_2;
import c.c.e_2;
import c.c.f_2;
import c.c.g_2;
import c.c.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {

    public static final AtomicInteger nextId = new AtomicInteger(1);

    public String url;
    public String dirPath;
    public String fileName;
    public File partFile;
    /** 0 until started. */
    public int id;
    public volatile boolean cancelled = false;
    public f_2 startListener;
    public d_2 pauseListener;
    public b_2 cancelListener;
    public e_2 progressListener;
    public c_2 downloadListener;
    public Handler main = new Handler(Looper.getMainLooper());

    public a_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        partFile = new File(dirPath, fileName + ".part");
    }

    /** setOnStartOrResumeListener. */
    public a_2 a(f_2 listener) {
        startListener = listener;
        return this;
    }

    /** setOnPauseListener. */
    public a_2 a(d_2 listener) {
        pauseListener = listener;
        return this;
    }

    /** setOnCancelListener. */
    public a_2 a(b_2 listener) {
        cancelListener = listener;
        return this;
    }

    /** setOnProgressListener. */
    public a_2 a(e_2 listener) {
        progressListener = listener;
        return this;
    }

    /** start: begins the download and returns its id. */
    public int a(c_2 listener) {
        downloadListener = listener;
        id = nextId.getAndIncrement();
        synchronized (g_2.requests) {
            g_2.requests.put(id, this);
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
                    startListener.a();
                }
            }
        });
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(new c.c.a_2(true, false, "HTTP " + code + " " + connection.getResponseMessage(), code));
                connection.disconnect();
                return;
            }
            final long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            long done = 0;
            InputStream in = connection.getInputStream();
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
                                progressListener.a(new i_2(soFar, total));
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
            synchronized (g_2.requests) {
                g_2.requests.remove(id);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled && downloadListener != null) {
                        downloadListener.a();
                    }
                }
            });
        } catch (IOException e) {
            if (cancelled) {
                partFile.delete();
                return;
            }
            fail(new c.c.a_2(false, true, e.getMessage() != null ? e.getMessage() : e.toString(), 0));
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
                    cancelListener.a();
                }
            }
        });
    }

    public void fail(final c.c.a_2 error) {
        synchronized (g_2.requests) {
            g_2.requests.remove(id);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && downloadListener != null) {
                    downloadListener.a(error);
                }
            }
        });
    }

    public void post(Runnable runnable) {
        main.post(runnable);
    }
}
