/*
 * Lists synchronised links as text rows, each showing its title, capped to a given width and
 * styled by an optional ItemConfig.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.live800lib.lib.imessage.config.ItemConfig;

import java.util.List;

/**
 * 同步链接列表，每行显示链接标题
 */
class LinkSyncAdapter extends BaseAdapter {
    private final Context context;
    private final List<SyncItem> items;
    private final int width;
    private final ItemConfig config;

    LinkSyncAdapter(Context context, List<SyncItem> items, int width, ItemConfig config) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.config = config;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than throwing an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public SyncItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given, and resets its width, padding, style and
        // text each time.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setMaxWidth(width);
        // Converts 6dp to pixels with truncation: density 2.75 gives 16 pixels.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        // Without a config, the rows keep the default TextView color and size.
        if (config != null) {
            text.setTextColor(config.getTextColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTextSize());
        }
        text.setText(items.get(position).getTitle());
        return text;
    }
}
