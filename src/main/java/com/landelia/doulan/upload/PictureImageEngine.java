/*
 * Supplies the picture picker with Glide-based loading for four kinds of image view. The plain
 * preview, folder and grid loads go straight into the given view. The preview with a callback
 * loads a Bitmap and reports loading start and failure to the callback. On success it shows the
 * bitmap either in the ordinary image view or in the subsampling long-image view, chosen by the
 * bitmap's proportions, and hides the other. One shared instance is handed out.
 */
package com.landelia.doulan.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's thumbnails and previews with Glide; a preview at an address shows a
 * long picture in the long-image view and tells the callback when the load starts and ends.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Created on the first call to createGlideEngine and returned by every later call.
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
        // Loaded as a Bitmap because the long-image check needs its width and height and the long
        // view takes a bitmap source.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failure only hides the loading state; neither view's visibility changes.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(Bitmap resource) {
                // A null resource returns before the loading indicator is hidden.
                if (resource == null) return;
                if (callback != null) callback.onHideLoading();
                // MediaUtils decides from the width and height alone.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views is visible afterwards.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    // The ImageViewState is the long view's starting scale, centre and
                    // orientation.
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as a bitmap and center-cropped.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // The default Drawable load, unlike asBitmap, lets Glide keep an animated GIF animated in
        // the grid.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
