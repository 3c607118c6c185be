/*
 * Adapter for system message items in which a null entry marks a load-more slot. Its bind step
 * handles only that slot: it stretches the slot to full width and calls the load-more listener
 * once, until the flag is reset.
 */
package com.landelia.doulan.module.message.sys.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.message.SysNewItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class SysGridAdapter extends BaseAdapter<SysListHolder, SysNewItem> {

    private static final int LAYOUT_TYPE_LOADMORE = 0x00;
    /**
     * Normal items are type 1, one above the load-more type 0.
     */
    private static final int LAYOUT_TYPE_NORMAL = LAYOUT_TYPE_LOADMORE + 1;

    private Activity mActivity;
    private int mItemWidth;
    private View mainView;
    private LoadMoreListener listLoadMoreListener;
    private int nowModule = 13;
    private boolean isLoadMore = false;
    private int spanSize;
    private int itemSpace;

    public SysGridAdapter(Context context, ArrayList<SysNewItem> datas) {
        super(context, datas);
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Calling this with false lets the next binding of the load-more slot request another page.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    /**
     * A null entry gives type 0, the load-more slot. Any other entry gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 获得 position 的 要显示的model
        SysNewItem model = getItem(position);

        if (model == null) {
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
    protected SysListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new SysListHolder(itemView);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    protected void afterBindViewHolder(SysListHolder holder, int position) {
        final SysNewItem item = getItem(position);

        if (item == null) {
            // The slot is as wide as mainView once that view is set; before then it is as wide as
            // the screen.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // After the first call, isLoadMore stays true, so binding the slot again requests
            // nothing more until setIsLoadMore(false) is called.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }
}
