/*
 * Receives the index of a chosen emoji, or a press of the delete key.
 */
package com.lornetec.live800lib.lib.emoticon;

/**
 * 表情选中与删除
 */
interface EmotionSelectListener {
    void onSelected(int position);

    void onDelete();
}
