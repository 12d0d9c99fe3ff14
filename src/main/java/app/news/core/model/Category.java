package app.news.core.model;

import java.io.Serializable;

/**
 * A template category as the server lists it. Serializable so a list of them fits in an Intent.
 */
public class Category implements Serializable {
    public int id;
    public String name;
}
