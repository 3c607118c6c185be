/*
 * Extends the GL texture view so that a registered record listener hears when its surface texture
 * appears and goes away. When the texture arrives, the view first clears the current GL target's
 * colour and depth to white with zero alpha. It then calls the listener and only after that lets
 * the base class handle the texture.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.media.record.listener.RecordTextureListener;
import com.dorviria.xeview.GLTextureView;

public class OriginGLTextureView extends GLTextureView {
    private static final String TAG = OriginGLTextureView.class.getCanonicalName();
    /**
     * Optional, and null means both notifications are skipped.
     */
    private RecordTextureListener recordTextureListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        GLES20.glClearColor(1, 1, 1, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (recordTextureListener != null) {
            recordTextureListener.onTextureAvailable(texture, width, height);
        }
        // The listener is called before the base class handles the texture, so it sees the new
        // texture and size first.
        super.onSurfaceTextureAvailable(texture, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (recordTextureListener != null) {
            recordTextureListener.onTextureDestroyed(texture);
        }
        // The listener is told before the base class decides whether the texture is released.
        return super.onSurfaceTextureDestroyed(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        super.onSurfaceTextureSizeChanged(texture, width, height);
    }

    public void setRecordTextureListener(RecordTextureListener recordTextureListener) {
        this.recordTextureListener = recordTextureListener;
    }
}
