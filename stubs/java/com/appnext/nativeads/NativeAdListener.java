// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class NativeAdListener {
    public void onAdLoaded(NativeAd ad, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked(NativeAd ad) {
    }

    public void adImpression(NativeAd ad) {
    }

    public void onError(NativeAd ad, AppnextError error) {
    }
}
