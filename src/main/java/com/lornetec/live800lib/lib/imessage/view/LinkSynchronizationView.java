/*
 * Shows a list of link items inside a content layout. setData builds a LinkSyncAdapter for the
 * items and sets the list's width to sumWidth. It sends item clicks to a listener that receives
 * this view, the caller's LinkSyncListener and the adapter. Every constructor runs initView, which
 * finds the views that setData and setBackgroundRes use.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lornetec.live800lib.lib.imessage.config.ItemConfig;
import com.lornetec.live800lib.lib.imessage.listener.LinkSyncListener;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;

public class LinkSynchronizationView extends LinearLayout {
    private ListView listView;
    private LinearLayout contentLayout;

    public LinkSynchronizationView(Context context) {
        super(context);
        initView(context);
    }

    public LinkSynchronizationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinkSynchronizationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","liv_view_link_synchronization"), this);
        listView = (ListView) rootView.findViewById(MResource.getIdByName(context,"id","link_sync_lv"));
        contentLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context,"id","link_sync_ll"));
    }

    public void setData(ArrayList<SyncItem> syncItems, LinkSyncListener linkSyncListener, int sumWidth, ItemConfig config) {
        LinkSyncAdapter linkSyncAdapter = new LinkSyncAdapter(getContext(), syncItems, sumWidth, config);
        // Reuses the list's current layout params and overwrites only the width. setLayoutParams
        // is called again so the change causes a new layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = sumWidth;
        listView.setLayoutParams(params);
        listView.setAdapter(linkSyncAdapter);
        listView.setOnItemClickListener(new LinkItemClickListener(this, linkSyncListener, linkSyncAdapter));

    }

    public void setBackgroundRes(@DrawableRes int resId) {
        // The background goes on the inner content layout, not on this view.
        contentLayout.setBackgroundResource(resId);
    }
}
