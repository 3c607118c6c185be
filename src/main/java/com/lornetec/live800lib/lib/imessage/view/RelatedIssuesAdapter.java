/*
 * Adapts a list of strings to numbered rows of TextViews, one question per row, each capped at a
 * fixed maximum width and padded 6dp above and below. A TextView passed back as convertView is
 * reused; otherwise a new one is made.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 相关问题列表，每行一个问题
 */
class RelatedIssuesAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> datas;
    private final int width;

    RelatedIssuesAdapter(Context context, List<String> datas, int width) {
        this.context = context;
        this.datas = datas;
        this.width = width;
    }

    @Override
    public int getCount() {
        // A null list yields no rows rather than failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setMaxWidth(width);
        // Converts 6dp to pixels by truncating. At density 2.75 this gives 16.5, so 16.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        // Rows are numbered from 1, so position 0 shows as "1. " followed by the item.
        text.setText((position + 1) + ". " + datas.get(position));
        return text;
    }
}
