// Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader extends d_2 {
    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder extends d_2.a_2 {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        @Override
        public AdLoader a() {
            return new AdLoader();
        }

        public AdLoader build() {
            return a();
        }
    }
}
