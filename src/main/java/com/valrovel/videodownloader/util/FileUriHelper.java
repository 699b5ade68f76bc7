/*
 * Maps a File to a content Uri by the fixed authority, for sharing a file with other apps or with
 * the media player.
 */
package com.valrovel.videodownloader.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Gives a content Uri for a file under external storage through the app's FileProvider (the
 * manifest's provider entry and res/xml/file_paths.xml).
 */
public class FileUriHelper {
    /**
     * Must equal the provider's authority in the manifest, or getUriForFile throws
     * IllegalArgumentException; it also throws for a file outside the configured roots.
     */
    private static final String AUTHORITY = "com.valrovel.videodownloader.provider";

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
