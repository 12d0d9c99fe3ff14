package app.news.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A news template as the server describes it; read and written with Gson, and Serializable so a
 * list of them fits in an Intent.
 */
public class Video implements Serializable {
    private int id;
    private String name;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("preview_url")
    private String previewUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
