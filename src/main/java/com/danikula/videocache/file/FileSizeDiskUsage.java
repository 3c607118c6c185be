package com.danikula.videocache.file;

import java.io.File;

/**
 * Cache limit based on overall size of files in cache folder.
 */
public class FileSizeDiskUsage extends DiskUsageStrategy {

    private final long maxSize;

    public FileSizeDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    /**
     * Totals equal to maxSize are accepted; only strictly larger totals reject the file.
     */
    @Override
    protected boolean accept(File file, long totalSize, int totalCount) {
        return totalSize <= maxSize;
    }

}
