/*
 * Fills one page of the emoji grid. Each cell is sized from the grid's area, and the last cell
 * holds the delete key.
 */
package com.lornetec.live800lib.lib.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 一页表情，最后一格为删除键
 */
class EmojiGridAdapter extends BaseAdapter {
    private final Context context;
    private final int itemWidth;
    private final int itemHeight;
    private final int start;
    private final int perPage;
    private final int emojiCount;
    private final DrawLoader drawLoader;

    EmojiGridAdapter(Context context, int width, int height, int start, DrawLoader drawLoader, EmojiConfig config) {
        this.context = context;
        // This is integer division: a 720-pixel-wide grid with 7 columns gives 102-pixel cells,
        // and the leftover pixels go unused.
        this.itemWidth = width / config.getColumns();
        this.itemHeight = height / config.getRows();
        this.start = start;
        // One cell per page goes to the delete key, so 3 rows of 7 columns hold 20 emojis.
        this.perPage = config.getColumns() * config.getRows() - 1;
        this.emojiCount = config.getEmojiCount();
        this.drawLoader = drawLoader;
    }

    @Override
    public int getCount() {
        // Every page shows the full grid, so the delete key stays in the final cell even when
        // fewer emojis remain.
        return perPage + 1;
    }

    @Override
    public Integer getItem(int position) {
        return start + position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made on every call, and convertView is not reused.
        ImageView image = new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = itemHeight / 5;
        image.setPadding(pad, pad, pad, pad);
        if (position == perPage) {
            image.setImageResource(android.R.drawable.ic_input_delete);
        } else if (start + position < emojiCount) {
            drawLoader.loadDraw(context, image, start + position);
        }
        return image;
    }
}
