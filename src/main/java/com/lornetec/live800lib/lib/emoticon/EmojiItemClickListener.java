/*
 * Maps a tap in the emoji grid either to a delete or to an emoji index, and passes it to the pager
 * adapter's listener.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.view.View;
import android.widget.AdapterView;

/**
 * 表情格点击：最后一格删除，其余按页码算出表情序号
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    private final EmotionViewPagerAdapter adapter;

    EmojiItemClickListener(EmotionViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == adapter.perPage) {
            adapter.listener.onDelete();
            return;
        }
        // The grid's tag holds its page number. Page 2 with 20 emojis per page and position 3
        // gives index 43.
        int index = (Integer) parent.getTag() * adapter.perPage + position;
        // Taps on empty cells past the last emoji do nothing.
        if (index < adapter.emojiConfig.getEmojiCount()) {
            adapter.listener.onSelected(index);
        }
    }
}
