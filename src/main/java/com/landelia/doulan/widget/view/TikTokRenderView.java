/*
 * Wraps another IRenderView and passes every call through to it, with two exceptions. It picks the
 * scale type itself from the video's shape each time a size arrives, and it drops scale types set
 * from outside.
 */
package com.landelia.doulan.widget.view;

import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.IRenderView;

/**
 * Render view of the short video feed: portrait videos fill the page, others keep their shape.
 */
public class TikTokRenderView implements IRenderView {

    /**
     * The wrapped view does all the drawing; getView returns its view.
     */
    private final IRenderView proxy;

    public TikTokRenderView(IRenderView renderView) {
        this.proxy = renderView;
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        proxy.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative size is dropped, so the proxy keeps its last size and scale type.
        if (videoWidth > 0 && videoHeight > 0) {
            proxy.setVideoSize(videoWidth, videoHeight);
            // Taller than wide means portrait: 720x1280 gets centre crop to fill the page, while
            // 1280x720 and 720x720 get the default scale.
            proxy.setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        proxy.setVideoRotation(degree);
    }

    /**
     * Empty, so no outside call replaces the scale type chosen in setVideoSize.
     */
    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public View getView() {
        return proxy.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return proxy.doScreenShot();
    }

    @Override
    public void release() {
        proxy.release();
    }
}
