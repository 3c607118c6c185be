/*
 * Hosts the GL output of the engine in a FrameLayout, using either a GLSurfaceView or a
 * GLTextureView as chosen by config.renderViewType. createRenderView installs the frame listener,
 * and each GL callback from either view type is forwarded to it. A load requested through
 * requestLoad runs on the GL thread right after the next drawn frame. On size changes the view
 * measures the display cutout and sends the safe area to the engine as fractions of the view size.
 * Touches go to the engine window, scaled into render size when one is configured.
 */
package com.dorviria.xeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviria.MarkerAnnotation;
import com.dorviria.media.image.scale.ImageScaler;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * xe渲染View
 * 1.使用GLSurfaceView或TextureView 实现渲染
 * 2.绑定EngineRenderer具体从哪出调用渲染
 * 3.如何渲染在 EngineRenderer 中具体实现
 */
public final class XERenderView extends FrameLayout {
    public static final String TAG = "[XERenderView]";

    private GLSurfaceView surfaceView;
    private GLTextureView textureView;
    /**
     * Set by bindView; onTouchEvent and updateSafeArea2 use it to reach the engine and do nothing
     * while it is null.
     */
    private RenderController host;
    /**
     * When false, dispatchTouchEvent and onTouchEvent both refuse events.
     */
    private boolean touchEnabled = true;

    private FrameListener frameListener;
    private XEViewConfig config;

    /**
     * The pending fields are written by requestLoad and consumed by loadPendingScene after the
     * next frame.
     */
    private String pendingPath;
    private boolean pendingLoad = false;
    private LoadCallback loadCallback;

    private GLTextureView.ContextFactory textureContextFactory;
    private GLSurfaceView.EGLContextFactory surfaceContextFactory;
    /**
     * Safe area in view pixels: offsets of the cutout inset from the view's left and top edges,
     * and the usable width and height.
     */
    private float notchLeft, notchTop, viewWidth, viewHeight;

    public XERenderView(Context context) {
        this(context, null);
    }

    public XERenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    public interface FrameListener {
        /**
         * 当画面被销毁 后续要进行 渲染资源相关的销毁动作
         */
        void onRelease();

        /**
         * 当画面需要渲染 画出一帧后续内容
         */
        void onDraw();

        /**
         * 画面尺寸大小 发生改变
         *
         * @param width  画面宽度
         * @param height 画面高度
         */
        void onResize(int width, int height);

        /**
         * 当 GL 画面被创建
         */
        void onSurfaceCreated2();
    }

    @MarkerAnnotation
    public interface LoadCallback {
        /**
         * 当 主动调用加载 之后  可以收到加载结果的回调监听
         *
         * @param path AE的动画工程路径
         */
        void onLoaded(String path);
    }

    /**
     * Surface相关事件监听
     *
     * @see android.view.SurfaceHolder.Callback
     */
    private class SurfaceCallback implements android.view.SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // GLSurfaceView.Renderer has no destroy callback, so GL resources are released from
            // the surface holder callback.
            if (frameListener != null) frameListener.onRelease();
        }
    }

    /**
     * GLSurfaceView Render 代理
     */
    private class SurfaceRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (frameListener != null) frameListener.onSurfaceCreated2();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (frameListener != null) frameListener.onResize(width, height);
        }

        @Override
        public void onDrawFrame(GL10 glUnused) {
            if (frameListener != null) {
                frameListener.onDraw();
                // Runs after onDraw on the GL thread, so a requested load starts only after a
                // frame is drawn.
                loadPendingScene();
            }
        }
    }

    /**
     * 当需要加载时 进行加载
     */
    private void loadPendingScene() {
        if (pendingLoad) {
            // The flag is cleared before scaling starts, so one request leads to one scale call
            // even if frames keep coming.
            pendingLoad = false;
            // Scales the image at pendingPath to the current view size. The callback reports
            // pendingPath as it stands when the result arrives, not the returned result.
            ImageScaler.scale(pendingPath, getWidth(), getHeight(),

                    new ImageScaler.ResultCallback() {
                        @Override
                        public void onResult(String result) {
                            if (loadCallback != null) {
                                loadCallback.onLoaded(pendingPath);
                            }
                        }
                    });
        }
    }

    /**
     * 获取刘海屏相关的参数
     */
    private void getNotchParams() {
        // Defaults mean the whole view with no cutout; each early return below keeps them.
        notchLeft = 0;
        notchTop = 0;
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        // Throws when the view has no root insets; onSizeChanged catches this and the defaults set
        // above stay in place.
        DisplayCutout displayCutout = getRootWindowInsets().getDisplayCutout();
        if (displayCutout == null) return;
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            return;
        }
        int screenWidth = 0;
        int screenHeight = 0;
        Context context = getContext();
        // The real screen size is known only when the context is an Activity; otherwise the sizes
        // stay 0 and the defaults are kept.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        if (screenHeight == 0 || screenWidth == 0) {
            return;
        }
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];

        int right = getWidth() + left;
        int bottom = getHeight() + top;
        // The notch offset is the part of the safe inset that reaches past the view's edge. With
        // safeInsetTop 80, a view at top 0 gets notchTop 80, while a view at top 100 gets 0.
        notchLeft = displayCutout.getSafeInsetLeft() <= left ? 0 : displayCutout.getSafeInsetLeft() - left;
        notchTop = displayCutout.getSafeInsetTop() <= top ? 0 : displayCutout.getSafeInsetTop() - top;
        // The usable width is reduced by how far the view's right edge passes the right safe
        // inset. With a 1080 screen, safeInsetRight 50 and a full-width view at left 0, right is
        // 1080 > 1030, so viewWidth = 1080 - 50 - notchLeft.
        viewWidth = right <= screenWidth - displayCutout.getSafeInsetRight() ? getWidth() - notchLeft : getWidth() - (right - (screenWidth - displayCutout.getSafeInsetRight())) - notchLeft;
        viewHeight = bottom <= screenHeight - displayCutout.getSafeInsetBottom() ? getHeight() - notchTop : getHeight() - (bottom - (screenHeight - displayCutout.getSafeInsetBottom())) - notchTop;
    }

    /**
     * RenderView是否触屏事件生效
     *
     * @param event Touch event
     * @return Whether the event dispatch was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false while disabled keeps the event from this view and all of its children.
        if (touchEnabled) {
            return super.dispatchTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * 设置对AE工程进行管理的host
     *
     * @param host AE工程管理对象
     */
    void setHost(RenderController host) {
        this.host = host;
    }

    /**
     * 请求加载 在下一帧渲染之后进行加载动作
     *
     * @param path     加载的路径
     * @param callback 加载成功回调
     */
    void requestLoad(String path, LoadCallback callback) {
        // The load does not run here; it is deferred to the next drawn frame on the GL thread.
        this.loadCallback = callback;
        this.pendingPath = path;
        this.pendingLoad = true;
    }

    /**
     * 更改当前 View 的配置参数
     *
     * @param config 重新配置的XEView 参数
     */
    void setConfig(XEViewConfig config) {
        this.config = config;
    }

    /**
     * 当View 切换到后台时调用 暂停渲染
     */
    public void pause() {
        // Forwards lifecycle pause to the GL view, which stops its render thread; resume restarts
        // it.
        if (surfaceView != null) surfaceView.onPause();
        if (textureView != null) textureView.onPause();
    }

    /**
     * 当View 切换到前台时 继续渲染
     */
    public void resume() {
        if (surfaceView != null) surfaceView.onResume();
        if (textureView != null) textureView.onResume();
    }

    /**
     * 创建并开始渲染引擎内容
     */
    void createRenderView(FrameListener frameListener) {
        this.frameListener = frameListener;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clears earlier children, so calling this again replaces the GL view instead of stacking
        // a second one.
        removeAllViews();
        if (config.renderViewType == XEViewConfig.TYPE_SURFACE) {
            surfaceView = new GLSurfaceView(getContext());
            // GLES 2 context, RGBA 8888 with a 16-bit depth buffer. A translucent format and
            // setZOrderOnTop let transparent pixels show what lies behind the window.
            surfaceView.setEGLContextClientVersion(2);
            surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            surfaceView.setBackgroundColor(Color.TRANSPARENT);
            surfaceView.setZOrderOnTop(true);
            surfaceView.getHolder().addCallback(new SurfaceCallback());
            if (surfaceContextFactory != null) surfaceView.setEGLContextFactory(surfaceContextFactory);
            surfaceView.setRenderer(new SurfaceRenderer());
            addView(surfaceView, params);
        } else {
            textureView = new GLTextureView(getContext());
            textureView.setEGLContextClientVersion(2);
            textureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // A non-opaque texture view lets the transparent clear colour from onDraw show the
            // content underneath.
            textureView.setOpaque(false);

            if (textureContextFactory != null)
                textureView.setEGLContextFactory(textureContextFactory);
            textureView.setRenderer(new TextureRenderer());
            addView(textureView, params);
        }
    }

    /**
     * 提交一个任务到 GL 线程中执行
     *
     * @param runnable 需要执行的任务
     */
    public void queueEvent(Runnable runnable) {
        // Only the GL view that was created is non-null, so the task runs on that view's GL
        // thread.
        if (surfaceView != null) surfaceView.queueEvent(runnable);
        if (textureView != null) textureView.queueEvent(runnable);
    }

    /**
     * 请求要渲染一帧
     */
    public void requestRender() {
        if (surfaceView != null) surfaceView.requestRender();
        if (textureView != null) textureView.requestRender();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // Any failure while measuring is swallowed, keeping the whole-view defaults so
            // resizing still goes on.
            getNotchParams();

        } catch (Throwable throwable) {
            // do nothing
        }
        // Sends the new safe area to the engine if one exists; otherwise onSuccess sends it later.
        updateSafeArea2();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        if (host == null) return false;
        XE3DEngine engine = host.getEngine();
        if (engine == null) return false;
        XEWindow window = engine.getWindow();
        // With no engine window the event is still consumed but dropped.
        if (window == null) return true;
        if (config != null && config.renderSize != null) {
            // Scale factors map view pixels into render pixels. A 720x1280 render size in a
            // 1080x1920 view gives about 0.667 on each axis.
            window.handleTouchEvent(event, config.renderSize.x / (float) getWidth(), config.renderSize.y / (float) getHeight());
        } else {
            window.handleTouchEvent(event, this);
        }
        return true;
    }

    void updateSafeArea2() {
        // Zero sizes mean nothing has been measured yet; with no notch and the full view usable,
        // there is nothing to report.
        if (0.f == viewWidth || 0.f == viewHeight) return;
        if (0.f == notchTop && 0.f == notchLeft) {
            if (viewWidth == getWidth() && viewHeight == getHeight())
                return;
        }
        if (host == null) return;
        XE3DEngine engine = host.getEngine();
        if (engine == null) return;
        // Runs on the engine's thread with values as fractions of the view; for example, notchTop
        // 80 in a 1920-pixel-tall view becomes about 0.042.
        engine.queueEvent(() -> engine.getDirector().updateSafeArea(notchLeft / (float) getWidth(), notchTop / (float) getHeight(), viewWidth / (float) getWidth(), viewHeight / (float) getHeight()));
    }

    /**
     * Also updates enabled and focus state, while setTouchModeEnable only flips the flag that
     * gates touch dispatch.
     */
    public void setTouchEnable(boolean touchEnable) {
        setEnabled(touchEnable);
        setTouchModeEnable(touchEnable);
        setFocusableInTouchMode(touchEnable);
        if (surfaceView != null) {
            surfaceView.setFocusableInTouchMode(touchEnable);
        }
        if (textureView != null) {
            textureView.setFocusableInTouchMode(touchEnable);
        }
    }

    /**
     * 设置触屏事件是否生效
     *
     * @param enable True 触屏事件生效 / False 触屏事件不生效
     */
    public void setTouchModeEnable(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * GLTextureView Renderer
     */
    private class TextureRenderer implements GLTextureView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (frameListener != null) frameListener.onSurfaceCreated2();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (frameListener != null) frameListener.onResize(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // View properties must be changed on the UI thread, so after a frame is drawn any
            // alpha below 1 is raised through post.
            if (textureView.getAlpha() < 1.f) {
                textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        textureView.setAlpha(1.f);
                    }
                });
            }
            if (frameListener != null) {
                frameListener.onDraw();
                loadPendingScene();
            }
        }

        @Override
        public void onSurfaceDestroyed() {
            // GLTextureView reports surface destruction to its renderer, so release happens here
            // instead of through a holder callback.
            if (frameListener != null) frameListener.onRelease();
        }
    }
}
