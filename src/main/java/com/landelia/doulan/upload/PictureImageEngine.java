/*
 * Gives the picture picker Glide-based loading for its grid thumbnails, folder covers and
 * previews, handed out as one shared instance.
 */
package com.landelia.doulan.upload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's thumbnails and previews with Glide.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call and returned by every later one.
     */
    private static PictureImageEngine instance;

    public static PictureImageEngine createGlideEngine() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still bitmap, so an animated image shows as its first frame on a
        // folder cover.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the cell and crops whatever overflows it.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
