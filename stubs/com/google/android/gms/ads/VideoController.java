// Stand-in for the AdMob SDK's VideoController: a() (hasVideoContent) is false; a test may override it.
package com.google.android.gms.ads;

public class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** onVideoEnd. */
        public void a() {
        }
    }
}
