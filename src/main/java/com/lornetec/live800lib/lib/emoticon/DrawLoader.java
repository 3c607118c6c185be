/*
 * Draws the emoji at a given index into an image view.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import android.widget.ImageView;

/**
 * 画出第 position 个表情
 */
interface DrawLoader {
    void loadDraw(Context context, ImageView imageView, int position);
}
