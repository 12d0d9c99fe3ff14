// Stand-in for the Appnext SDK's Appnext: initialising does nothing here.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
