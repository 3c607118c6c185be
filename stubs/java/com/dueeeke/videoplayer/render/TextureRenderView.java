// Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer, not served): only the members the app calls; decodes no video.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;
import com.dueeeke.videoplayer.player.AbstractPlayer;

public class TextureRenderView extends TextureView implements IRenderView {
    private int videoWidth, videoHeight, rotation, scaleType;
    private AbstractPlayer player;

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // Size and scale type are stored but never read when measuring, so the view keeps its
        // plain layout size; dkplayer's version sizes itself from them.
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        rotation = degree;
        setRotation(degree);
    }

    @Override
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Bitmap doScreenShot() {
        return getBitmap();
    }

    @Override
    public void release() {
        player = null;
    }
}
