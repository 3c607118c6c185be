/*
 * Supplies the emoji count and the rows and columns on each page.
 */
package com.lornetec.live800lib.lib.emoticon;

/**
 * 表情面板的表情个数和每页行列数
 */
interface EmojiConfig {
    int getEmojiCount();

    int getRows();

    int getColumns();
}
