// Stand-in for the RoundedHorizontalProgress library's bar: a plain horizontal ProgressBar (max 100) that
// can move to a value at once or animated.
package com.sasank.roundedhorizontalprogress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /** Moves from the current progress to {@code to}. */
    public void animateProgress(int duration, int to) {
        animateProgress(duration, getProgress(), to);
    }

    /** Moves from {@code from} to {@code to}; a duration of 0 sets it at once. */
    public void animateProgress(int duration, int from, int to) {
        if (duration == 0) {
            setProgress(to);
        } else {
            ObjectAnimator.ofInt(this, "progress", from, to).setDuration(duration).start();
        }
    }
}
