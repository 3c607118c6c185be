/*
 * Disk usage limit that accepts a file while the running file count stays at or below a positive
 * maximum; the constructor rejects zero or negative limits.
 */
package com.danikula.videocache.file;

import java.io.File;

/**
 * Cache limit based on count of files in cache folder.
 */
public class FileCountDiskUsage extends DiskUsageStrategy {

    private final int maxCount;

    public FileCountDiskUsage(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean accept(File file, long totalSize, int totalCount) {
        return totalCount <= maxCount;
    }
}
