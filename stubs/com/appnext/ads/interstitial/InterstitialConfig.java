// Stand-in for the Appnext SDK's InterstitialConfig: the settings the code writes, unused here.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    public boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
