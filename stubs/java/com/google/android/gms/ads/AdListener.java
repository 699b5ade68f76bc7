// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdListener extends c_2 {
    private static final int NO_FILL = 3;

    public void G() {
    }

    public void K() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    void noFill() {
        super.noFill();
        onAdFailedToLoad(new LoadAdError());
        onAdFailedToLoad(NO_FILL);
    }
}
