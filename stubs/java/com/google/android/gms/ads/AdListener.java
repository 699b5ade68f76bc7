// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    private static final int NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Reports one failed load to both failure callbacks. */
    void noFill() {
        onAdFailedToLoad(new LoadAdError());
        onAdFailedToLoad(NO_FILL);
    }
}
