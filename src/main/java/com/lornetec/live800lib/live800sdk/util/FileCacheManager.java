/*
 * Resolves a "live800Cache" directory under an external files path once, then builds unique file
 * paths inside it from a single shared instance. Each getInstance call runs initPath first, so the
 * path is stored in the sparse array before getCacheDir reads it. Callers must therefore reach the
 * manager through getInstance before asking for any path.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.util.SparseArray;

import com.lornetec.live800lib.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FileCacheManager {
    /**
     * Holds the resolved cache directory under key 1, and stays empty until initPath succeeds.
     */
    private SparseArray<String> mPathCache = new SparseArray<>();
    private static final int KEY_CACHE_PATH_LIVE800 = 1;

    private static final FileCacheManager INSTANCE = new FileCacheManager();

    private FileCacheManager() {
    }

    /**
     * Depends on initPath having stored the path; with no entry the path is null and the File
     * constructor throws NullPointerException.
     */
    private File getCacheDir() {
        String path = mPathCache.get(KEY_CACHE_PATH_LIVE800);
        return new File(path);
    }

    public static FileCacheManager getInstance() {
        INSTANCE.initPath();
        return INSTANCE;
    }

    /**
     * Returns at once after the first success. If the directory can't be created, the IOException
     * is rethrown as a RuntimeException and nothing is stored, so the next getInstance call tries
     * again.
     */
    private void initPath() {
        if (mPathCache.get(KEY_CACHE_PATH_LIVE800) != null) {
            return;
        }

        String cachePath = FileUtil.getExternalFilesPath("fileCache").getPath()
                + File.separator + "live800Cache";

        try {
            File cache = FileUtil.mkdirs(cachePath);

            mPathCache.put(KEY_CACHE_PATH_LIVE800, cache.getPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Name is "liv_" plus the current millis, "_", a random UUID and the extension, e.g. ".png" gives
     * "liv_1700000000000_&lt;uuid&gt;.png"; two calls in the same millisecond yield distinct paths.
     */
    public String getCacheFilePath(String extension) {
        StringBuilder sb = new StringBuilder();
        sb.append("liv_").append(Long.toString(System.currentTimeMillis()))
                .append('_').append(UUID.randomUUID().toString()).append(extension);
        return (new StringBuilder()).append(getCacheDir()).append(File.separator).append(sb.toString()).toString();
    }

    /**
     * Unlike getCacheFilePath, the name is only a random UUID plus ".jpg", with no "liv_" prefix
     * or timestamp.
     */
    public String getTakePhotoPath() {
        return getCacheDir() + File.separator + UUID.randomUUID().toString() + ".jpg";
    }
}
