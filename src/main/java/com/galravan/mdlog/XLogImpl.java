/*
 * Static state set by open is shared by every instance, and one class lock guards it, so open and
 * log never interleave.
 */
package com.galravan.mdlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the SDK's log to a file in the folder given to open; the file starts over when it passes
 * the maximum size.
 */
public class XLogImpl implements MDLog.LogImp {
    private static File file;
    private static int level;
    private static long maxFileSize = Long.MAX_VALUE;

    public static synchronized void open(boolean append, int logLevel, String cacheDir, String logDir, String prefix) {
        level = logLevel;
        File dir = new File(logDir);
        dir.mkdirs();
        file = new File(dir, prefix + "log.txt");
        // Without append the old file is deleted, so the log starts empty.
        if (!append) file.delete();
    }

    public static synchronized void appenderSetMaxFileSize(long size) {
        maxFileSize = size;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        synchronized (XLogImpl.class) {
            if (file == null || priority < level) return;
            // Appends only while the file is below maxFileSize; at or above it the writer
            // truncates, so with a 1024-byte limit a 1030-byte file is replaced by just this line.
            try (FileWriter w = new FileWriter(file, file.length() < maxFileSize)) {
                w.write(priority + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
