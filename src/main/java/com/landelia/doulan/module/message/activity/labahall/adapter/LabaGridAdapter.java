/*
 * Feeds laba hall entries to a grid, where a null entry in the list is a load-more footer instead
 * of a post. getItemViewType marks null entries as the footer type and afterBindViewHolder acts
 * only on that footer: it widens it to the host view or the screen and asks the listener for more
 * data. The isLoadMore flag, shared with the caller through setIsLoadMore, gates that request.
 */
package com.landelia.doulan.module.message.activity.labahall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.message.activity.labahall.LabaHallHelper;
import com.landelia.doulan.pojo.laba.LaBaItemData;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class LabaGridAdapter extends BaseAdapter<LabaListHolder, LaBaItemData> {

    private Activity mActivity;
    /**
     * Module code kept for callers through setNowModule; it starts at 18 and no shown method here
     * reads it.
     */
    private int nowModule = 18;
    private int spanSize;
    private boolean isLoadMore = false;

    private LoadMoreListener listLoadMoreListener;
    private View mainView;

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    private int mItemWidth;
    private int itemSpace;

    public LabaGridAdapter(Context context, ArrayList<LaBaItemData> list) {
        super(context, list);
    }

    public void setNowModule(int module) {
        this.nowModule = module;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is how the list marks its trailing footer, so the adapter never dereferences
        // it as a post.
        LaBaItemData data = getItem(position);
        if (data == null) {
            return LAYOUT_TYPE_LOADMORE;
        }

        return LAYOUT_TYPE_NORMAL;
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    protected LabaListHolder createViewHolder(ViewGroup viewGroup,View view, int viewType) {
        LabaListHolder holder = new LabaListHolder(view);
        return holder;
    }

    public void setMainView(View view) {
        this.mainView = view;
    }

    @Override
    protected void afterBindViewHolder(LabaListHolder holder, int position) {
        LaBaItemData data = getItem(position);
        if (data == null) {
            // With no host view set, the footer takes the full screen width; otherwise it matches
            // mainView, so a grid cell can span the whole row.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // The flag stays true after firing, so rebinding the footer while a page loads sends
            // no second request; setIsLoadMore(false) is the only way shown to allow the next one.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Opens the bound entry through LabaHallHelper using the activity given in setActivity; every
     * view id takes the default branch.
     */
    private class ItemClickListener implements View.OnClickListener {
        private LaBaItemData item;

        public ItemClickListener(LaBaItemData info) {
            this.item = info;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            default:
                LabaHallHelper.openLaBaItem(mActivity, item);
                break;
            }
        }

    }

}
