// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
