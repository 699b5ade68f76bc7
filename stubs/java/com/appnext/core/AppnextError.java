// Stand-in for the Appnext SDK (ad services are not rebuilt): no ad ever fills.
package com.appnext.core;

public class AppnextError {
}
