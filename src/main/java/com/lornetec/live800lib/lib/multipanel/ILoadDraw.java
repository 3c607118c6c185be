/*
 * Callback that fills a button's image and text views, where index counts across the whole button
 * list, not within a page.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 画出多面板第 index 个按钮的图标和名称
 */
public interface ILoadDraw {
    void loadDraw(Context context, ImageView imageView, TextView textView, int index);
}
