/*
 * Adapter over RoomUser entries in which a null entry marks the load-more footer. getItemViewType
 * returns the footer type for null entries. afterBindViewHolder acts only on the footer: it
 * stretches it to the row width and, once per isLoadMore reset, calls onLoadMore. Non-null entries
 * get no binding in afterBindViewHolder.
 */
package com.landelia.doulan.widget.view.roomshouhu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserListAdapter extends BaseAdapter<UserListHolder, RoomUser> {
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private Activity mActivity;
    private int nowModule = 5;
    /**
     * Once true, further footer binds skip onLoadMore until setIsLoadMore(false) is called.
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    /**
     * Supplies the footer width when set; otherwise the screen width is used.
     */
    private View mainView;
    private int spanSize;
    private int mItemWidth;
    private int itemSpace;

    public UserListAdapter(Context context, ArrayList<RoomUser> list) {
        super(context, list);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new UserListHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {

        RoomUser user = getItem(position);

        // a null item is the load-more footer
        if (user == null) {
            // Example: if mainView is 720 px wide the footer gets width 720; if mainView was never
            // set it takes the display width.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // The flag is set before the callback so repeated footer binds cause a single request.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) {
            return LAYOUT_TYPE_LOADMORE;
        }

        return LAYOUT_TYPE_NORMAL;

    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    private class ClickListener implements View.OnClickListener {

        private User mItem;

        public ClickListener(User user) {
            mItem = user;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

            }
        }

    }

}
