/*
 * Checks whether a path names an existing file, and reads assets or files whole as UTF-8 text;
 * both readers share one copy loop and turn any IOException into null.
 */
package com.core.glcore.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the GL layer.
 */
public final class FileUtil {

    public static boolean exist(String path) {
        // Null or empty paths return false without touching the file system.
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * The text of an asset, or null if it can't be read.
     */
    public static String readStrFromAssert(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text of a file, or null if it can't be read.
     */
    public static String readString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        // Bytes are decoded only after the whole input is read, so a multi-byte character split
        // across two chunks stays intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
