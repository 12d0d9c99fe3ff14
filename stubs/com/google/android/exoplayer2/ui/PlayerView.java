// Stand-in for ExoPlayer 2's PlayerView: a FrameLayout that holds the player (it draws no video).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.a1;

public class PlayerView extends FrameLayout {

    public a1 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(a1 player) {
        this.player = player;
    }

    /** hideController: there is no controller to hide. */
    public void c() {
    }
}
