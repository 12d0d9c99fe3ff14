package app.news.core.display;

import android.content.res.Resources;

public class DpUtils {

    /**
     * Converts density-independent pixels to whole pixels on this device's screen.
     */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
