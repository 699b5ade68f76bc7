/*
 * Configures X_DownloadActivity for Twitter. Hosts containing twitter.com are accepted, and videos
 * are saved into RootDirectoryTwitter. The app button opens com.twitter.android.
 */
package com.valrovel.videodownloader.activity;

import com.valrovel.videodownloader.util.AppUtils;

/**
 * Downloads the videos of twitter.com links.
 */
public class X_TwitterActivity extends X_DownloadActivity {

    @Override
    protected String getSite() {
        return "twitter.com";
    }

    @Override
    protected String getFolder() {
        return AppUtils.RootDirectoryTwitter;
    }

    @Override
    protected String getAppPackage() {
        return "com.twitter.android";
    }
}
