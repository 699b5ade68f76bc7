/*
 * Walks external storage depth-first from its root, in name order, to find every folder that
 * directly holds a file with one of the VIDEO_TYPES extensions. From these folders it builds
 * folder summaries (scan) or per-video records (scanAll, scanFolder), or it deletes videos and
 * emptied folders. Every path goes through videoFiles and sortedFiles, so the extension rule and
 * the name order are the same everywhere. scan refills the folders list in place, and getFolders
 * returns that same list, so a caller holding it sees the next scan's result. Folders that cannot
 * be read count as empty rather than failing.
 */
package com.valrovel.videodownloader.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.valrovel.videodownloader.model.VideoFolder;
import com.valrovel.videodownloader.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the video files under external storage by walking its folders, and deletes them. A
 * folder lists only the videos directly inside it. Callers run it off the main thread.
 */
public class FolderScanner {
    private static final String UNKNOWN = "Unknown";
    /** Video file extensions, with the mime type used when the file's metadata has none. */
    private static final Map<String, String> VIDEO_TYPES = new HashMap<>();

    static {
        // The keys are lower case, and extension lowers the file's suffix before the lookup, so
        // MOVIE.MP4 matches.
        VIDEO_TYPES.put("mp4", "video/mp4");
        VIDEO_TYPES.put("m4v", "video/x-m4v");
        VIDEO_TYPES.put("3gp", "video/3gpp");
        VIDEO_TYPES.put("webm", "video/webm");
        VIDEO_TYPES.put("mkv", "video/x-matroska");
        VIDEO_TYPES.put("avi", "video/x-msvideo");
        VIDEO_TYPES.put("mov", "video/quicktime");
        VIDEO_TYPES.put("flv", "video/x-flv");
    }

    /**
     * Used only to pick the user's date format in toVideoInfo.
     */
    private final Context context;
    private final List<VideoFolder> folders = new ArrayList<>();

    public FolderScanner(Context context) {
        this.context = context;
    }

    /** Fills getFolders() with every folder under external storage that holds a video. */
    public void scan() {
        // Clearing first keeps a repeated scan from adding each folder twice.
        folders.clear();
        for (File dir : videoFolders()) {
            List<File> videos = videoFiles(dir);
            long size = 0;
            for (File video : videos) {
                // Worked: a.mp4 of 1000 bytes and b.mkv of 3000 bytes give a VideoFolder with
                // count 2 and size 4000.
                size += video.length();
            }
            folders.add(new VideoFolder(dir.getName(), dir.getPath(), videos.size(), size));
        }
    }

    public List<VideoFolder> getFolders() {
        return folders;
    }

    /** Every video under external storage, folder by folder. */
    public List<VideoInfo> scanAll() {
        List<VideoInfo> videos = new ArrayList<>();
        for (File dir : videoFolders()) {
            // Folders come in walk order, and each folder's videos come in name order.
            videos.addAll(scanFolder(dir.getPath()));
        }
        return videos;
    }

    /** The videos directly inside the folder at path. */
    public List<VideoInfo> scanFolder(String path) {
        List<VideoInfo> videos = new ArrayList<>();
        for (File file : videoFiles(new File(path))) {
            videos.add(toVideoInfo(file));
        }
        return videos;
    }

    /**
     * Deletes the videos of each folder, then the folder itself if nothing else is left in it.
     */
    public void deleteFolders(List<String> paths) {
        for (String path : paths) {
            for (File video : videoFiles(new File(path))) {
                // The boolean from delete is not read, so the loop goes on to the next file either
                // way.
                video.delete();
            }
            // File.delete removes only an empty directory, so other files keep their folder.
            new File(path).delete();
        }
    }

    public void deleteVideos(List<VideoInfo> videos) {
        for (VideoInfo video : videos) {
            new File(video.getPath()).delete();
        }
    }

    private List<File> videoFolders() {
        List<File> dirs = new ArrayList<>();
        collectVideoFolders(Environment.getExternalStorageDirectory(), dirs);
        return dirs;
    }

    private void collectVideoFolders(File dir, List<File> dirs) {
        // A folder is added before its subfolders are visited, so a parent always comes before its
        // children in the result.
        if (!videoFiles(dir).isEmpty()) {
            dirs.add(dir);
        }
        // The walk goes into every subfolder, whether or not it holds videos, so a video several
        // levels down is still found.
        for (File file : sortedFiles(dir)) {
            if (file.isDirectory()) {
                collectVideoFolders(file, dirs);
            }
        }
    }

    private List<File> videoFiles(File dir) {
        List<File> videos = new ArrayList<>();
        for (File file : sortedFiles(dir)) {
            if (file.isFile() && VIDEO_TYPES.containsKey(extension(file.getName()))) {
                videos.add(file);
            }
        }
        return videos;
    }

    /** The folder's entries by name; none when it cannot be read. */
    private static File[] sortedFiles(File dir) {
        // listFiles gives null for a path that is not a readable directory; returning an empty
        // array keeps every caller's loop free of null checks.
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        // File.compareTo orders by path name, so Download comes before Movies.
        Arrays.sort(files);
        return files;
    }

    private static String extension(String name) {
        // lastIndexOf takes the last suffix, so clip.final.mp4 gives mp4. A name without a dot
        // gives an empty string, which is no key of VIDEO_TYPES.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Resolution, duration and mime type come from the file's metadata where the platform reads
     * it; otherwise they stay UNKNOWN, and the mime type follows the extension.
     */
    private VideoInfo toVideoInfo(File file) {
        String name = file.getName();
        // Starts from the extension's type; only a non-null metadata value replaces it.
        String mimeType = VIDEO_TYPES.get(extension(name));
        String resolution = UNKNOWN;
        String duration = UNKNOWN;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException, a RuntimeException, for a file it
            // cannot open, and the catch below takes it.
            retriever.setDataSource(file.getPath());
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // Worked: width 1920 and height 1080 give 1920x1080; if either value is missing, the
            // resolution stays Unknown.
            if (width != null && height != null) {
                resolution = width + "x" + height;
            }
            if (millis != null) {
                // Milliseconds are cut to whole seconds before formatting, e.g. 125000 becomes 125
                // and shows as 02:05. A value that does not parse throws NumberFormatException
                // into the catch, and the resolution already set is kept.
                duration = DateUtils.formatElapsedTime(Long.parseLong(millis) / 1000);
            }
            if (mime != null) {
                mimeType = mime;
            }
        } catch (RuntimeException e) {
            // A file the platform cannot read keeps the plain values.
        } finally {
            try {
                // release runs in finally, so the retriever is freed whether reading worked or
                // not.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file's last-modified time is shown as the date added, formatted by the device's date
        // setting.
        String dateAdded = DateFormat.getDateFormat(context).format(new Date(file.lastModified()));
        // The title drops the last suffix. A dot is always present here, because only files with a
        // known extension reach this method through videoFiles.
        return new VideoInfo(name.substring(0, name.lastIndexOf('.')), name, file.getPath(),
                dateAdded, mimeType, resolution, duration, file.length());
    }
}
