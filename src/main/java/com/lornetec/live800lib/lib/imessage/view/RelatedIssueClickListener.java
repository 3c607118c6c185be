/*
 * Passes the text of the tapped related question to the listener.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.view.View;
import android.widget.AdapterView;

import com.lornetec.live800lib.lib.imessage.listener.RelatedIssueListener;

/**
 * 点击相关问题，把问题文字交给监听
 */
class RelatedIssueClickListener implements AdapterView.OnItemClickListener {
    private final RelatedIssuesView view;
    private final RelatedIssueListener listener;
    private final RelatedIssuesAdapter adapter;

    RelatedIssueClickListener(RelatedIssuesView view, RelatedIssueListener listener, RelatedIssuesAdapter adapter) {
        this.view = view;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Taps are ignored when no listener is set. The tapped position indexes the adapter's
        // items directly.
        if (listener != null) {
            listener.onClickItem(adapter.getItem(position));
        }
    }
}
