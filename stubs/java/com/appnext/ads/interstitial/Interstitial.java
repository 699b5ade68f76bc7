// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    /**
     * Click, close and load callbacks are dropped here, while the SDK keeps and calls them.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    /** Answers "no fill" later on the main looper, to the callback set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdError != null) {
                onAdError.adError("no fill");
            }
        });
    }

    /**
     * Never true here, as no load succeeds.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
