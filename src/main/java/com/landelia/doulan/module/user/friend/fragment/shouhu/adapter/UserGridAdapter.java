/*
 * Grid adapter over RoomUser entries that uses ShouHuHolder for its rows. A null entry in the data
 * marks a load-more footer, and getItemViewType reports it as LAYOUT_TYPE_LOADMORE. When that
 * footer is bound, it is widened to mainView's width, or to the screen width if no mainView is
 * set, and the load-more listener fires once. The listener stays silent until setIsLoadMore(false)
 * re-arms it. afterBindViewHolder fills in nothing for non-null entries.
 */
package com.landelia.doulan.module.user.friend.fragment.shouhu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserGridAdapter extends BaseAdapter<ShouHuHolder, RoomUser> {

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    /**
     * Latch: set when the footer triggers a load, and cleared only through setIsLoadMore.
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    private int nowModule = 14;
    private int mItemWidth;
    private int spanSize;
    private View mainView;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    private Activity mActivity;
    private int itemSpace;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener loadMoreLm1) {
        this.listLoadMoreListener = loadMoreLm1;
    }

    public UserGridAdapter(Context context, ArrayList<RoomUser> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        RoomUser roomUser = getItem(position);
        if (roomUser == null) {
            // A null entry stands for the footer row, not for a user.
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
    protected ShouHuHolder createViewHolder(ViewGroup parent, View createItemView, int viewType) {
        return new ShouHuHolder(createItemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(ShouHuHolder holder, int pos) {

        RoomUser item = getItem(pos);
        if (item == null) {

            if (mainView == null) {
                // Without a mainView, the footer spans the full display width.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {

                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // Setting the flag before the callback stops a rebind of the footer during the load
            // from requesting the same page again.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }

    }

}
