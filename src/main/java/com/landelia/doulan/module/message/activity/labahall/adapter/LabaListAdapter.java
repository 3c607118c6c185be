/*
 * Feeds laba hall posts to a vertical list, where a null entry is a load-more footer.
 * getItemViewType splits entries into footer and post types, createItemView inflates the matching
 * layout, and afterBindViewHolder either fills a LabaListHolder from the post's user and content
 * or sizes the footer and requests the next page. Requests are gated by isLoadMore, which the
 * caller clears through setIsLoadMore once data arrives.
 */
package com.landelia.doulan.module.message.activity.labahall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.message.activity.labahall.LabaHallHelper;
import com.landelia.doulan.pojo.laba.LaBaItemData;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.ScreenUtil;
import lib.util.TimeUtil;

public class LabaListAdapter extends BaseAdapter<LabaListHolder, LaBaItemData> {

    private Activity mActivity;
    private int nowModule = 18;
    private boolean isLoadMore = false;

    private LoadMoreListener listLoadMoreListener;
    private View mainView;

    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;

    private int mItemWidth;

    public LabaListAdapter(Context context, ArrayList<LaBaItemData> list) {
        super(context, list);
    }

    /**
     * Stored for callers; nothing shown in this adapter reads nowModule.
     */
    public void setNowModule(int module) {
        this.nowModule = module;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setListLoadMoreListener(LoadMoreListener listLoadMoreListener) {
        this.listLoadMoreListener = listLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        LaBaItemData data = getItem(position);
        if (data == null) {
            return LAYOUT_TYPE_LOADMORE;
        }

        return LAYOUT_TYPE_NORMAL;
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {

        // Unknown view types fall back to the post layout, so only the footer type gets the
        // loading layout.
        switch (viewType) {
        case LAYOUT_TYPE_LOADMORE:
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, viewGroup, false);
        case LAYOUT_TYPE_NORMAL:
            return LayoutInflater.from(getContext()).inflate(R.layout.item_labahall_list, viewGroup, false);
        default:
            return LayoutInflater.from(getContext()).inflate(R.layout.item_labahall_list, viewGroup, false);
        }

    }

    @Override
    protected LabaListHolder createViewHolder(ViewGroup viewGroup,View view, int viewType) {
        LabaListHolder holder = new LabaListHolder(view);
        return holder;
    }

    public void setMainView(View view) {
        this.mainView = view;
    }

    @Override
    protected void afterBindViewHolder(LabaListHolder holder, int position) {
        LaBaItemData data = getItem(position);
        if (data != null) {
            // A new listener is made on every bind so a recycled row opens the post now bound to
            // it, not the one it showed before.
            ItemClickListener clickListener = new ItemClickListener(data);
            User user = data.user;


            // Each view is null-checked because findViewById in LabaListHolder leaves a field null
            // when the inflated layout lacks that id.
            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }

            if (holder.avatarView != null) {
                // The avatar address comes from the user id plus its avatar update time, so a
                // changed avatar produces a different url.
                holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
                holder.avatarView.setGuiZuLevel(user.guizhu);
                holder.avatarView.setVipInfo(user.vip_util, user.viplevel);
            }

            if (holder.iv_gender != null) {
                holder.iv_gender.setGender(user.gender);
            }

            if (holder.levelView != null) {
                holder.levelView.setLevel(user.rank_id);
            }

            if (holder.tv_content != null) {
                holder.tv_content.setText(data.content);
            }

            if (holder.tv_time != null) {
                // A missing or non-numeric time string throws inside Long.valueOf and is
                // swallowed, leaving 0; for example "1700" parses to 1700 while "abc" gives 0, and
                // either is passed to TimeUtil.formatTime.
                long timestamp = 0;
                try {
                    timestamp = Long.valueOf(data.time);
                } catch (Exception e) {}
                holder.tv_time.setText(TimeUtil.formatTime(timestamp));
            }

            holder.itemView.setOnClickListener(clickListener);
        } else {
            // The footer is stretched to the host view's width, or the screen width when
            // setMainView was never called.
            if (mainView == null) {
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }

            // Only the first bind of the footer while isLoadMore is false calls onLoadMore; later
            // binds see true until the caller resets it.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Routes any click on the row to LabaHallHelper.openLaBaItem with the activity from
     * setActivity and the post captured at bind time.
     */
    private class ItemClickListener implements View.OnClickListener {
        private LaBaItemData item;

        public ItemClickListener(LaBaItemData info) {
            this.item = info;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            default:
                LabaHallHelper.openLaBaItem(mActivity, item);
                break;
            }
        }

    }

}
