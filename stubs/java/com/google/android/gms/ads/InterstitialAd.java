// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends l {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        f(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        d(listener);
    }

    public void loadAd(AdRequest request) {
        c(request);
    }

    public void show() {
        i();
    }
}
