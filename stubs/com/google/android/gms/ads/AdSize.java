// Stand-in for the AdMob SDK's AdSize: only the banner size the code names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize k = new AdSize();
}
