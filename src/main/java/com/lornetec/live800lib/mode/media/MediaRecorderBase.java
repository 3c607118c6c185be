/*
 * Runs a camera preview for the life of a SurfaceHolder and hands preview frames back to the
 * camera through a reusable buffer pool. setSurfaceHolder registers this object as the holder's
 * callback. surfaceCreated stores the holder and calls startPreview, which opens the camera, picks
 * the frame rate and size, queues three frame buffers and starts the preview. surfaceDestroyed
 * calls release, which frees the camera and resets the holder and flag so that a later
 * surfaceCreated can open the camera again.
 */
package com.lornetec.live800lib.mode.media;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lornetec.live800lib.ui.mode.media.IMediaRecorder;

import java.io.IOException;
import java.util.List;

public abstract class MediaRecorderBase
        implements Camera.PreviewCallback, SurfaceHolder.Callback, IMediaRecorder {
    /** 预处理标记 */
    private boolean mStartPreview = false;
    /** 获取holder */
    private SurfaceHolder mSurfaceHolder = null;

    /** Camera */
    private int mCameraId = 0;
    /** Camera */
    private Camera camera = null;

    /**
     * Frame rate and preview size prefer fixed values, falling back to the first supported entry
     * when the device does not list them. Display is rotated 90 degrees for portrait.
     */
    private void prepareCameraParaments(Camera.Parameters cameraParaments) {

        List<int[]> fps = cameraParaments.getSupportedPreviewFpsRange();
        List<Integer> rates = cameraParaments.getSupportedPreviewFrameRates();
        // Example: rates [15, 30] give 15, [15, 20, 30] give 20, and a null or empty list also
        // gives 20.
        cameraParaments.setPreviewFrameRate(rates == null || rates.isEmpty() || rates.contains(20) ? 20 : rates.get(0));

        List<Camera.Size> mSupportedPreviewSizes = cameraParaments.getSupportedPreviewSizes();
        // true here means use 320x240, and a null or empty list selects it without any check.
        boolean sizeOk = mSupportedPreviewSizes == null || mSupportedPreviewSizes.isEmpty();
        if (!sizeOk) {
            for (Camera.Size s : mSupportedPreviewSizes) {
                if (s.width == 320 && s.height == 240) sizeOk = true;
            }
        }
        if (sizeOk) {
            cameraParaments.setPreviewSize(320, 240);
        } else {
            cameraParaments.setPreviewSize(mSupportedPreviewSizes.get(0).width, mSupportedPreviewSizes.get(0).height);
        }

        camera.setDisplayOrientation(90);
    }

    /** 停止预览 */
    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        // Clearing the holder and flag lets a later surfaceCreated start preview again. The camera
        // itself is released here so it can be reopened.
        mSurfaceHolder = null;
        mStartPreview = false;
    }

    /** 设置回调 */
    private void setPreviewCallback(Camera.Parameters mParameters) {
        Camera.Size previewSize = mParameters.getPreviewSize();
        if (null != previewSize) {
            PixelFormat pixelinfo = new PixelFormat();
            int pixelformat = mParameters.getPreviewFormat();
            PixelFormat.getPixelFormatInfo(pixelformat, pixelinfo);
            // Bytes for one frame: 320x240 at 12 bits per pixel gives 320*240*12/8 = 115200.
            int bufSize = previewSize.width * previewSize.height * pixelinfo.bitsPerPixel / 8;
            byte[] buffer;
            try {
                buffer = new byte[bufSize];
                // Three buffers let the camera fill one while others are still being handled. If
                // allocation runs out of memory, the error is logged and no preview callback is
                // set.
                camera.addCallbackBuffer(buffer);
                buffer = new byte[bufSize];
                camera.addCallbackBuffer(buffer);
                buffer = new byte[bufSize];
                camera.addCallbackBuffer(buffer);
                camera.setPreviewCallbackWithBuffer(this);
            } catch (OutOfMemoryError e) {
                Log.e(" ", "startPreview...setPreviewCallback...", e);
            }
        } else {
            // With no preview size, the plain callback is used, and the camera supplies each frame
            // without queued buffers.
            camera.setPreviewCallback(this);
        }
    }

    /** 开始预览 */
    private void startPreview() {
        // 外部未设置holder || 预览状态中
        if (mSurfaceHolder == null || mStartPreview) return;

        mStartPreview = true;
        try {

            // Camera id 0 uses the no-argument open, which opens the first back-facing camera.
            camera = mCameraId == 0 ? Camera.open() : Camera.open(mCameraId);

            try {
                // A failure to attach the display is dropped, and setup continues.
                camera.setPreviewDisplay(mSurfaceHolder);
            } catch (IOException ef) {
            }
            Camera.Parameters cameraParaments = camera.getParameters();

            // 相机参数
            prepareCameraParaments(cameraParaments);
            // 事件回调
            setPreviewCallback(cameraParaments);
            // 最终设置
            camera.setParameters(cameraParaments);
            // 开始预览
            camera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Puts the filled buffer back in the queue. In with-buffer mode the camera skips frames
        // when no buffer is queued, so without this the callbacks would stop after three frames.
        camera.addCallbackBuffer(data);
    }

    public void setSurfaceHolder(SurfaceHolder sh) {
        if (sh != null) {
            sh.addCallback(this);
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.HONEYCOMB) {
                sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only records the new holder; a size or format change does not restart the preview.
        this.mSurfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.mSurfaceHolder = holder;
        if (!mStartPreview) startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }
}
