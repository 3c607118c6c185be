/*
 * Grid adapter for ContactsItem entries in which a null item stands for a load-more cell.
 * getItemViewType separates that cell from normal ones, and afterBindViewHolder stretches it to
 * full width and fires the LoadMoreListener. The isLoadMore flag allows that only once until the
 * caller clears it with setIsLoadMore(false).
 */
package com.landelia.doulan.module.message.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder, ContactsItem> {

    /**
     * 统计来源模块
     */
    private int nowModule = 5;
    private Activity mActivity;
    private View mainView;//主视图，用于获取大小，控制刷新图加载位置
    private int mItemWidth;
    private LoadMoreListener listLoadMoreListener;//列表加载时监听
    /**
     * Set true when the load-more cell is first bound; while true, further binds of that cell send
     * no request.
     */
    private boolean isLoadMore = false;//是否触发过加载更多
    private int spanSize;
    private int itemSpace;
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    public UserGridAdapter(Context context,
                           ArrayList<ContactsItem> datas) {
        super(context, datas);
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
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
        ContactsItem item = getItem(position);
        // Null marks the load-more cell, so it gets type 0; every non-null item is type 1.
        if (item == null) {//加载更多条目
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        final ContactsItem item = getItem(position);
        // Only the null load-more item is handled here; normal items get nothing from this method.
        if (item == null) {
            // Full width lets the load-more cell span the whole grid row: the main view's width if
            // set, else the screen width.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // The flag is set before the listener runs, so a bind triggered during onLoadMore
            // cannot request again; it is set even when no listener exists.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    private class GridItemClickListener implements View.OnClickListener {
        private ContactsItem item;

        public GridItemClickListener(ContactsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }
}
