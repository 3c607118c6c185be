/*
 * Answers the count, rows and columns by reading the view's current emojiConfig on each call. A
 * source swapped on the view is therefore seen immediately.
 */
package com.lornetec.live800lib.lib.emoticon;

/**
 * 读取表情面板当前的表情来源
 */
class EmojiConfigHandler implements EmojiConfig {
    private final EmotioinView view;

    EmojiConfigHandler(EmotioinView view) {
        this.view = view;
    }

    @Override
    public int getEmojiCount() {
        return view.emojiConfig.getEmojiCount();
    }

    @Override
    public int getRows() {
        return view.emojiConfig.getRows();
    }

    @Override
    public int getColumns() {
        return view.emojiConfig.getColumns();
    }
}
