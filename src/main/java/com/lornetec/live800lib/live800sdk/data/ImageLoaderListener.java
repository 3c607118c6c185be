/*
 * Contract the host app implements so the SDK can load a remote image into an ImageView with the
 * host's own loader.
 */
package com.lornetec.live800lib.live800sdk.data;

import android.content.Context;
import android.widget.ImageView;

/**
 * 宿主应用提供的图片加载；errorResId 为出错时显示的图（-1 表示没有）
 */
public interface ImageLoaderListener {
    void loadImage(Context context, ImageView imageView, String url, int errorResId);
}
