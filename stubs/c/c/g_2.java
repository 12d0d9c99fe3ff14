// Replacement for the PRDownloader library's PRDownloader entry point (shrunk name c.c.g_2).
package c.c;

import c.c.q.a_2;
import c.c.q.b_2;

import java.util.HashMap;
import java.util.Map;

public class g_2 {

    /** The downloads still running, by id. */
    public static final Map<Integer, a_2> requests = new HashMap<>();

    /** download(url, dirPath, fileName). */
    public static b_2 a(String url, String dirPath, String fileName) {
        return new b_2(url, dirPath, fileName);
    }

    /** cancel(downloadId): stops it, removes its part file and tells its cancel listener. */
    public static void a(int downloadId) {
        a_2 request;
        synchronized (requests) {
            request = requests.remove(downloadId);
        }
        if (request != null) {
            request.cancel();
        }
    }
}
