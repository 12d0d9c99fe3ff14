// Stand-in for the AdMob SDK's banner AdView: an empty view that never loads; last holds the newest one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public static AdView last;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
        last = this;
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        last = this;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
