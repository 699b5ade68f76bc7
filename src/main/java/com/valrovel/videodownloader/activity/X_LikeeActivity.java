/*
 * Configures X_DownloadActivity with the bare text "likee", so any host containing it passes.
 * Videos are saved into RootDirectoryLikee, and the app button opens video.like.
 */
package com.valrovel.videodownloader.activity;

import com.valrovel.videodownloader.util.AppUtils;

/**
 * Downloads the videos of likee links.
 */
public class X_LikeeActivity extends X_DownloadActivity {

    @Override
    protected String getSite() {
        return "likee";
    }

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryLikee;
    }

    @Override
    protected String getAppPackage() {
        return "video.like";
    }
}
