// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void A() {
    }

    public void J() {
    }

    public void D(m loadAdError) {
    }

    /** Reports one failed load to every failure callback this listener has. */
    void noFill() {
        D(new LoadAdError());
    }
}
