/*
 * Returns a device id that stays the same across calls. It first reads the id back from a hidden
 * file, and if there is none it derives the id from the device info string and tries to save it.
 * Because the id is derived the same way each time, losing the file does not change it.
 */
package com.talvetra.mdata.uitls;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Keeps one device id per device: the first call derives it from the device info and stores it,
 * later calls return the stored id. Mode 0 and 1 keep it under storagePath (shared storage), mode
 * 2 in the app's own files.
 */
public final class Coded {
    private static final String FILE_NAME = ".mdata_did";

    public static String a(Context context, String storagePath, String deviceInfo, int mode) {
        // Mode 2 picks the app files directory; any other mode, not only 0 and 1, uses
        // storagePath.
        File file = new File(mode == 2 ? context.getFilesDir() : new File(storagePath), FILE_NAME);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            // An empty or whitespace-only file counts as absent and falls through to deriving the
            // id; a missing file lands in the catch instead.
            String id = n > 0 ? new String(data, 0, n, StandardCharsets.UTF_8).trim() : "";
            if (!id.isEmpty()) return id;
        } catch (IOException ignored) {
        }
        // Name-based UUID of the UTF-8 info with dashes removed: always 32 hex characters, and
        // equal info always yields the same id.
        String id = UUID.nameUUIDFromBytes(deviceInfo.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        // A failed write is ignored and the id is still returned, so the next call derives the
        // same value again.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        return id;
    }
}
