/*
 * Base for emoji sets. It stores the count and the page grid size, and leaves the rest to
 * subclasses: how an emoji is drawn, how text becomes emoticon spans, and how selecting or
 * deleting edits the input field. The grid uses the count, rows and columns, with one cell per
 * page reserved for the delete key.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 表情来源：表情个数、每页行列数，以及表情的绘制、转换和选中回调
 */
public abstract class EmojiSource {
    private final int emojiCount;
    private final int rows;
    private final int columns;

    public EmojiSource(int emojiCount, int rows, int columns) {
        this.emojiCount = emojiCount;
        this.rows = rows;
        this.columns = columns;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Called with the emoji's index in the whole set, from 0 up to the count minus one.
     */
    public abstract void LoadDisplayFile(Context context, ImageView imageView, int position);

    public abstract SpannableString onContent2Emoticon(String content);

    public abstract void onEmotionSelected(EditText editText, int id);

    public abstract void onEmotionDelete(EditText editText);

    public abstract EditText getEditText();

    public abstract void setEditText(EditText editText);
}
