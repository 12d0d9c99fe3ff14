// Stand-in for Facebook Audience Network's Ad: marks an ad object.
package com.facebook.ads;

public interface Ad {
}
