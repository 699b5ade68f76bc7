// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }
}
