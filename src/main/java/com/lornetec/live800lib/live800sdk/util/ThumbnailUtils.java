/*
 * Writes a downscaled PNG copy of an image file to the cache and returns its scaled size and path.
 * It first reads only the bounds, then doubles the sample size until both dimensions fit within
 * width and height. It decodes with that size and writes a quality-100 PNG to a new cache path.
 * Any I/O failure returns null.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lornetec.live800lib.ui.entily.ThumbnailInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailUtils {
    public static ThumbnailInfo getThumbnailInfo(String videoFilePath, int width, int height, Context context) {
        ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
        // Splits the last path segment on dots; a name with no dot throws
        // ArrayIndexOutOfBoundsException when index 1 is read.
        String[] nameParts = videoFilePath.substring(videoFilePath.lastIndexOf("/") + 1, videoFilePath.length()).split("\\.");
        String realName = nameParts[0];
        String extensionName = nameParts[1];
        InputStream fis = null;
        FileOutputStream fos = null;
        try {
            // Opening the file first makes a missing file fail with FileNotFoundException, which
            // is an IOException and yields null.
            fis = new FileInputStream(videoFilePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode decodeFile fills outWidth and outHeight without decoding pixels.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(videoFilePath, options);
            int heightRatio = options.outHeight;
            int widthRatio = options.outWidth;
            int inSampleSize = 1;
            // Example: a 1000x600 source with limits 300x300 tries 1 (1000 too wide), then 2 (500
            // too wide), then 4 (250x150 fits), so the size stored is 250x150.
            while (heightRatio / inSampleSize > height || widthRatio / inSampleSize > width) {
                inSampleSize *= 2;
            }
            thumbnailInfo.setWith(widthRatio / inSampleSize);
            thumbnailInfo.setHight(heightRatio / inSampleSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            bmp = BitmapFactory.decodeFile(videoFilePath, options);
            String cacheFilePath = FileCacheManager.getInstance().getCacheFilePath(".png");
            fos = new FileOutputStream(new File(cacheFilePath));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            if(bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
                System.gc();
            }
            thumbnailInfo.setThumbnailFilePath(cacheFilePath);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return thumbnailInfo;
    }
}
