/*
 * Fills each folder row with the folder's name and a line built from the plural video count and
 * the size from SizeFormatter. removeFolders deletes folders from the shared list by path.
 */
package com.valrovel.videodownloader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.model.VideoFolder;
import com.valrovel.videodownloader.util.SizeFormatter;

import java.util.Iterator;
import java.util.List;

/** The video folders, each with its video count and size. */
public class FolderAdapter extends SelectableAdapter<VideoFolder> {

    public FolderAdapter(Context context, List<VideoFolder> folders) {
        super(context, folders, R.layout.vp_item_folder);
    }

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument.
     */
    @Override
    void bind(View row, VideoFolder folder) {
        ((TextView) row.findViewById(R.id.vp_folder_name)).setText(folder.getName());
        ((TextView) row.findViewById(R.id.vp_folder_info)).setText(context.getResources()
                .getQuantityString(R.plurals.vp_videos, folder.getCount(), folder.getCount())
                + ", " + SizeFormatter.format(folder.getSize(), false));
    }

    /** Drops the folders whose path is in paths. */
    public void removeFolders(List<String> paths) {
        // Removing through the iterator avoids the ConcurrentModificationException that a for-each
        // removal would throw. Only the data changes here, so the caller must call
        // notifyDataSetChanged afterwards.
        for (Iterator<VideoFolder> it = items.iterator(); it.hasNext(); ) {
            if (paths.contains(it.next().getPath())) {
                it.remove();
            }
        }
    }
}
