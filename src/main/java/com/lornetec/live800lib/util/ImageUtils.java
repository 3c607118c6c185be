/*
 * Reads image dimensions without decoding pixels, makes a video thumbnail, and writes bitmaps as
 * JPEG files at paths from FileCacheManager.
 */
package com.lornetec.live800lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.lornetec.live800lib.live800sdk.util.FileCacheManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片尺寸、视频缩略图与保存
 */
public class ImageUtils {

    /**
     * Pixel dimensions as read by getImageWidthHeight.
     */
    public static class Size {
        private final int with;
        private final int height;

        public Size(int with, int height) {
            this.with = with;
            this.height = height;
        }

        public int getWith() {
            return with;
        }

        public int getHeight() {
            return height;
        }
    }

    /** 读不出尺寸时返回 null */
    public static Size getImageWidthHeight(String path) {
        if (path == null) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is read: decodeFile returns no bitmap and just fills outWidth and
        // outHeight, which stay at or below zero when the file cannot be read as an image.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return null;
        return new Size(opts.outWidth, opts.outHeight);
    }

    public static Bitmap getVideoThumbnail(String videoPath) {
        // MINI_KIND asks for a reduced-size frame; the platform returns null when it cannot
        // extract one.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** 存成缓存目录下的 jpg，返回路径；图为空或写失败返回 null */
    public static String saveImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        String path = FileCacheManager.getInstance().getCacheFilePath(".jpg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 90 of 100; try-with-resources closes the stream on both paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            // This covers a cache path that cannot be opened as well as a failed write.
            return null;
        }
    }
}
