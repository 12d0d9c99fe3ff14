// Replacement for the PRDownloader library's DownloadRequestBuilder (shrunk name c.c.q.b_2).
package c.c.q;

public class b_2 {

    public String url;
    public String dirPath;
    public String fileName;

    public b_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** build. */
    public a_2 a() {
        return new a_2(url, dirPath, fileName);
    }
}
