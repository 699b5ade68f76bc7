// Stand-in for the Start.io SDK (ad services are not rebuilt): shows no ads.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    /**
     * Enables nothing here, unlike the SDK.
     */
    public static void enableAutoInterstitial() {
    }
}
