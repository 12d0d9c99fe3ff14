// Stand-in for ExoPlayer 2's Timeline: only passed to listeners, never built here.
package com.google.android.exoplayer2;

public class Timeline {
}
