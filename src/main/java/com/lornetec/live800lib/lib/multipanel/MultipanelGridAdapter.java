/*
 * Fills one page of the multipanel grid. It divides the given width and height into equal cells by
 * column and row count, and works out from the page's start index how many buttons fall on this
 * page. ILoadDraw then draws each button by its overall index.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多面板一页的按钮：图标在上，名称在下
 */
class MultipanelGridAdapter extends BaseAdapter {
    private final Context context;
    private final int itemWidth;
    private final int itemHeight;
    private final int start;
    private final int count;
    private final ILoadDraw loadDraw;

    MultipanelGridAdapter(Context context, int width, int height, int start, ILoadDraw loadDraw, IMultipanelConfig config) {
        this.context = context;
        // Uses integer division, so a width of 1080 over 4 columns gives 270 pixels per cell, and
        // any remainder is dropped.
        this.itemWidth = width / config.getColumnCount();
        this.itemHeight = height / config.getRowCount();
        this.start = start;
        // The page holds its full size unless fewer buttons remain after start, and the count
        // never goes below zero. With 4 columns by 2 rows and 10 buttons, start 0 gives 8 and
        // start 8 gives 2.
        this.count = Math.max(0, Math.min(config.getColumnCount() * config.getRowCount(), config.getTotalCount() - start));
        this.loadDraw = loadDraw;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Integer getItem(int position) {
        // Items and ids are overall button indexes, offset by the page's start.
        return start + position;
    }

    @Override
    public long getItemId(int position) {
        return start + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call, so convertView is never reused.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        ImageView image = new ImageView(context);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        cell.addView(image);
        cell.addView(name);
        loadDraw.loadDraw(context, image, name, start + position);
        return cell;
    }
}
