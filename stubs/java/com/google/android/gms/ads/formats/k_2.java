// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads.formats;

public abstract class k_2 {
    public interface a_2 {
        void r(k_2 nativeAd);
    }
}
