/*
 * Binds LiveItem rows into square grid cells of a live-room list and sends a tap on a cell to a
 * room or a profile page. Each bind recomputes the column width from the screen width and
 * spanCount, pads edge columns differently from middle ones, shows a PK tag, a live tag or
 * neither, and fills the title, nickname, location and cover. spanCount and roomMode are set from
 * outside and read by every bind and click. setSpanSize must supply a positive count before the
 * first bind. replaceData and setData both swap the whole list and redraw.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.newpro.module.tab_one.adapter.holder.LiveHotViewHolder;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class LiveHotAdapter extends BaseAdapter<LiveHotViewHolder, LiveItem> {
    /**
     * Gap between cells in pixels, reloaded from the citylive_grid_space dimension on every bind.
     */
    private int itemSpacing;
    /**
     * Extra outer margin for the first and last columns; it reads the same dimension as
     * itemSpacing, so the two are equal.
     */
    private int edgeSpacing;

    public LiveHotAdapter(Context context, ArrayList<LiveItem> arrayList) {
        super(context, arrayList);
    }

    private int itemWidth;
    /**
     * Computed once while still 0 and then kept, so a later spanCount change does not update it.
     */
    private int itemInnerWidth;

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_live_new_grid_style_one, parent, false);
    }

    @Override
    protected void afterBindViewHolder(LiveHotViewHolder holder, int position) {
        // Integer division by spanCount, which throws ArithmeticException if spanCount is 0. A
        // 1080 px screen with 2 columns gives 540.
        itemWidth = ScreenUtil.getDisplayMetrics(this.getContext()).widthPixels / spanCount; // 每列的宽度
        itemSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.citylive_grid_space);
        edgeSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.citylive_grid_space);

        if (itemInnerWidth == 0) {
            // Takes the whole row, removes two edge margins and two spacings per column, then
            // splits the rest. With width 1080, spanCount 3 and spacing 10: (1080 - 20 - 60) / 3 =
            // 333.
            itemInnerWidth = (itemWidth * spanCount - 2 * edgeSpacing - spanCount * 2 * itemSpacing) / spanCount; // 每个view内部的宽度
        }

        // PK takes priority: a pk_status of "1" shows only the PK tag even when endtime is empty.
        if (null != getItem(position).pk_status && !TextUtils.isEmpty(getItem(position).pk_status) && getItem(position).pk_status.equals("1")) { // 处于pk状态
            holder.pkTag.setVisibility(View.VISIBLE);
            holder.liveTag.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(getItem(position).endtime)) {  // 处于直播状态
            holder.pkTag.setVisibility(View.GONE);
            holder.liveTag.setVisibility(View.VISIBLE);
        } else { // 处于“暂离”状态
            holder.liveTag.setVisibility(View.GONE);
            holder.pkTag.setVisibility(View.GONE);
        }

        // Column index, assuming each item takes one span. With 3 columns, positions 0, 3, 6 are
        // first, 2, 5, 8 are last, and the rest are middle. With spanCount 1, every cell takes the
        // first branch.
        int cellPosition = position % spanCount;
        if (cellPosition == 0) {
            // Half a gap on the inner side, so the halves of two neighbouring cells add up to one
            // gap.
            holder.itemView.setPadding(itemSpacing + edgeSpacing, itemSpacing, itemSpacing / 2, 0);
        } else if (cellPosition == spanCount - 1) {
            holder.itemView.setPadding(itemSpacing / 2, itemSpacing, itemSpacing + edgeSpacing, 0);
        } else {
            // With the numbers above, (360 - 333) / 2 = 13 px on each side.
            holder.itemView.setPadding((itemWidth - itemInnerWidth) / 2, itemSpacing, (itemWidth - itemInnerWidth) / 2, 0);
        }
        // Setting the height to the column width makes each cell square; the existing LayoutParams
        // are changed in place.
        holder.itemView.getLayoutParams().height = itemWidth;

        LiveItem info = getItem(position);
        holder.titleView.setLiveTitle(info.showtitle);
        holder.nicknameText.setText(info.nickname);

        if (null != holder.locationText && !TextUtils.isEmpty(info.location)) {
            holder.locationText.setText(info.location);
        } else {
            holder.locationText.setText("");
        }

        if (info.showcover.contains("http")) {
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.coverImage, info.showcover);
        } else {
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.coverImage, info.showcover);
        }

        // A new listener on each bind captures this row's item, so recycled views open the right
        // target.
        holder.itemView.setOnClickListener(new RoomClickListener(info));
    }

    @Override
    protected LiveHotViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new LiveHotViewHolder(itemView);
    }

    /**
     * In roomMode "0" it enters the room only while the item has no endtime and otherwise opens
     * the user detail page. In any other mode it always enters the room.
     */
    private class RoomClickListener implements View.OnClickListener {
        LiveItem item;
        LiveFeedApi helper;

        public RoomClickListener(LiveItem item) {
            this.item = item;
        }

        /**
         * Builds the LiveFeedApi helper on first use, then enters by the item's userid and
         * usernumber.
         */
        public void enterRoom(String room) {
            if (helper == null) {
                helper = new LiveFeedApi(App.getInstance());
            }
            helper.enterLiveRoom(item.userid, item.usernumber);
        }

        @Override
        public void onClick(View v) {
            // roomMode must not be null, because equals is called on it.
            if (roomMode.equals("0")) {
                // 如果是在直播，则加载直播间的交互

                // 如果是在“暂离”状态，则加载暂离界面的交互
                if (TextUtils.isEmpty(item.endtime)) { // 说明处于直播中
                    enterRoom(item.roomnumber);
                } else {
                    Intent intent = new Intent(getContext(), UserDetailActivity1.class);
                    intent.putExtra("userid", item.userid);
                    // The context is cast to Activity, so this path needs the adapter to be built
                    // with an Activity context.
                    ActivityRouter.getLauncher("UserDetailActivity1").launch((Activity) getContext(), intent);
                }
            } else {
                enterRoom(item.roomnumber);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is reordered or replaced.
        return position;
    }

    /**
     * Counts as logged in whenever UserCache currently holds a cached value.
     */
    public boolean isLoggedIn() {
        if (UserCache.getInstance().getCache() != null) {
            return true;
        } else {
            return false;
        }
    }

    public void startLogin() {
        Intent mainIntent = new Intent(getContext(), WxLoginFirstActivity.class);
        getContext().startActivity(mainIntent);
    }

    /**
     * Empties the backing list and refills it from list, which must not be null, then redraws
     * every row.
     */
    public void replaceData(ArrayList<LiveItem> list) {
        this.mDatas.removeAll(mDatas);
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Click mode read by RoomClickListener; "0" unless setRoomMode changes it.
     */
    String roomMode = "0";

    /**
     * Like replaceData, but a null argument leaves the grid empty.
     */
    public void setData(ArrayList<LiveItem> data) {
        getDatas().clear();
        if (data != null) {
            getDatas().addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setRoomMode(String roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * Stays 0 until setSpanSize is called, and each bind divides by it.
     */
    private int spanCount = 0;

    public void setSpanSize(int spanCount) {
        this.spanCount = spanCount;
    }
}
