// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
