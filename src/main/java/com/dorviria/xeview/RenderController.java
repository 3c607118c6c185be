package com.dorviria.xeview;

import com.dorviria.xeengine.XE3DEngine;

/**
 * 总体抽象接口
 */
public interface RenderController {
    /**
     * Implemented by EngineRenderer; called when the engine reports that rendering is ready.
     */
    interface ReadyCallback {
        /**
         * 渲染就绪回调
         */
        void onReady();
    }

    /**
     * 配置设置相关参数
     *
     * @see XEViewConfig
     *
     * @param config 渲染配置
     */
    void setConfig(XEViewConfig config);

    /**
     * 设置渲染就绪时的 回调
     *
     * @param readyCallback 渲染就绪时的回调
     */
    void setReadyCallback(ReadyCallback readyCallback);

    /**
     * 加载AE渲染路径
     *
     * @param path AE文件路径
     */
    void loadScene(String path);

    /**
     * 获取加载中的场景路径
     * @return 场景路径
     */
    String getScenePath();

    /**
     * 是否让触屏事件生效
     *
     * @param enable True生效/False不生效
     */
    void setTouchEnabled(boolean enable);

    /**
     * 引擎暂停
     */
    void pause();

    /**
     * 引擎重新接受渲染
     */
    void resume();

    /**
     * 请求加载
     *
     * @param path     加载的路径
     * @param callback 加载回调
     */
    void requestLoad(String path, XERenderView.LoadCallback callback);


    /**
     * 初始化并加载Engine的相关SO
     *
     * @param listener Engine状态监听器
     */
    void init(EngineRenderer.EngineListener listener);

    /**
     * 绑定渲染的View 否则引擎不运行
     */
    void bindView(XERenderView view);

    /**
     * Lifecycle hooks that set the engine helper active or inactive; distinct from pause and
     * resume, which control rendering.
     */
    void onPause();

    void onResume();

    /**
     * 获取主要的引擎实例
     */
    XE3DEngine getEngine();
}
