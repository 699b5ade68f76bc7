// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What NativeAd and NativeBannerAd share: an ad that never loads, so it has no content. */
public abstract class NativeAdBase implements Ad {
    NativeAdListener listener;

    /** Answers "no fill" later on the main looper, to the listener set by then. */
    void answerNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
