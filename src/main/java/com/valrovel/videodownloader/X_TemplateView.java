package com.valrovel.videodownloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.k_2;

/**
 * The layout slot (my_template, my_mid_template) that holds a loaded AdMob native ad.
 */
public class X_TemplateView extends FrameLayout {
    private k_2 nativeAd;

    public X_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // A null background leaves the one given in the layout.
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    // UnifiedNativeAd is a k_2, so this serves both names the callers use.
    public void setNativeAd(k_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
