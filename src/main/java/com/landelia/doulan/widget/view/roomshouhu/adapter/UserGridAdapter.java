/*
 * Binds RoomUser entries into a grid of cells, where a null entry in the list stands for the
 * load-more footer. getItemViewType picks the footer or user type from that null check,
 * createItemView inflates the matching layout, and afterBindViewHolder fills the cell or, for the
 * footer, sizes it and asks for more data. The cell size is worked out once from the row width
 * divided by spanSize and kept in mItemWidth. Taps go through a per-row ClickListener to the
 * ShouHuListView.Listener.
 */
package com.landelia.doulan.widget.view.roomshouhu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuImgView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class UserGridAdapter extends BaseAdapter<UserListHolder, RoomUser> {
    /**
     * View type for null entries (the footer); LAYOUT_TYPE_NORMAL is for real users.
     */
    private static final int LAYOUT_TYPE_LOADMORE = 0;
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private Activity mActivity;
    private ShouHuListView.Listener listener;
    private int nowModule = 25;
    /**
     * When true, binding the footer does not call onLoadMore again; the owner must call
     * setIsLoadMore(false) to allow the next page request.
     */
    private boolean isLoadMore = false;
    private LoadMoreListener listLoadMoreListener;
    /**
     * When set, its width is the row width; otherwise the screen width is used.
     */
    private View mainView;
    private int spanSize;
    /**
     * Cached cell size in pixels, where 0 means not yet computed; once non-zero it is not
     * recomputed, so later spanSize or mainView width changes do not affect it.
     */
    private int mItemWidth;

    public UserGridAdapter(Context context, ArrayList<RoomUser> list) {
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

    public void setListener(
            ShouHuListView.Listener listener) {
        this.listener = listener;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setNowModule(int nowModule) {
        this.nowModule = nowModule;
    }

    /**
     * Must be positive before the first user cell is bound, since the cell size divides by it and
     * 0 would throw ArithmeticException.
     */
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

        if (user != null) {

            ClickListener clickListener = new ClickListener(user);

            // Example: mainView 1080 px wide with spanSize 3 gives 360. If mainView is not laid
            // out yet, getWidth() returns 0, mItemWidth stays 0 and the next bind tries again.
            if (mItemWidth == 0) {
                if (mainView == null) {
                    mItemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanSize;

                } else {
                    mItemWidth = mainView.getWidth() / spanSize;
                }
            }

            // Height is set to one column's share of the row width, so a 3-column grid on 1080 px
            // gives 360 px tall cells.
            holder.itemView.getLayoutParams().height = mItemWidth;
            // Each view is null-checked because the holder's findViewById lookups return null when
            // the inflated layout lacks that id.
            if (holder.tv_name != null) {
                holder.tv_name.setText(user.nickname);
            }

            if (holder.avatarView != null) {
                holder.avatarView.setVip(user.vip_util, user.viplevel);
            }

            if (holder.iv_icon != null) {
                holder.iv_icon.setShouHu(user);
            }
            if (holder.tv_time != null) {
                holder.tv_time.setText(user.guard_time);
            }
            // A new listener on each bind captures the user at this position, so a recycled view
            // reports its current user.
            holder.itemView.setOnClickListener(clickListener);



        } else {
            // a null item is the load-more footer
            if (mainView == null) {
                // The footer is stretched to the full row width rather than one grid cell.
                holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            } else {
                holder.itemView.getLayoutParams().width = mainView.getWidth();
            }
            // The flag is set before the callback so the footer asks for more data only once until
            // the owner resets it.
            if (!isLoadMore) {
                isLoadMore = true;
                if (listLoadMoreListener != null) {
                    listLoadMoreListener.onLoadMore();
                }
            }
        }

    }

    /**
     * Null entries map to the footer, so the owner shows the footer by appending null to the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) {
            return LAYOUT_TYPE_LOADMORE;
        }

        return LAYOUT_TYPE_NORMAL;

    }

    /**
     * Any other view type falls back to the grid cell layout.
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TYPE_LOADMORE) {

            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);

        } else if (viewType == LAYOUT_TYPE_NORMAL) {

            return LayoutInflater.from(getContext()).inflate(R.layout.item_shouhulist_grid, parent, false);

        } else {

            return LayoutInflater.from(getContext()).inflate(R.layout.item_shouhulist_grid, parent, false);

        }
    }

    /**
     * Forwards the captured user's userid to the listener; a tap does nothing while no listener is
     * set.
     */
    private class ClickListener implements View.OnClickListener {

        private RoomUser mItem;

        public ClickListener(RoomUser user) {
            mItem = user;
        }

        @Override
        public void onClick(View v) {
            if (listener!=null){
                listener.onClickUser(mItem.userid);
            }

        }

    }

}
