// Stand-in for the Start.io SDK (ad services are not rebuilt): shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Initializes nothing here, unlike the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
