package app.news.core.util;

import java.io.File;
import java.util.Comparator;

/**
 * Holds a shared comparator that sorts files by last-modified time, newest first.
 */
public class FileSorter {

    /**
     * Newest first, by last-modified time.
     */
    public static Comparator<File> comparator = (first, second) -> Long.compare(second.lastModified(), first.lastModified());
}
