/*
 * Turns a list of RankItem entries into grid cells, where a null entry stands for a load-more
 * footer cell rather than a ranked user. getItemViewType marks null entries as the footer type and
 * every other entry as a normal cell. afterBindViewHolder stretches the footer to the full width
 * and asks the LoadMoreListener for more data. The isLoadMore flag is shared between binding and
 * the caller: binding sets it, and the caller clears it through setIsLoadMore(false) so that the
 * next footer bind can ask again.
 */
package com.landelia.doulan.module.rank.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder, RankItem> {

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private Activity mActivity;

    private int mItemWidth;
    /**
     * Guards against repeated load-more requests: it is set when the footer is bound and stays set
     * until the caller clears it with setIsLoadMore(false), so a footer that is re-bound while
     * scrolling does not fire a second request.
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    private int spanSize;
    private View mainView;
    private int itemSpace;
    private int nowModule = 6;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public UserGridAdapter(Context context, ArrayList<RankItem> allDatas) {
        super(context, allDatas);

    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setIsLoadMore(boolean ilLoadMore) {
        this.isLoadMore = ilLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    private int mMode = 0;

    public void setRankMode(int mode) {
        this.mMode = mode;
    }


    @Override
    public int getItemViewType(int position) {
        int layoutType = 0;
        RankItem item = getItem(position);
        if (item == null) {
            layoutType = LAYOUT_TYPE_LOADMORE;
        } else {
            layoutType = LAYOUT_TYPE_NORMAL;
        }
        return layoutType;
    }

    @Override
    public View createItemView(ViewGroup group, int viewType) {
        return null;
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        UserListHolder vh = new UserListHolder(itemView);
        return vh;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(UserListHolder holder, int position) {
        RankItem rankItem = getItem(position);
        // Normal cells get no extra binding here; only the footer slot is handled.
        if (rankItem == null) {
            // load-more footer spans the full width
            if (mainView != null) {
                // The footer width is taken from mainView when one has been set, and from the
                // screen width in pixels otherwise, so the footer covers the whole row of the
                // grid.
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            else {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            }

            // The listener fires at most once per reset of isLoadMore, and the flag is set even
            // when no listener is attached.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null)
                    listLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Opens the profile of the captured user by userid, using the activity supplied through
     * setActivity.
     */
    private class UserClickListener implements View.OnClickListener {

        private User user;

        public UserClickListener(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            UserProfileNavigator.open(mActivity, user.userid);
        }
    }

}
