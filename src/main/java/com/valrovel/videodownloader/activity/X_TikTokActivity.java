/*
 * Configures X_DownloadActivity for hosts containing sck.io. Videos are saved into
 * RootDirectorySnackVideo, and the app button opens com.kwai.bulldog.
 */
package com.valrovel.videodownloader.activity;

import com.valrovel.videodownloader.util.AppUtils;

/**
 * Downloads the videos of Snack Video (sck.io) links.
 */
public class X_TikTokActivity extends X_DownloadActivity {

    @Override
    protected String getSite() {
        return "sck.io";
    }

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectorySnackVideo;
    }

    @Override
    protected String getAppPackage() {
        return "com.kwai.bulldog";
    }
}
