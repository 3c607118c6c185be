/*
 * Binds clan items as a list and uses the same footer scheme as the grid adapter. A null entry in
 * the list becomes a full-width loading footer, and binding it calls the load-more listener once,
 * until setIsLoadMore(false) clears the flag. Normal rows use the grid cell layout and only get a
 * click listener that holds their item; no cover, text or size is set here.
 */
package com.landelia.doulan.module.clan.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.clan.JiaZuItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class JiaZuListAdapter extends BaseAdapter<JiaZuListHolder, JiaZuItem> {
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private Activity mActivity;
    private int nowModule = 35;//当前模块
    /**
     * True from the footer's first bind until the owner resets it, so only one request is made
     * while the footer is showing.
     */
    private boolean isLoadMore = false;//是否正在请求更多数据
    private LoadMoreListener listLoadMoreListener;//列表加载更多数据监听
    private int mItemWidth;//单个的宽度
    private int itemSpace;//item间距
    private View mainView;//列表父view

    public JiaZuListAdapter(Context context, ArrayList<JiaZuItem> list) {
        super(context, list);
    }

    public void setNowModule(int module) {
        this.nowModule = module;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer.
        JiaZuItem item = getItem(position);
        if (item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == LAYOUT_TYPE_NORMAL) {
            // Normal rows reuse the grid cell layout.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_jiazulist_grid, parent, false);
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.item_jiazulist_grid, parent, false);
    }

    @Override
    protected JiaZuListHolder createViewHolder(ViewGroup mParent, View convertView, int position) {
        return new JiaZuListHolder(convertView);
    }

    /**
     * 设置列表所在view，让item更加适合
     */
    public void setMainView(View view) {
        mainView = view;
    }

    @Override
    protected void afterBindViewHolder(final JiaZuListHolder holder, final int position) {
        final JiaZuItem item = getItem(position);
        if (item != null) {
            // A fresh listener on each bind ties the row to the item that now sits at this
            // position.
            holder.itemView.setOnClickListener(new ListItemClickListener(item));
        } else {
            if (mainView == null) {
                // The footer is widened to the parent view, or to the screen when no parent was
                // set.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            if (!isLoadMore) {
                // Set before the callback so that a rebind during it cannot trigger a second
                // request.
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Keeps the item that the row was bound to.
     */
    private class ListItemClickListener implements View.OnClickListener {
        private JiaZuItem item;

        public ListItemClickListener(JiaZuItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
