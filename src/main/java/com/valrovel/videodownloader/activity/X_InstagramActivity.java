/*
 * Configures X_DownloadActivity for Instagram. Hosts containing instagram.com are accepted, and
 * videos are saved into RootDirectoryInstagram. The app button opens com.instagram.android.
 */
package com.valrovel.videodownloader.activity;

import com.valrovel.videodownloader.util.AppUtils;

/**
 * Downloads the videos of instagram.com links.
 */
public class X_InstagramActivity extends X_DownloadActivity {

    @Override
    protected String getSite() {
        return "instagram.com";
    }

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryInstagram;
    }

    @Override
    protected String getAppPackage() {
        return "com.instagram.android";
    }
}
