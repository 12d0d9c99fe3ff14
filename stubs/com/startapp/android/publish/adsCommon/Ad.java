// Stand-in for the StartApp SDK's Ad: the base of its ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
