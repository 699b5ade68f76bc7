/*
 * Immutable record of one video, with every field set once in the constructor. Apart from the byte
 * size, all values are stored as preformatted strings. Sorting or comparing by duration, date or
 * resolution therefore means parsing those strings again. No equals or hashCode is defined, so two
 * records for the same path count as different items, for example in VideoAdapter.removeItems.
 */
package com.valrovel.videodownloader.model;

import com.valrovel.videodownloader.util.SizeFormatter;

import java.io.Serializable;

/**
 * One video file. The texts are ready for display; the list of these is handed to the player as
 * a Serializable extra.
 */
public class VideoInfo implements Serializable {
    private final String title;
    private final String name;
    private final String path;
    private final String dateAdded;
    private final String mimeType;
    private final String resolution;
    private final String duration;
    /**
     * The only numeric field, so size is the one value that can be compared directly.
     */
    private final long sizeBytes;

    public VideoInfo(String title, String name, String path, String dateAdded, String mimeType,
                     String resolution, String duration, long sizeBytes) {
        this.title = title;
        this.name = name;
        this.path = path;
        this.dateAdded = dateAdded;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.duration = duration;
        this.sizeBytes = sizeBytes;
    }

    /** The file name without its extension. */
    public String getTitle() {
        return title;
    }

    /** The file name. */
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Width x height, e.g. "1280x720". */
    public String getResolution() {
        return resolution;
    }

    /** Playing time, e.g. "03:25". */
    public String getDuration() {
        return duration;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Formatted anew on each call, with the same false flag that FolderAdapter passes.
     */
    public String getSizeText() {
        return SizeFormatter.format(sizeBytes, false);
    }
}
