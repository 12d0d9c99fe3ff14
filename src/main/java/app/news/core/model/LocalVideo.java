package app.news.core.model;

/**
 * A video file the user made, as My Videos lists it.
 */
public class LocalVideo {
    public String name;
    public String path;
    public int height;
    public int width;

    public LocalVideo(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getPath() {
        return path;
    }
}
