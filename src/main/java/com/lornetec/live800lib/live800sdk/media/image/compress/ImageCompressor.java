/*
 * Shrinks images before sending. load queues files and launch works through them in order: it
 * reads each image's size alone, picks a power-of-two sample size that brings the longer side to
 * 1280 pixels or less, decodes at that size, and writes a quality-80 JPEG into the app cache
 * directory. The new files come back in load order. A file that cannot be decoded throws
 * IOException and ends the call; files already written stay in the cache directory.
 */
package com.lornetec.live800lib.live800sdk.media.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：长边缩到不超过 1280 像素，以 JPEG 存入缓存目录
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<File> files = new ArrayList<>();

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        files.add(file);
        return this;
    }

    /**
     * Compresses synchronously; call it off the main thread.
     */
    public List<File> launch() throws IOException {
        List<File> result = new ArrayList<>();
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int sample = 1;
            // Integer division, e.g. 4000x3000: 4000/1 and 4000/2 exceed 1280, 4000/4 = 1000 does
            // not, so sample is 4 and about 1000x750 is decoded.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + file);
            }
            // The list index is part of the name, so files written in the same millisecond still
            // get different names.
            File out = new File(context.getCacheDir(), "liv_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            // Frees the pixel memory before the next image is decoded.
            bitmap.recycle();
            result.add(out);
        }
        return result;
    }
}
