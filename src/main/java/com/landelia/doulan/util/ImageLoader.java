/*
 * Sends every picture request on to GlideImageLoader. Urls go through loadImage, file paths
 * through loadFileImage, and locked pictures through loadBlurImage. The owner argument is passed
 * on untouched.
 */
package com.landelia.doulan.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows pictures by url or file path in image views, through Glide.
 */
public class ImageLoader {

    public static void loadImage(Object owner, ImageView view, String url) {
        GlideImageLoader.loadImage(owner, view, url);
    }

    /**
     * load, display and loadAvatar only call loadImage, so all three show a picture exactly as
     * loadImage does. Changing loadImage changes them all.
     */
    public static void load(Object owner, ImageView view, String url) {
        loadImage(owner, view, url);
    }

    public static void display(Object owner, ImageView view, String url) {
        loadImage(owner, view, url);
    }

    public static void loadAvatar(Object owner, ImageView view, String url) {
        loadImage(owner, view, url);
    }

    public static void loadFile(Object owner, ImageView view, String path) {
        GlideImageLoader.loadFileImage(owner, view, path);
    }

    /**
     * loadLocal and loadLocalImage both route through loadFile.
     */
    public static void loadLocal(Object owner, ImageView view, String path) {
        loadFile(owner, view, path);
    }

    public static void loadLocalImage(Object owner, ImageView view, String path) {
        loadFile(owner, view, path);
    }

    /** A picture the user may not see yet, shown blurred. */
    public static void loadLockedImage(Context context, ImageView view, String url) {
        // Takes a Context instead of an owner object, unlike the other loaders.
        GlideImageLoader.loadBlurImage(context, view, url);
    }
}
