/*
 * Subclasses choose the folder and may narrow accept or turn on canSave. onCreateView builds a
 * three-column grid. Each onResume makes sure the app folders exist, re-reads the folder and sets
 * a fresh FilesAdapter on the grid. The adapter binds files to FileHolders, and their taps call
 * the fragment's openFile and saveFile. Those methods use getContext(), so they need the fragment
 * to be attached.
 */
package com.valrovel.videodownloader.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrovel.videodownloader.R;
import com.valrovel.videodownloader.util.AppUtils;
import com.valrovel.videodownloader.util.FileUriHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the files of one folder in a grid, newest first, each with its thumbnail and name. A tap
 * opens the file in another app. Where saving is on (the WhatsApp statuses), each item also has a
 * Save button that copies the file into the app's WhatsApp folder. The list is read again on each
 * resume, so files added meanwhile show up.
 */
public abstract class FilesFragment extends Fragment {

    RecyclerView filesGrid;

    // The folder to list. AppUtils.createFileFolder() has run before this is asked.
    protected abstract String getFolder();

    // Which files of the folder are listed. Hidden files (such as .nomedia) are left out.
    protected boolean accept(File file) {
        // Directories are rejected as well, so subfolders never appear.
        return file.isFile() && !file.getName().startsWith(".");
    }

    /**
     * Off by default; StatusesFragment turns it on.
     */
    protected boolean canSave() {
        return false;
    }

    /**
     * Compares against the lowercased name, so extensions must be passed in lowercase with their
     * dot. "CLIP.MP4" matches ".mp4".
     */
    protected static boolean hasExtension(File file, String... extensions) {
        String name = file.getName().toLowerCase();
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files, container, false);
        filesGrid = view.findViewById(R.id.files_grid);
        filesGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.createFileFolder();
        // A new adapter is built on each resume because the whole list is read again.
        filesGrid.setAdapter(new FilesAdapter(listFiles()));
    }

    List<File> listFiles() {
        List<File> files = new ArrayList<>();
        // listFiles() returns null when the folder is missing or unreadable, and that case yields
        // an empty grid.
        File[] all = new File(getFolder()).listFiles();
        if (all != null) {
            for (File file : all) {
                if (accept(file)) {
                    files.add(file);
                }
            }
        }
        // Sorts by lastModified, newest first, because b is compared to a. A file modified at 2000
        // ms lands before one modified at 1000 ms.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    void openFile(File file) {
        Uri uri = FileUriHelper.getUri(getContext(), file);
        String name = file.getName();
        // The extension is the text after the last dot. A name without a dot uses the whole name,
        // because -1 + 1 is 0. An unknown extension gives a null type, so the intent carries only
        // the URI.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // Grants the app that handles the intent temporary read access to this URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    // Copies the file into the app's WhatsApp folder under its own name, replacing an earlier copy.
    void saveFile(File file) {
        AppUtils.createFileFolder();
        File target = new File(AppUtils.RootDirectoryWhatsapp, file.getName());
        // try-with-resources closes both streams, even when a read or write throws.
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8192-byte chunks until read returns -1. A 20,000-byte file takes reads of
            // 8192, 8192 and 3616 bytes.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            AppUtils.showToast(getContext(), getString(R.string.files_saved, target.getAbsolutePath()));
        } catch (IOException e) {
            AppUtils.showToast(getContext(), getString(R.string.files_save_failed));
        }
    }

    /**
     * Holds one grid cell's views, looked up once per holder instead of on every bind.
     */
    class FileHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;
        Button save;

        FileHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.file_thumb);
            name = view.findViewById(R.id.file_name);
            save = view.findViewById(R.id.file_save);
        }
    }

    class FilesAdapter extends RecyclerView.Adapter<FileHolder> {
        List<File> files;

        FilesAdapter(List<File> files) {
            this.files = files;
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
            return new FileHolder(view);
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            File file = files.get(position);
            // Glide draws an image, or a frame of a video; the grey background shows until then.
            Glide.with(FilesFragment.this).load(file).into(holder.thumb);
            holder.name.setText(file.getName());
            // The listeners are set again on every bind, so a recycled holder acts on the file it
            // now shows.
            holder.itemView.setOnClickListener(v -> openFile(file));
            // Visibility is set both ways because holders are reused across bindings.
            holder.save.setVisibility(canSave() ? View.VISIBLE : View.GONE);
            holder.save.setOnClickListener(v -> saveFile(file));
        }
    }
}
