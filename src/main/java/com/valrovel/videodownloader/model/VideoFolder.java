/*
 * Immutable value for one folder, fixed in the constructor. FolderAdapter displays its name, count
 * and size, and matches removals by its path. Being Serializable lets it travel in an Intent or
 * Bundle.
 */
package com.valrovel.videodownloader.model;

import java.io.Serializable;

/**
 * A folder that holds videos: its name, path, how many videos it holds and their total size in
 * bytes.
 */
public class VideoFolder implements Serializable {
    private final String name;
    private final String path;
    private final int count;
    /**
     * Total bytes, which FolderAdapter formats with SizeFormatter.
     */
    private final long size;

    public VideoFolder(String name, String path, int count, long size) {
        this.name = name;
        this.path = path;
        this.count = count;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}
