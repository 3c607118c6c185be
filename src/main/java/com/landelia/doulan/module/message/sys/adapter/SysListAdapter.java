/*
 * Adapter for the system message list, in which a null entry marks a load-more footer. A real item
 * shows its title and date, and tapping it opens the web route with the item's address plus the
 * user's token. Binding the footer stretches it to full width and calls the load-more listener
 * once, until setIsLoadMore(false) resets the flag. setActivity supplies the Activity the click
 * handler opens from.
 */
package com.landelia.doulan.module.message.sys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.message.SysNewItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class SysListAdapter extends BaseAdapter<SysListHolder, SysNewItem> {

    private static final int LAYOUT_TYPE_LOADMORE = 0x00;
    /**
     * Normal items are type 1, one above the footer type 0.
     */
    private static final int LAYOUT_TYPE_NORMAL = LAYOUT_TYPE_LOADMORE + 1;

    private Activity mActivity;
    private int mItemWidth;
    private View mainView;
    private LoadMoreListener listLoadMoreListener;
    private int nowModule = 0;
    private boolean isLoadMore = false;

    public SysListAdapter(Context context, ArrayList<SysNewItem> datas) {
        super(context, datas);
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Passing false here re-enables the one-shot load-more call made when the footer is bound.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    /**
     * A null entry gives type 0, the footer. A real item gives type 1.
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
        // Type 0 inflates the loading footer. Type 1, and any other value, inflates the message
        // row.
        if (viewType == 0) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
        } else if (viewType == 1) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_sys_list, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_sys_list, parent, false);
        }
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

        if (item != null) {

            ItemClickListener clickListener = new ItemClickListener(item);
            // The width is worked out only once, on the first real item bound. It is mainView's
            // width if mainView is set, otherwise the screen width, and it stays cached after
            // that.
            if (mItemWidth == 0) {
                if (mainView == null) {
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
                } else {
                    mItemWidth = mainView.getWidth();
                }
            }

            holder.tv_txt.setText(item.title);
            holder.tv_time.setText(item.getStrdate());
            // Each binding attaches a new listener for that row's item, so a recycled row opens
            // the item it currently shows.
            holder.itemView.setOnClickListener(clickListener);
        } else {
            // The footer is set to full width: mainView's width when available, otherwise the
            // screen's.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // The flag blocks repeated requests when the footer is bound again. It stays set until
            // setIsLoadMore(false) is called.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Opens one message's page when its row is tapped.
     */
    private class ItemClickListener implements View.OnClickListener {

        private SysNewItem item;

        public ItemClickListener(SysNewItem paramHomeGoodsItem) {
            this.item = paramHomeGoodsItem;
        }

        @Override
        public void onClick(View v) {
            // The user cache is read at tap time, so the token belongs to whoever is signed in at
            // that moment. If the user check fails, the token stays empty.
            UserCache cache = UserCache.getInstance().getCache();
            String token = "";
            if (cache.validUser()) {
                token = cache.token;
            }

            Intent intent = new Intent();
            // The token is added to the item's address with UrlUtils. The URL and TITLE extras are
            // passed to the WEBACTIVITY route, which opens from mActivity.
            intent.putExtra("URL", UrlUtils.appendTokenParam(item.http_address, token));
            intent.putExtra("TITLE", item.title);
            ActivityRouter.route("WEBACTIVITY").open(mActivity, intent);
        }
    }
}
