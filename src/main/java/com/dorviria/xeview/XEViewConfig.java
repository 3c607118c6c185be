/*
 * Holds the mutable settings shared by EngineRenderer and XERenderView: view type, resource root,
 * frame rate, render size and engine tag. frameRate sets the per-frame budget as 1000/frameRate
 * ms. A null renderSize is filled in from the first surface size.
 */
package com.dorviria.xeview;

import android.graphics.Point;

/**
 * 配置XERenderView相关初始化配置
 */
public final class XEViewConfig {
    /**
     * 渲染View的实现类型GLSurfaceView
     */
    @SuppressWarnings("unused")
    public static final int TYPE_SURFACE = 0;

    /**
     * 渲染View的实现类型TextureView
     */
    @SuppressWarnings("unused")
    public static final int TYPE_TEXTURE = 1;

    /**
     * 渲染View的实现类型
     *
     * @see XEViewConfig#TYPE_SURFACE
     * @see XEViewConfig#TYPE_TEXTURE
     */
    public int renderViewType;

    /**
     * 资源根路径
     */
    public String rootPath;

    /**
     * 当前帧率
     */
    public int frameRate = 30;

    /**
     * 渲染尺寸
     */
    public Point renderSize;

    /**
     * 返回当前统配置的默认
     *
     * @return 默认Config配置相关参数
     */
    public static XEViewConfig createDefault() {
        XEViewConfig config = new XEViewConfig();
        // A new instance defaults renderViewType to 0, TYPE_SURFACE, while this factory picks
        // TYPE_TEXTURE.
        config.renderViewType = TYPE_TEXTURE;
        config.frameRate = 30;
        return config;
    }

    /**
     * Used as the engine tag when non-empty; otherwise EngineRenderer uses its own default tag.
     */
    public String tag;

    @Override
    public String toString() {
        return "XEViewConfig{" +
                "mRenderViewImpl=" + renderViewType +
                ", mRootPath='" + rootPath + '\'' +
                ", mFrameRate=" + frameRate +
                ", mRenderSize=" + renderSize +
                ", tag=" + tag +
                '}';
    }
}
