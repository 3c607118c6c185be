/*
 * Adapter for BlackUserItem rows, in which a null entry in the list marks a load-more footer.
 * getItemViewType sends null to the load-more type and everything else to the normal type.
 * afterBindViewHolder widens the footer to mainView's width, or to the screen width when no main
 * view is set. It then calls the load-more listener once, gated by the isLoadMore flag that
 * callers reset through setIsLoadMore. The other setters only store values for later use.
 */
package com.landelia.doulan.module.userlist.black.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.black.BlackListManager;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.black.BlackUserItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder, BlackUserItem> {

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    private int nowModule = 16;
    private LoadMoreListener listLoadMoreListener;
    private Activity mActivity;

    /**
     * Works as a latch: the first footer bind sets it and calls the listener, and later footer
     * binds stay silent until setIsLoadMore(false) is called.
     */
    private boolean isLoadMore = false;

    private int itemSpace;
    private int mItemWidth;
    private int spanSize;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setSpanSize(int SpanSize) {
        this.spanSize = SpanSize;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For a list [a, b, null], positions 0 and 1 get the normal type and position 2 gets the
        // load-more type.
        BlackUserItem item = getItem(position);
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    public UserGridAdapter(Context context, ArrayList<BlackUserItem> list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }


    /**
     * Gives the load-more footer its width when set.
     */
    private View mainView;

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        BlackUserItem item = getItem(position);
        // 加载更多
        if (item == null) {
            if (mainView == null) {
                // Without a main view the footer takes the full display width in pixels, for
                // example 1080 on a 1080-pixel-wide screen.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
            // The footer needs no binding beyond its width and the load-more call.
            return;
        }
    }

    /**
     * Opens the detail screen for the given user through BlackListManager; mActivity must first be
     * set with setActivity.
     */
    private class BlackUserClickListener implements View.OnClickListener {
        private User user;

        public BlackUserClickListener(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            v.getId();
            BlackListManager.openUserDetail(mActivity, user);
        }
    }

}
