// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

public class e_2 {
    public static class a_2 {
        public a_2 c(String testDeviceId) {
            return this;
        }

        public e_2 d() {
            return new e_2();
        }
    }
}
