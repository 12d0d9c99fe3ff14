// Stand-in for Facebook Audience Network's banner AdView: an empty view that never loads; last holds the newest one.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public static AdView last;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        last = this;
    }

    public void loadAd() {
    }
}
