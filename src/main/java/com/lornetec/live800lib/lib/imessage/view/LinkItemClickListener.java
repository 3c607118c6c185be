/*
 * Turns a tap on a synchronised link row into a call carrying that item's URL.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.view.View;
import android.widget.AdapterView;

import com.lornetec.live800lib.lib.imessage.listener.LinkSyncListener;

/**
 * 点击同步链接，把地址交给监听
 */
class LinkItemClickListener implements AdapterView.OnItemClickListener {
    private final LinkSynchronizationView view;
    private final LinkSyncListener listener;
    private final LinkSyncAdapter adapter;

    LinkItemClickListener(LinkSynchronizationView view, LinkSyncListener listener, LinkSyncAdapter adapter) {
        this.view = view;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Taps are ignored when no listener is set. The tapped position indexes the adapter's
        // items directly.
        if (listener != null) {
            listener.onClickItem(adapter.getItem(position).getUrl());
        }
    }
}
