/*
 * Shows a horizontal strip of rank sub-tabs in a RecyclerView it creates itself, and reports taps
 * through EventBus. setData stores the items, the text color and two text sizes. The adapter is
 * built once both a measured width and items exist, either in setData or in the next onLayout.
 * setTopMode chooses which selection event types a tap produces by creating the matching holders.
 * A tap posts every holder created so far, then marks only the tapped tab selected, and
 * getSelectedTop reads that flag back.
 */
package com.landelia.doulan.module.rank.subtopview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.shapeview.xfer.XfermodeImageView;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class RankSubTopView extends RelativeLayout {

    /**
     * Tabs share the width up to this count; with more, the strip scrolls and each tab keeps a
     * quarter of the width.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * Zero until a layout pass reports a real width, and never updated after that.
     */
    private int width = 0;
    private Activity activity;
    private MyRecyclerView recyclerView;
    /**
     * The same list goes to the adapter, so flag changes from selectItem show after
     * notifyDataSetChanged.
     */
    private ArrayList<RankTopItem> items;
    private int itemWidth;
    private RankTopAdapter adapter;
    private int defaultWidth = 40;
    private int defaultSpacing = 5;
    private int textColor;
    /**
     * Pixel sizes read in setData from rank_subtop_txt_on and rank_subtop_txt_no. They are applied
     * with COMPLEX_UNIT_PX, so setTextSize takes them as raw pixels and does not scale them again.
     */
    private int selectedTextSize;
    private int normalTextSize;
    private int defaultColor;

    /**
     * Each holder stays null until setTopMode names its mode. Every non-null holder is posted on
     * each tap, and one instance is reused across taps.
     */
    private DaySubItemSelectData daySelectData;
    private WeekSubItemSelectData weekSelectData;
    private MonthSubItemSelectData monthSelectData;
    private TotalSubItemSelectData totalSelectData;
    private ZhuBoSubItemSelectData zhuBoSelectData;
    private TuHaoSubItemSelectData tuHaoSelectData;
    private OnlineSubItemSelectData onlineSelectData;
    private UserContributionSubItemSelectData userContributionSelectData;
    private RoomCoSubItemSelectData roomCoSelectData;
    private MeiLiSubItemSelectData meiLiSelectData;
    private NewSubItemSelectData newSelectData;
    /**
     * Stops onLayout, which runs on every pass, from rebuilding the adapter until setData clears
     * the flag.
     */
    private boolean initialized = false;

    public RankSubTopView(Context context) {
        super(context);
        ensureRecyclerView();
    }

    public RankSubTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureRecyclerView();
    }

    public RankSubTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureRecyclerView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RankSubTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ensureRecyclerView();
    }

    /**
     * 确保内部 RecyclerView 已创建并添加到布局中
     */
    private void ensureRecyclerView() {
        // All four constructors call this, and the null check keeps the view to a single
        // RecyclerView.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(recyclerView, lp);
        }
    }

    /**
     * Runs once both a non-zero width and items exist. Each tab gets width divided by min(size,
     * 4); for example, 1080 across 4 tabs gives 270 each. An empty list returns early.
     */
    private void setupAdapter() {
        if (width == 0) return;
        if (ListUtil.isEmpty(items)) return;
        if (initialized) return;
        initialized = true;

        // Integer division drops the remainder: 1000 across 3 tabs gives 333 each, leaving 1 pixel
        // unused. With 7 tabs, each gets 1000 / 4 = 250, and three tabs start off screen.
        int size = items.size();
        int itemCount = size > MAX_VISIBLE ? MAX_VISIBLE : size;
        itemWidth = width / itemCount;

        adapter = new RankTopAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false
        ));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // If the first pass reports zero width, the next pass tries again.
        if (width == 0) {
            width = getWidth();
        }
        // Handles the case where setData ran before measurement, so setupAdapter returned early on
        // zero width.
        if (!ListUtil.isEmpty(items)) {
            setupAdapter();
        }
    }

    /**
     * Resetting the flag lets a new list rebuild the adapter using the width measured earlier. If
     * the width is still zero, onLayout finishes the setup later.
     */
    public void setData(Activity activity, ArrayList<RankTopItem> items) {
        initialized = false;
        this.activity = activity;
        this.items = items;
        this.textColor = getResources().getColor(R.color.white);
        this.selectedTextSize = getResources().getDimensionPixelSize(R.dimen.rank_subtop_txt_on);
        this.normalTextSize = getResources().getDimensionPixelSize(R.dimen.rank_subtop_txt_no);

        setupAdapter();
    }

    /**
     * Returns the first item whose selected flag is set, or null when the list is empty or no item
     * is selected.
     */
    public RankTopItem getSelectedTop() {
        RankTopItem selectedTop = null;
        if (!ListUtil.isEmpty(items)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i).selected) {
                    selectedTop = items.get(i);
                    break;
                }
            }
        }

        return selectedTop;
    }

    /**
     * Sets the flag on exactly the tapped position and clears every other item, so a position
     * outside the list clears them all. Exceptions, such as a null list or adapter before setup,
     * are caught, and the remaining steps are skipped.
     */
    public void selectItem(int position) {
        try {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            adapter.notifyDataSetChanged();

            // Only a strip longer than four tabs scrolls. It aims one tab before the tapped one so
            // that neighbor stays in view: tapping 6 asks for 5, and tapping 0 stays at 0.
            if (size > MAX_VISIBLE) {
                position--;
                if (position < 0) {
                    position = 0;
                }
                recyclerView.smoothScrollToPosition(position, 150f);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Creates the holder for the named mode if it does not exist yet. Holders from earlier calls
     * are kept, so calling with another mode adds to what a tap posts. A null or unknown mode
     * matches no branch and changes nothing.
     */
    public void setTopMode(String mode) {
        if ("day".equals(mode)) {
            if (daySelectData == null) {
                daySelectData = new DaySubItemSelectData();
            }
        }else if ("week".equals(mode)) {
            if (weekSelectData == null) {
                weekSelectData = new WeekSubItemSelectData();
            }
        }else if ("month".equals(mode)) {
            if (monthSelectData == null) {
                monthSelectData = new MonthSubItemSelectData();
            }
        }else if ("tatal".equals(mode) ) {
            if (totalSelectData == null) {
                totalSelectData = new TotalSubItemSelectData();
            }
        }else if ("zhubo".equals(mode) ) {
            if (zhuBoSelectData == null) {
                zhuBoSelectData = new ZhuBoSubItemSelectData();
            }
        }else if ("tuhao".equals(mode) ) {
            if (tuHaoSelectData == null) {
                tuHaoSelectData = new TuHaoSubItemSelectData();
            }
        }else if ("online".equals(mode) ) {
            if (onlineSelectData == null) {
                onlineSelectData = new OnlineSubItemSelectData();
            }
        }else if ("user".equals(mode) ) {
            if (userContributionSelectData == null) {
                userContributionSelectData = new UserContributionSubItemSelectData();
            }
        }else if ("room_co".equals(mode) ) {
            if (roomCoSelectData == null) {
                roomCoSelectData = new RoomCoSubItemSelectData();
            }
        }else if ("room_meili".equals(mode) ) {
            if (meiLiSelectData == null) {
                meiLiSelectData = new MeiLiSubItemSelectData();
            }
        }else if ("day0".equals(mode) ) {
            if (newSelectData == null) {
                newSelectData = new NewSubItemSelectData();
            }
        }
    }

    /**
     * Binds each item to a fixed-width tab whose text size and dot icon show whether it is
     * selected.
     */
    private class RankTopAdapter extends BaseAdapter<RankTopViewHolder, RankTopItem> {

        public RankTopAdapter(Context context, ArrayList<RankTopItem> items) {
            super(context, items);
        }

        @Override
        protected RankTopViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new RankTopViewHolder(convertView);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(
                    R.layout.item_rank_top_func, parent, false);
        }

        @Override
        protected void afterBindViewHolder(RankTopViewHolder holder, int position) {
            // Forces each tab to itemWidth whatever the inflated layout width is, so up to four
            // tabs fill the strip.
            holder.itemView.getLayoutParams().width = itemWidth;
            RankTopItem item = getItem(position);
            // 绑定数据
            RankTopItemClickListener listener = new RankTopItemClickListener(item, position);
            holder.titleView.setText(item.name);
            holder.titleView.setTextColor(textColor);
            if (item.selected) {
                // The selected tab gets the on size and a visible icon. The other tabs use GONE,
                // which removes the icon from layout instead of keeping its space.
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                holder.iconView.setVisibility(VISIBLE);
            } else {
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                holder.iconView.setVisibility(GONE);
            }
            holder.itemView.setOnClickListener(listener);
        }
    }

    private class RankTopViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public XfermodeImageView iconView;

        public RankTopViewHolder(View itemView) {
            super(itemView);
            // The casts need tv_desc to be a TextView and img_spot to be an XfermodeImageView in
            // item_rank_top_func; otherwise construction throws ClassCastException.
            titleView = (TextView) itemView.findViewById(R.id.tv_desc);
            iconView = (XfermodeImageView) itemView.findViewById(R.id.img_spot);
        }
    }

    /**
     * Handles a tap by filling and posting each mode holder that setTopMode created, then updating
     * the selection.
     */
    private class RankTopItemClickListener implements OnClickListener {

        private RankTopItem item;
        private int position;

        public RankTopItemClickListener(RankTopItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The checks run in a fixed order, so events are posted in this order. If no holders
            // were created, nothing is posted, but the tab is still selected.
            if (daySelectData != null) {
                daySelectData.position = position;
                daySelectData.item = item;
                EventBus.getDefault().post(daySelectData);
            }
            if (weekSelectData != null) {
                weekSelectData.position = position;
                weekSelectData.item = item;
                EventBus.getDefault().post(weekSelectData);
            }
            if (monthSelectData != null) {
                monthSelectData.position = position;
                monthSelectData.item = item;
                EventBus.getDefault().post(monthSelectData);
            }
            if (totalSelectData != null) {
                totalSelectData.position = position;
                totalSelectData.item = item;
                EventBus.getDefault().post(totalSelectData);
            }
            if (zhuBoSelectData != null) {
                zhuBoSelectData.position = position;
                zhuBoSelectData.item = item;
                EventBus.getDefault().post(zhuBoSelectData);
            }
            if (tuHaoSelectData != null) {
                tuHaoSelectData.position = position;
                tuHaoSelectData.item = item;
                EventBus.getDefault().post(tuHaoSelectData);
            }
            if (onlineSelectData != null) {
                onlineSelectData.position = position;
                onlineSelectData.item = item;
                EventBus.getDefault().post(onlineSelectData);
            }
            if (userContributionSelectData != null) {
                userContributionSelectData.position = position;
                userContributionSelectData.item = item;
                EventBus.getDefault().post(userContributionSelectData);
            }
            if (roomCoSelectData != null) {
                roomCoSelectData.position = position;
                roomCoSelectData.item = item;
                EventBus.getDefault().post(roomCoSelectData);
            }
            if (meiLiSelectData != null) {
                meiLiSelectData.position = position;
                meiLiSelectData.item = item;
                EventBus.getDefault().post(meiLiSelectData);
            }
            if (newSelectData != null) {
                newSelectData.position = position;
                newSelectData.item = item;
                EventBus.getDefault().post(newSelectData);
            }
            // Selection flags change only after every post has been made.
            selectItem(position);
        }
    }
}
