/*
 * A FrameLayout holding two views, used to render with a caller-supplied GL renderer and record
 * the result. init() adds an MTextureView; when its surface is ready, that surface and its size
 * are stored and an OriginGLTextureView is added on top. When the GL view's own texture becomes
 * available, onTextureAvailable wraps it in a FrameSource and builds a new RecorderController fed
 * the first view's surface. Frames are paced by a semaphore: each new frame on the GL texture
 * leaves one permit, and the recorder's waitFrame blocks on it. setGLRender and setOutputSize
 * should come before the first surface appears, since the GL view is configured once when it is
 * created.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dorviria.MarkerAnnotation;
import com.dorviria.ViewAnnotation;
import com.dorviria.log.Logger;
import com.dorviria.media.base.FrameSource;
import com.dorviria.media.base.PathCallback;
import com.dorviria.media.record.completion.RecorderCompletion;
import com.dorviria.media.record.controller.RecorderController;
import com.dorviria.media.record.listener.RecordCallback;
import com.dorviria.media.record.listener.RecordTextureListener;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.xnative.ITouchEventHandler;
import com.dorviria.xeview.GLTextureView;

import java.io.File;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

/**
 * 在内部初始化一个gl环境，控制gl环境的生命周期，提供一个Renderer给外部继续操作
 */
@ViewAnnotation
public class RecordTextureView extends FrameLayout implements
        TextureView.SurfaceTextureListener, RecordTextureListener {
    /**
     * Created anew in each open() with zero permits; frame arrivals and close() drain and then
     * release, so at most one permit is ever waiting.
     */
    private Semaphore frameSemaphore;
    private FrameSource frameSource;
    private MTextureView textureView;
    /**
     * Size of the first texture view's surface; the recorder is sized from it, and it is the
     * default source size.
     */
    private Point previewSize;
    /**
     * Requested final image size; null makes the GL view fill the layout and the target size fall
     * back to the GL texture's size.
     */
    private Point outputSize;
    /**
     * Full path of the current file, built by startRecord and returned by stopRecord and
     * stopRecordWithCallback.
     */
    private String outputPath;
    private boolean landscape;
    /**
     * Wall-clock ms of the first timestamp requested, -1 until then; only getTimestamp assigns it.
     */
    private long startTime = -1;
    /**
     * Milliseconds between startTime and the latest timestamp, e.g. a start at 1000 and a frame at
     * 4500 give 3500.
     */
    private long recordDuring = 0;
    private RecorderController recorder;
    private String outputDir;
    private com.dorviria.renderrecorder.widget.OriginGLTextureView glTextureView;
    private GLTextureView.Renderer renderer;
    private SurfaceTexture surfaceTexture;
    private boolean needDenoise;
    private ITouchEventHandler touchHandler;

    @MarkerAnnotation
    public RecordTextureView(Context context) {
        super(context);
        initBackground();
    }

    @MarkerAnnotation
    public RecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    /**
     * Removes existing children first so repeated calls do not stack views.
     */
    private void initTextureView() {
        clearViews();
        // The override reads touchHandler each time it is called, so setTouchHandler may come
        // before or after this.
        textureView = new MTextureView(getContext()) {
            @Override
            protected ITouchEventHandler getEventHandler() {
                return touchHandler;
            }
        };
        // An output size set before init is applied here; later setOutputSize calls update the
        // view directly.
        if (outputSize != null) {
            textureView.setOutoutSize(outputSize);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureView.setLayoutParams(lp);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        setBackgroundColor(Color.TRANSPARENT);
        addView(textureView);
    }

    /**
     * Called from the first view's surface callback; whatever renderer setGLRender stored by then
     * is the one passed.
     */
    private void initGLTextureView() {
        glTextureView = new com.dorviria.renderrecorder.widget.OriginGLTextureView(getContext());
        glTextureView.setEGLContextClientVersion(2);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; the alpha channel with setOpaque(false) lets content behind show through.
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glTextureView.setOpaque(false);
        glTextureView.setRenderer(renderer);
        glTextureView.setRecordTextureListener(this);
        // Sized in pixels to outputSize when one is set, otherwise it fills the layout.
        LayoutParams lp = new LayoutParams(outputSize != null ? outputSize.x : LayoutParams.MATCH_PARENT, outputSize != null ? outputSize.y : LayoutParams.MATCH_PARENT);
        glTextureView.setLayoutParams(lp);
        addView(glTextureView);
    }

    private void initBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        if (null != recorder) {
            recorder.pause();
        }
    }

    /**
     * 结束录制
     *
     * @return
     */
    public String stopRecord() {
        // Returns the path only while a recording is running, otherwise the empty string.
        if (recorder.isRecording()) {
            recorder.stop();
            return outputPath;
        } else {
            return "";
        }
    }


    /**
     * The path reaches the callback only after the controller reports completion; when not
     * recording, the callback gets the empty string at once.
     */
    public void stopRecordWithCallback(final PathCallback callback) {
        if (recorder.isRecording()) {
            recorder.stopWithCallback(new RecorderCompletion.CompletionCallback() {
                @Override
                public void onComplete() {
                    callback.onPath(outputPath);
                }
            });
        } else {
            callback.onPath("");
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setSharedContext(EGLContext sharedContext) {

    }

    /**
     * 设置用户交互
     */
    @MarkerAnnotation
    public void setTouchEnable(boolean enable) {
        setEnabled(enable);
        if (textureView != null) {
            textureView.setTouchModeEnable(enable);
        }
        setViewsEnabled(enable);
        setFocusableInTouchMode(enable);
        if (glTextureView != null) {
            glTextureView.setFocusableInTouchMode(enable);
        }
        if (textureView != null) {
            textureView.setFocusableInTouchMode(enable);
        }
    }

    /**
     * 设置最终输出的图像尺寸
     *
     * @param outputSize
     */
    public void setOutputSize(Point outputSize) {
        this.outputSize = outputSize;
        if (textureView != null) {
            textureView.setOutoutSize(outputSize);
        }
    }

    /**
     * 设置视频的输出路径
     *
     * @param outputPath
     */
    public void setOutputPath(String outputPath) {
        // The value is kept as the directory that startRecord joins with a generated file name.
        this.outputDir = outputPath;
    }


    /**
     * 开始录制视频
     */
    public void startRecord() {
        // Does nothing until the GL texture has created a recorder, and nothing while one is
        // already running; the file becomes outputDir/face_<current ms>.mp4.
        if (recorder == null || recorder.isRecording()) return;
        String fileName = "face_" + System.currentTimeMillis() + ".mp4";
        outputPath = outputDir + File.separator + fileName;
        recorder.setOutputPath(outputPath);
        recorder.start();
    }

    /**
     * 释放
     */
    public void release() {
        // Drops both child views and then releases the controller; init() can build the views
        // again afterwards.
        if (glTextureView != null) {
            removeAllViews();
            glTextureView.destroyDrawingCache();
            glTextureView = null;
        }
        if (textureView != null) {
            textureView.destroyDrawingCache();
            textureView = null;
        }
        if (null != recorder) {
            recorder.release();
        }
    }

    /**
     * 取消录制
     */
    public void cancelRecord() {
        // Pauses the controller in the same way as pauseRecord.
        if (null != recorder) {
            recorder.pause();
        }
    }

    public void clearViews() {
        removeAllViews();
    }

    public void setViewsEnabled(boolean enabled) {
        if (glTextureView != null) {
            glTextureView.setEnabled(enabled);
        }
        if (textureView != null) {
            textureView.setEnabled(enabled);
        }
    }

    public void setLand(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Stored so a recorder built later gets it too, and passed on now if a recorder exists.
     */
    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
        if (recorder != null) {
            recorder.setNeedDenoise(needDenoise);
        }
    }

    public void setGLRender(GLTextureView.Renderer renderer) {
        this.renderer = renderer;
    }


    /**
     * Runs each time the GL view's texture appears and replaces any earlier controller.
     * previewSize is set in onSurfaceTextureAvailable before the GL view exists, so it is filled
     * here.
     */
    @Override
    public void onTextureAvailable(SurfaceTexture texture, final int width, final int height) {
        frameSource = new FrameSource() {
            @Override
            public Point getSourceSize() {
                // Both sizes fall back to the GL texture's size captured in this callback, e.g.
                // 1080x1920 when neither field is set.
                return previewSize == null ? new Point(width, height) : previewSize;
            }

            @Override
            public Point getTargetSize() {
                return outputSize == null ? new Point(width, height) : outputSize;
            }

            @Override
            public boolean isLandscape() {
                return landscape;
            }

            // 等待下一帧可用
            @Override
            public boolean waitFrame() {
                // Blocks until a frame arrival or close() releases a permit; an interrupt is
                // logged and the method returns as if woken, in every case with false.
                try {
                    frameSemaphore.acquire();
                } catch (InterruptedException e) {
                    Logger.e(e);
                }
                return false;
            }

            @Override
            public long getTimestamp() {
                // Besides returning the current time in ms, this sets startTime on its first call
                // and refreshes recordDuring.
                long current = System.currentTimeMillis();
                if (startTime < 0) {
                    startTime = current;
                }
                recordDuring = current - startTime;
                return current;
            }

            @Override
            public SurfaceTexture open() {
                // A new semaphore each time the source opens, so permits from an earlier session
                // are dropped.
                frameSemaphore = new Semaphore(0);
                texture.setOnFrameAvailableListener(frameAvailableListener);
                return texture;
            }

            @Override
            public void close() {
                // Leaves exactly one permit, so a reader blocked in waitFrame wakes.
                frameSemaphore.drainPermits();
                frameSemaphore.release();
            }
        };
        if (recorder != null) {
            recorder.release();
        }
        recorder = new RecorderController(frameSource);
        recorder.setSize(previewSize.x, previewSize.y);
        recorder.setSurface(surfaceTexture);
        recorder.setNeedDenoise(needDenoise);
        recorder.prepare();
    }

    @Override
    public void onTextureDestroyed(SurfaceTexture texture) {
        if (texture != null) {
            texture.release();
        }
    }

    /**
     * Fires for each new frame on the GL texture; draining before releasing caps the permits at
     * one, so several frames arriving between two waits wake the reader once.
     */
    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameFlipped = !frameFlipped;
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release this surface texture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public Point getOutputSize() {
        return outputSize;
    }

    public long getRecordDuring() {
        return recordDuring;
    }

    /**
     * 恢复surface
     */
    public void resumeSurface() {
        // Hands the surface stored by onSurfaceTextureAvailable to the controller again; does
        // nothing before a controller exists.
        if (recorder != null) {
            recorder.setSurface(surfaceTexture);
        }
    }

    /**
     * Fires when the first texture view's surface is ready; it records that surface and size and
     * then creates the GL view, whose own texture callback builds the recorder.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        GLES20.glClearColor(0, 0, 0, 0);
        this.surfaceTexture = surfaceTexture;
        previewSize = new Point(width, height);
        initGLTextureView();
    }


    /**
     * 加载特效包
     *
     * @param gestureEffects
     * @param recordCallback 操作结果
     */
    public void addEffect(String gestureEffects, RecordCallback recordCallback) {
        if (recorder != null) {
            recorder.addEffect(gestureEffects, recordCallback);
        }
    }

    /***
     * 进行一次渲染
     */
    public void renderFrame() {
        if (glTextureView != null) {
            glTextureView.requestRender();
        }
    }

    /**
     * Toggled on every frame arrival by frameAvailableListener.
     */
    boolean frameFlipped;

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public void setTouchHandler(ITouchEventHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    /**
     * Creates the first texture view; until this runs no surface arrives and no recorder is built.
     */
    public void init() {
        initTextureView();
    }

    @MarkerAnnotation
    public static class RecordConfig {
        public String outputPath;
        public int frameRate = 30;
        public boolean enableAudio = true;
        public String watermarkPath;
        public String tempPath;
        public Point outputSize;
    }

}
