// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.k_2;

public class d_2 {
    /** A native load has no failure listener, so it reports nothing. */
    public void a(e_2 request) {
    }

    public static class a_2 {
        public a_2(Context context, String adUnitId) {
        }

        public a_2 e(k_2.a_2 listener) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
