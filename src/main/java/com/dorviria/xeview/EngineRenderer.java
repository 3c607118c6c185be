/*
 * Drives an external 3D engine through a bound XERenderView, rendering each frame into an
 * offscreen framebuffer and drawing that texture onto the view's GL surface. init checks the
 * native libraries, and onSuccess then builds the engine and helper and asks the view to create
 * its GL view with this object as frame listener. From then on the view's GL thread calls
 * onSurfaceCreated2, onResize, onDraw and onRelease here. setConfig must come before init, because
 * onSuccess and onResize read the config.
 */
package com.dorviria.xeview;

import android.graphics.Point;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dorviria.MarkerAnnotation;
import com.dorviria.engine.EngineHelper;
import com.dorviria.engine.EngineHelperImpl;
import com.dorviria.gl.Framebuffer;
import com.dorviria.gl.draw.ReleasableHandleImpl;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.somanager.IXEngineSOLoader;
import com.dorviria.xeengine.somanager.XEngineSOManager;

/**
 * Engine引擎相关操作生命周期
 */
@MarkerAnnotation
public final class EngineRenderer implements RenderController,
        XERenderView.FrameListener, IXEngineSOLoader.LoaderCallback {

    private XERenderView renderView;
    /**
     * GL thread id captured in onSurfaceCreated2; it stays 0 until a surface exists.
     */
    private long threadId;
    private XEViewConfig config;

    /**
     * Wall-clock time of the last requested frame; onDraw uses it to pace frames.
     */
    private long lastFrameTime;
    private ReadyCallback readyCallback;
    private EngineListener listener;

    /**
     * FBO相关
     */
    private int renderWidth;
    /**
     * renderWidth and this are the surface size from onResize, which can differ from the offscreen
     * size taken from config.renderSize.
     */
    private int renderHeight;
    private Framebuffer framebuffer;
    /**
     * Colour texture of the offscreen framebuffer, drawn onto the surface at the end of each
     * onDraw.
     */
    private int framebufferTexture;

    /**
     * 引擎渲染实体
     */
    private XE3DEngine engine;
    /**
     * Passed to engineHelper.setRenderEnabled when the engine is built, so a value set earlier
     * through setRenderEnabled is not lost.
     */
    private boolean touchEnabled = true;
    private EngineHelper engineHelper;

    /**
     * 控制当前引擎的状态
     */
    private boolean paused = true;
    /**
     * GL handle that draws framebufferTexture onto the default framebuffer; it is created lazily
     * on the GL thread in onDraw.
     */
    private ReleasableHandleImpl renderer;

    /**
     * 当前加载的场景路径
     */
    private String scenePath;

    /**
     * Leaves renderView unset, so bindView must be called before setConfig, init or anything else
     * that touches the view.
     */
    public EngineRenderer() {

    }

    @Deprecated
    public interface EngineListener {
        /**
         * 释放时回调
         */
        void onRelease();

        /**
         * 渲染一帧时回调
         */
        void onDraw();

        /**
         * 更新当前渲染大小
         */
        void onResize(int width, int height);
    }

    public interface LoadListener extends EngineListener {
        /**
         * 加载失败消息抛出
         *
         * @param md5 失败信息
         */
        void onFailed2(String md5);

        /**
         * 进度百分比消息抛出
         *
         * @param downloadedBytes 下载的字节数
         * @param progress        当前下载进度
         */
        void onProcess2(int downloadedBytes, double progress);
    }

    public EngineRenderer(XERenderView renderView) {
        this.bindView(renderView);
    }

    /**
     * Compares against the live framebuffer, so the caller must first make sure framebuffer is not
     * null.
     */
    private boolean isSizeChanged(final int width, final int height) {
        return framebuffer.getWidth() != width || framebuffer.getHeight() != height;
    }

    /**
     * Builds a framebuffer at the given size and keeps its first texture id as the colour source
     * for the final draw.
     */
    private void allocateFramebuffer(final int width, final int height) {
        this.framebuffer = new Framebuffer(0, 0);
        this.framebuffer.allocate(width, height);
        this.framebufferTexture = this.framebuffer.getTextureIds()[0];
    }

    @Override
    public void onRelease() {
        // Once threadId is set, releasing from any other thread does nothing, because the GL
        // objects belong to the GL thread. With threadId still 0, release runs from any thread.
        if (Thread.currentThread().getId() != threadId && threadId != 0) return;
        if (engineHelper != null) engineHelper.release();
        if (this.framebuffer != null) this.framebuffer.release();
        if (this.renderer != null) this.renderer.destroy();
    }

    @Override
    public void onDraw() {
        long currentFrameTime = System.currentTimeMillis();
        // Integer division: with frameRate 30 each frame gets 1000/30 = 33 ms. If 10 ms have
        // passed since lastFrameTime, the sleep below is 23 ms.
        long targetFrameTime = 1000 / (config == null ? 30 : config.frameRate);
        long wastedTime = currentFrameTime - lastFrameTime;
        long sleepNeededMs = targetFrameTime > wastedTime ? targetFrameTime - wastedTime : 0;
        if (sleepNeededMs > 0) {
            try {
                // The sleep is capped at 500 ms, so a very low frame rate cannot stall the GL
                // thread for longer than that.
                Thread.sleep(sleepNeededMs > 500 ? 500 : sleepNeededMs);
            } catch (InterruptedException e) {
                engine.getDirector().getLogger().printStakeTrace(e);
            }
        }
        // Stamps the frame time and asks the view for another frame, so drawing keeps itself going
        // at the paced rate.
        if (this.renderView != null) {
            lastFrameTime = System.currentTimeMillis();
            if (this.renderView != null) this.renderView.requestRender();
        }
        // The offscreen size follows config.renderSize when there is a config, and otherwise the
        // surface size.
        int renderWidth = this.renderWidth;
        int renderHeight = this.renderHeight;
        if (this.config != null) {
            renderWidth = this.config.renderSize.x;
            renderHeight = this.config.renderSize.y;
        }
        // The old framebuffer is released before a new one is allocated, so a size change does not
        // leak GL objects.
        if (this.framebuffer == null || this.isSizeChanged(renderWidth, renderHeight)) {
            if (this.framebuffer != null) this.framebuffer.release();
            this.allocateFramebuffer(renderWidth, renderHeight);
        }
        if (renderer == null) {
            renderer = new ReleasableHandleImpl();
            renderer.create();
        }

        // With no framebuffer ids there is nothing to render into, so this frame is skipped.
        if (framebuffer.getFramebufferIds() == null) return;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer.getFramebufferIds()[0]);
        // While paused the offscreen target is cleared to fully transparent, so stale content is
        // not shown.
        if (paused) {
            GLES20.glClearColor(1f, 1f, 1f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        // With no scene loaded the engine renders its default content; after loadScene it renders
        // the scene by the id made there.
        if (TextUtils.isEmpty(scenePath)) {
            engineHelper.render();
        } else {
            engineHelper.renderScene(scenePath);
        }
        // The engine may leave scissor and viewport set to its own size. Resetting them to the
        // surface size makes the texture draw cover the whole view.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glViewport(0, 0, this.renderWidth, this.renderHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        this.renderer.draw(framebufferTexture);
    }

    @Override
    public void onResize(int width, int height) {
        this.renderWidth = width;
        this.renderHeight = height;
        // On the first resize with no renderSize, the surface size becomes the render size and is
        // stored in config, which onDraw then uses.
        if (config.renderSize == null) {
            config.renderSize = new Point(width, height);
            engineHelper.resize(width, height, width, height);
        } else {
            engineHelper.resize(width, height, config.renderSize.x, config.renderSize.y);
        }
    }

    @Override
    public void onSurfaceCreated2() {
        // Records the GL thread so onRelease only frees resources there.
        this.threadId = Thread.currentThread().getId();
        this.engineHelper.onSurfaceCreated();
    }

    /**
     * 配置设置相关参数
     *
     * @param config 渲染配置
     * @see XEViewConfig
     */
    @Override
    public void setConfig(XEViewConfig config) {
        this.config = config;
        // The view keeps the same config object, so later field changes are seen by both sides.
        renderView.setConfig(this.config);
    }

    /**
     * 设置渲染就绪时的 回调
     *
     * @param readyCallback 渲染就绪时的回调
     */
    @Override
    public void setReadyCallback(ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    /**
     * 加载AE渲染路径
     *
     * @param path AE文件路径
     */
    @Override
    public void loadScene(String path) {
        // Appending the current millis gives each load its own id; for example, path "a" at time
        // 123 gives "a123". onDraw renders by this id.
        scenePath = path + System.currentTimeMillis();
        engine.loadSceneWithId(path, scenePath);
    }

    /**
     * 获取加载中的场景路径
     *
     * @return 场景路径
     */
    @Override
    public String getScenePath() {
        return scenePath;
    }

    /**
     * 是否让触屏事件生效
     *
     * @param enable True生效/False不生效
     */
    @Override
    public void setTouchEnabled(boolean enable) {
        renderView.setTouchModeEnable(enable);
    }

    /**
     * 引擎暂停
     */
    @Override
    public void pause() {
        paused = true;
        if (engineHelper != null) engineHelper.setRenderEnabled(false);
    }

    /**
     * 引擎重新接受渲染
     */
    @Override
    public void resume() {
        paused = false;
        if (engineHelper != null) engineHelper.setRenderEnabled(true);
    }

    /**
     * 请求加载
     *
     * @param path     加载的路径
     * @param callback 加载回调
     */
    @Override
    public void requestLoad(String path, XERenderView.LoadCallback callback) {
        this.renderView.requestLoad(path, callback);
    }

    @Override
    public void init(EngineListener listener2) {
        listener = listener2;
        // If check returns true the libraries are ready and onSuccess runs at once. Otherwise this
        // object receives the loader callbacks onSuccess, onFailed and onProcess.
        boolean arm64v8aSuccess = XEngineSOManager.check(this);
        if (arm64v8aSuccess) this.onSuccess();
    }

    /**
     * 绑定渲染的View 否则引擎不运行
     */
    @Override
    public void bindView(XERenderView view) {
        this.renderView = view;
        // Lets the view reach getEngine for touch input and safe-area updates.
        this.renderView.setHost(this);
    }

    @Override
    public void onFailed(String md5) {
        // Failure and progress reach the listener only when it implements LoadListener; a plain
        // EngineListener gets neither.
        if (listener instanceof EngineRenderer.LoadListener)
            ((EngineRenderer.LoadListener) listener).onFailed2(md5);
    }

    @Override
    public void onPause() {
        if (engineHelper != null) {
            paused = false;
            engineHelper.setActive(false);
        }
    }

    @Override
    public void onProcess(int downloadedBytes, double progress) {
        if (listener instanceof EngineRenderer.LoadListener)
            ((EngineRenderer.LoadListener) listener).onProcess2(downloadedBytes, progress);
    }

    @Override
    public void onResume() {
        if (engineHelper != null) {
            paused = true;
            engineHelper.setActive(true);
        }
    }

    @Override
    public void onSuccess() {
        // The engine is created only once, so a repeated success callback changes nothing. The
        // config must already be set, because its tag and rootPath are read here.
        if (engine == null) {
            String tag = config.tag;
            if (TextUtils.isEmpty(tag)) tag = "XERenderViewEngine";
            engine = new XE3DEngine(tag);
            // Engine events are forwarded to the listener given to init.
            engineHelper = new EngineHelperImpl(engine, new EngineListener() {
                @Override
                public void onRelease() {
                    EngineRenderer.this.listener.onRelease();
                }

                @Override
                public void onDraw() {
                    EngineRenderer.this.listener.onDraw();
                }

                @Override
                public void onResize(int width, int height) {
                    EngineRenderer.this.listener.onResize(width, height);
                }
            });
            // Applies the stored flag and ready callback before init, so the engine starts in the
            // state the caller chose.
            engineHelper.setRenderEnabled(touchEnabled);
            engineHelper.setReadyCallback(readyCallback);
            engineHelper.init(renderView.getContext(), config.rootPath);
            // Pushes any notch values already measured, now that the view can get the engine
            // through host.
            renderView.updateSafeArea2();
            // GL view creation comes last, so GL callbacks that use engineHelper only start once
            // it exists.
            renderView.createRenderView(this);
        }
    }

    /**
     * 获取主要的引擎实例
     */
    @Override
    public XE3DEngine getEngine() {
        return engine;
    }

    /**
     * The value is stored even before the engine exists, so onSuccess can apply it later.
     */
    public void setRenderEnabled(boolean enabled) {
        touchEnabled = enabled;
        if (engineHelper != null) engineHelper.setRenderEnabled(enabled);
    }
}
