/*
 * Stores strings as UTF-8 files named by key inside a disk_cache folder of the app's cache dir,
 * through one shared instance. put replaces a file's whole content, and get reads it back or
 * returns null when the file is missing.
 */
package com.landelia.doulan.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import lib.util.IoUtils;

/**
 * Text kept in files under the app's cache folder, one file a key.
 */
public class DiskCache {

    private static DiskCache instance;
    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
        dir.mkdirs();
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCache(context);
        }
        return instance;
    }

    public void put(String key, String value) throws IOException {
        // The key is used as the file name as it stands, so it must be a valid single file name.
        // FileOutputStream truncates any old content first.
        try (OutputStream out = new FileOutputStream(new File(dir, key))) {
            // A null value throws NullPointerException here.
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The text saved under key, or null when there is none. */
    public String get(String key) throws IOException {
        File file = new File(dir, key);
        // The system may clear the cache folder at any time, so a missing file counts as an
        // ordinary miss.
        if (!file.exists()) {
            return null;
        }
        return new String(IoUtils.readFileBytes(file.getAbsolutePath()), StandardCharsets.UTF_8);
    }
}
