/*
 * Opens the camera when its preview surface appears and closes it when the surface goes away.
 * setSurfaceHolder registers this object for surface callbacks. surfaceCreated then stores the
 * holder and calls startPreview, which opens the camera, binds the display, applies 20 fps and
 * 320x240 where supported, rotates the view 90 degrees, queues three frame buffers and starts
 * preview. onPreviewFrame hands each buffer back for reuse. surfaceDestroyed calls release. The
 * mStartPreview flag stops a second open until release clears it, and startRecord/stopRecord are
 * left to subclasses.
 */
package com.lornetec.live800lib.ui.mode.media;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public abstract class MediaRecorderBase implements Camera.PreviewCallback, SurfaceHolder.Callback,  IMediaRecorder {

    // 是否开始预览
    private boolean mStartPreview = false;
    /**
     * Set only by the surface callbacks, not by setSurfaceHolder. startPreview does nothing while
     * it is null.
     */
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * 0 equals CAMERA_FACING_BACK, so by default startPreview takes the Camera.open() branch.
     */
    private int mCameraId = 0;

    private Camera camera = null;

    public void setSurfaceHolder(SurfaceHolder mSurfaceHolder) {
        // A null holder is ignored. The buffer type is set on every SDK level except 11.
        if (mSurfaceHolder!=null){
            mSurfaceHolder.addCallback(this);
            if (Build.VERSION.SDK_INT != 11)
                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    private void prepareCameraParaments(Camera.Parameters parameters) {
        //2.设置FPS

        List<int[]> fpsList = parameters.getSupportedPreviewFpsRange();
        //查询所有支持fps
        for (int i = 0; i < fpsList.size(); i++) {
            int[] fps = fpsList.get(i);
            for (int j = 0; j < fps.length; j++) {
                Log.d("TAG", "第" + (i + 1) + "组FPS的值为" + fps[j]);
            }
        }
        // 20 fps is applied only when the camera lists it as a supported preview frame rate.
        List<Integer> frameRates = parameters.getSupportedPreviewFrameRates();
        if (frameRates != null && frameRates.contains(20)) {
            parameters.setPreviewFrameRate(20);
        }

        //1.设置分辨率（获取所有支持的PreviewSize）
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        // 320x240 is set only when it is among the supported preview sizes.
        if (previewSizes != null) {
            for (Camera.Size s : previewSizes) {
                if (s.width == 320 && s.height == 240) {
                    parameters.setPreviewSize(320, 240);
                    break;
                }
            }
        }

        // 设置预览画面默认横屏，需要旋转90度
        camera.setDisplayOrientation(90);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (!mStartPreview) {// 开始预览
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        this.mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @SuppressWarnings("deprecation")
    private void startPreview() {
        // Returns early so the camera is not opened again while one is active, and not at all
        // before a surface exists.
        if (mStartPreview || mSurfaceHolder == null) {
            return;
        }
        // The flag is set before the camera is opened. If opening throws, it stays true and later
        // surfaceCreated calls do not retry until release resets it.
        mStartPreview = true;

        try {
            if (this.mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open();
            } else {
                camera = Camera.open(this.mCameraId);
            }
            try {
                // A failure to bind the surface is only logged, and parameters are still applied.
                camera.setPreviewDisplay(mSurfaceHolder);
            } catch (IOException e) {
                Log.d("TAG", "发生异常");
            }
            Camera.Parameters parameters = camera.getParameters();

            prepareCameraParaments(parameters);

            setPreviewCallback(parameters);

            // prepareCameraParaments and setPreviewCallback only edit this object, so nothing
            // takes effect until it is applied here.
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.d("TAG", "startPreview: 进入了异常。");
            android.util.Log.e(" ", "startPreview fail :" + e.getMessage());
        }
    }

    private void setPreviewCallback(Camera.Parameters parameters) {
        // PreviewSize
        Camera.Size previewSize = parameters.getPreviewSize();
        if (previewSize != null) {
            PixelFormat pixelFormat = new PixelFormat();
            PixelFormat.getPixelFormatInfo(parameters.getPreviewFormat(), pixelFormat);
            // Bytes per frame. For example, 320x240 in a 12-bit format such as NV21 gives
            // 320*240*12/8 = 115200.
            int size = previewSize.width * previewSize.height
                    * pixelFormat.bitsPerPixel / 8;
            try {
                // Three buffers let the camera fill one while others are still held.
                // onPreviewFrame returns each one to the queue.
                camera.addCallbackBuffer(new byte[size]);
                camera.addCallbackBuffer(new byte[size]);
                camera.addCallbackBuffer(new byte[size]);
                camera.setPreviewCallbackWithBuffer(this);
            } catch (OutOfMemoryError e) {
                Log.e(" ", "startPreview...setPreviewCallback...", e);
            }
        } else {
            // With no known preview size, frames are delivered through the per-frame callback
            // instead of the buffer queue.
            camera.setPreviewCallback(this);
        }
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so no frame reaches this object afterwards.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // Resetting both fields lets the next surfaceCreated open the camera again.
        mSurfaceHolder = null;
        mStartPreview = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Without this hand-back, buffered delivery stops once all three queued buffers have been
        // used.
        camera.addCallbackBuffer(data);
    }

}
