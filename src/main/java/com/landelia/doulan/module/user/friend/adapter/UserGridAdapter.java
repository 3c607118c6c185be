/*
 * Grid adapter for fan and follow lists in which only a null item, the load-more placeholder, gets
 * special handling. Binding that item widens the cell to a full row and fires one load-more
 * request. The loadingMore flag stops a second bind of the placeholder from requesting again until
 * the owner clears it through setIsLoadMore(false).
 */
package com.landelia.doulan.module.user.friend.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.adapter.UserListHolder;
import com.landelia.doulan.pojo.user.friend.FanFavItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder, FanFavItem> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private int spanSize;
    private Activity activity;
    private View mainView;

    private int headerCount;
    private int footerCount;
    private LoadMoreListener loadMoreListener;
    private int nowModule = 14;
    /**
     * Guards against repeated load-more calls. It is set true when the placeholder is bound and
     * cleared by the controller once the next page arrives.
     */
    private boolean loadingMore = false;

    public UserGridAdapter(Context context, ArrayList<FanFavItem> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder that the controller appends when more pages may exist.
        // It gets its own view type, so RecyclerView keeps its holder apart from user cells.
        FanFavItem item = getItem(position);

        if (item == null) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIsLoadMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setListLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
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
    protected void afterBindViewHolder(UserListHolder viewHolder, int position) {
        FanFavItem item = getItem(position);
        if (item == null) {
            //占满整行
            if (mainView == null) {
                viewHolder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                viewHolder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            if (!loadingMore) {
                loadingMore = true;
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    protected UserListHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new UserListHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return null;
    }
}
