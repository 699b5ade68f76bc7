/*
 * Process-wide static holders for ad IDs and links, filled from the first entry of the remote ad
 * configuration reply.
 */
package com.valrovel.videodownloader;

public class AdConfig {
    public static String ADMOB_BANNER_AD;
    public static String ADMOB_NATIVE_AD;
    public static String ADMOB_INTER_AD;
    public static String MOREAPPS;
    public static String PRIVACY_POLICY;
    public static String STARTAPPAD;
    public static boolean ADMOB_FETCH_IDS = true;
    public static boolean isActive_adMob = true;
}
