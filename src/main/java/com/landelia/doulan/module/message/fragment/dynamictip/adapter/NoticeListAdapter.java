/*
 * Adapter for notice rows plus a load-more footer, which is marked by a null entry in the data
 * list. createItemView inflates the loading footer for null entries and otherwise picks a row
 * layout from nowModule. Binding a real row fills its comment text and avatar, then attaches a
 * click handler that opens either the user's profile or the post. Binding the footer widens it and
 * fires the load-more listener once, until setIsLoadMore(false) re-arms it. setActivity must be
 * called before rows are tapped, because the click handler navigates with mActivity.
 */
package com.landelia.doulan.module.message.fragment.dynamictip.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.pojo.message.NoticeItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.DisplayUtil;

public class NoticeListAdapter extends BaseAdapter<NoticeListHolder, NoticeItem> {
    private int mItemWidth;
    private Activity mActivity;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    /**
     * Read only when a row view is inflated, so it must be set before the list first creates rows.
     * Holders that already exist keep the layout they were built with.
     */
    private int nowModule = 41;

    private View mainView;

    private LoadMoreListener listLoadMoreListener;
    private boolean isLoadMore = false;

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setIsLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        NoticeItem Item = getItem(position);
        if (Item == null) {
            return LAYOUT_TYPE_LOADMORE;
        } else {
            return LAYOUT_TYPE_NORMAL;
        }
    }


    public NoticeListAdapter(Context context, ArrayList<NoticeItem> dataList) {
        super(context, dataList);
    }


    @Override
    protected NoticeListHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new NoticeListHolder(item);
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Types come from getItemViewType: 0 is the footer and 1 is a real notice.
        if(viewType == LAYOUT_TYPE_LOADMORE)
        {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);

        }else if(viewType == LAYOUT_TYPE_NORMAL)
        {



            // Module 42 uses the favourite layout. 43, the default 41 and any other value all use
            // the post layout.
            if(nowModule == 42) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_notice_fav, parent, false);
            }else if (nowModule == 43){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_notice_post, parent, false);

            }else
            {

                return LayoutInflater.from(getContext()).inflate(R.layout.item_notice_post, parent, false);

            }
        }

        // Reached only for a view type other than 0 or 1.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_notice_post, parent, false);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    /**
     * Captures the item at bind time. A follow notice opens the sender's profile, otherwise the
     * attached post is opened if there is one. Any other notice does nothing when tapped.
     * mActivity is read at click time, not when the listener is created.
     */
    private class NoticeClickListener implements View.OnClickListener
    {
        private NoticeItem item;

        public NoticeClickListener(NoticeItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            if (item.isFollow()) {
                UserProfileNavigator.open(mActivity, item.getUser().userid);
            }
            else if(item.post != null)
            {
                DynamicListHelper.openPost(mActivity, item.post);
            }

        }
    }

    @Override
    protected void afterBindViewHolder(NoticeListHolder holder, final int position) {

        final NoticeItem item = getItem(position);
        // 如果数据为null，则可以判定位置加载更多布局
        if (item != null) {



            NoticeClickListener clickListener = new NoticeClickListener(item);

            // 0 means the width has not been measured yet. If mainView has not been laid out,
            // getWidth returns 0, the cache stays 0 and the next bind tries again.
            if (mItemWidth == 0) {
                if (mainView == null) {
                    this.mItemWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
                } else {
                    this.mItemWidth = mainView.getWidth();
                }
            }


            // The two row layouts do not share every id, so any holder view can be null. Each view
            // is therefore checked before use.
            if (holder.tv_txt != null){
                holder.tv_txt.setText(item.comment_content);
            }

            User user = item.getUser();
            if (holder.avatarView != null){
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid, user.update_avatar_time));
                holder.avatarView.setVipInfo(user.vip_util, user.viplevel);
                holder.avatarView.setGuiZuLevel(user.guizhu);
            }

            // Replaces any listener left on a recycled holder, so a tap always refers to the item
            // bound most recently.
            holder.itemView.setOnClickListener(clickListener);
        } else {
            // Footer path: the row's layout width is set directly, from mainView when present and
            // the screen width otherwise.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }


}
