// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): no ad ever fills.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {
    }
}
