/*
 * Adapter for notice items that treats a null entry in its data list as a load-more footer
 * position. getItemViewType maps a null entry to type 0 and any other entry to type 1. For a null
 * entry, afterBindViewHolder stretches the footer to full width and asks the listener for more
 * data. The isLoadMore flag lets that request fire only once until the caller clears the flag
 * again. Non-null entries get no binding here.
 */
package com.landelia.doulan.module.message.fragment.dynamictip.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.message.NoticeItem;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class NoticeGridAdapter extends BaseAdapter<NoticeListHolder, NoticeItem> {
    private int mItemWidth;
    private Activity mActivity;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private int nowModule = 41;

    private View mainView;

    private LoadMoreListener listLoadMoreListener;
    /**
     * Guards against repeated load requests. Binding a footer sets this to true, so the caller
     * must pass false to setIsLoadMore before a later footer bind can request another page.
     */
    private boolean isLoadMore = false;
    private int spanSize,itemSpace;
    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
    public void setIsLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer marker, so the data list can hold real items followed by one
        // null for the loading row.
        NoticeItem Item = getItem(position);
        if (Item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }


    public NoticeGridAdapter(Context context, ArrayList<NoticeItem> dataList) {
        super(context, dataList);
    }


    @Override
    protected NoticeListHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new NoticeListHolder(item);
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {


        return null;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(NoticeListHolder holder, final int position) {

        final NoticeItem item = getItem(position);
        // 如果数据为null，则可以判定位置加载更多布局
        if (item == null) {
            // The footer width comes from mainView once it has been supplied, and from the full
            // screen width before then.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // Rebinding the same footer while a load is pending, for example on scroll back, does
            // not call onLoadMore a second time.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }


}
