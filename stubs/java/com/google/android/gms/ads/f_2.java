// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

public class f_2 {
    public static final f_2 BANNER = new f_2();
}
