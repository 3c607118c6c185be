/*
 * Passes a chosen emoji index, or a delete, to the current emoji source along with that source's
 * own input field. Both are read afresh on each call.
 */
package com.lornetec.live800lib.lib.emoticon;

/**
 * 把选中或删除表情交给表情来源的输入框
 */
class EmotionSelectHandler implements EmotionSelectListener {
    private final EmotioinView view;

    EmotionSelectHandler(EmotioinView view) {
        this.view = view;
    }

    @Override
    public void onSelected(int position) {
        view.emojiConfig.onEmotionSelected(view.emojiConfig.getEditText(), position);
    }

    @Override
    public void onDelete() {
        view.emojiConfig.onEmotionDelete(view.emojiConfig.getEditText());
    }
}
