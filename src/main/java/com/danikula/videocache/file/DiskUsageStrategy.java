/*
 * accept is protected, so only subclasses and classes in this package can call it.
 */
package com.danikula.videocache.file;

import java.io.File;

/**
 * Decides which cache files may stay, given the running totals of the files kept before it.
 */
public abstract class DiskUsageStrategy {

    protected abstract boolean accept(File file, long totalSize, int totalCount);
}
