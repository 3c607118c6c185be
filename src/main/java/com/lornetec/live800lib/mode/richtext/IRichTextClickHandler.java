package com.lornetec.live800lib.mode.richtext;

import android.view.View;

/**
 * 富文本点击处理接口
 */

public interface IRichTextClickHandler {
    /**
     * 处理点击事件
     *
     * @param v
     * @param target
     */
    void handle(View v, String target);
}
