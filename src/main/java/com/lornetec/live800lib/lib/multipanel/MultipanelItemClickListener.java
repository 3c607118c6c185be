/*
 * Turns a tap in one multipanel page's grid into an overall button index for the pager adapter's
 * selected listener.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.view.View;
import android.widget.AdapterView;

/**
 * 多面板按钮点击：页码在 GridView 的 tag 里
 */
class MultipanelItemClickListener implements AdapterView.OnItemClickListener {
    private final MultipanelPagerAdapter adapter;

    MultipanelItemClickListener(MultipanelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.isClick && adapter.listener != null) {
            // The grid's tag must be its Integer page number. For example, page 1 with 8 per page
            // and position 3 gives index 11. Nothing is sent unless the adapter allows clicks and
            // has a listener.
            adapter.listener.onSelected((Integer) parent.getTag() * adapter.perPage + position);
        }
    }
}
