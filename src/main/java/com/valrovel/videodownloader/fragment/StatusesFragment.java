/*
 * Points FilesFragment at the .Statuses folder under external storage and turns Save on.
 * Subclasses narrow the listing by file type.
 */
package com.valrovel.videodownloader.fragment;

import android.os.Environment;

/**
 * WhatsApp's status files, each with a Save button that copies it into the app's WhatsApp folder.
 */
public abstract class StatusesFragment extends FilesFragment {

    @Override
    protected String getFolder() {
        return Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    }

    @Override
    protected boolean canSave() {
        return true;
    }
}
