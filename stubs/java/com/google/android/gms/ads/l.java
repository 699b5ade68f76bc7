// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    private c_2 listener;

    public l(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    /** Answers "no fill" later on the main looper, to the listener set by then. */
    public void c(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.noFill();
            }
        });
    }

    public boolean b() {
        return false;
    }

    public void i() {
    }
}
