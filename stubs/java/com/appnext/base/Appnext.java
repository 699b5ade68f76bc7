// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /**
     * Initializes nothing here, unlike the SDK.
     */
    public static void init(Context context) {
    }
}
