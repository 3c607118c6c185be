/*
 * Shows rank items as a horizontal strip of tabs, with at most four tabs across the view's width
 * and the rest reached by scrolling. The view holds one full-size recycler list. setData stores
 * the items and picks a text color pair, but the list is only bound once the view has a width. So
 * whichever of setData and the first layout comes last does the binding, and the bound flag keeps
 * it to once per setData. Tapping a tab posts an ItemSelectData event on the default EventBus.
 * selectItem then marks only that item selected, redraws the tabs and scrolls when there are more
 * than four.
 */
package com.landelia.doulan.module.rank.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class RankTopView extends RelativeLayout {
    /**
     * Upper bound on how many tabs share the width; a longer list keeps each tab at a quarter
     * width and scrolls.
     */
    private static final int MAX_VISIBLE_COUNT = 4;
    // 控件宽度
    private int width = 0;
    // 列表
    private MyRecyclerView recyclerView;
    // 所有item
    private ArrayList<RankTopItem> items;
    // 一个item的宽度
    private int itemWidth;
    // 未选中文字颜色
    private int unselectedTextColor;
    // 选中文字颜色
    private int selectedTextColor;
    private Activity activity;
    private RankTopAdapter adapter;
    /**
     * Set once the adapter and layout manager are attached for the current items; setData clears
     * it so new items get bound again.
     */
    private boolean bound = false;
    /**
     * A single event object reused by every click; each click overwrites its fields before
     * posting, so subscribers always receive this same instance.
     */
    private ItemSelectData selectData;

    public RankTopView(Context context) {
        super(context);
        initView();
    }

    public RankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(21)
    public RankTopView(Context context, AttributeSet attrs,
                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width is captured only at the first layout, so later size changes do not change
        // itemWidth.
        if (width == 0) {
            width = getWidth();
        }
        // Covers the case where setData ran before any width was known and its own setupRecycler
        // call returned early.
        if (!ListUtil.isEmpty(items)) {
            setupRecycler();
        }

    }

    private void initView() {
        // Keeps repeated calls from adding a second list to the layout.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(recyclerView, params);
        }
    }

    public void setData(Activity activity, ArrayList<RankTopItem> items) {
        setData(activity, items, false);
    }

    /**
     * needTab only chooses between two color pairs; the items and the binding path are the same
     * either way.
     */
    public void setData(Activity activity, ArrayList<RankTopItem> items, boolean needTab) {
        bound = false;
        this.activity = activity;
        this.items = items;
        if(needTab){
            this.unselectedTextColor = getResources().getColor(R.color.rank_topextra_txt_no);
            this.selectedTextColor = getResources().getColor(R.color.rank_topextra_txt_on);
        } else {
            this.unselectedTextColor = getResources().getColor(R.color.rank_top_txt_no);
            this.selectedTextColor = getResources().getColor(R.color.rank_top_txt_on);
        }
        setupRecycler();
    }

    private void setupRecycler() {
        // Until the first layout records a width, nothing is bound; onLayout retries once the
        // width is known.
        if (width == 0) {
            return;
        }
        if (bound) {
            return;
        }
        bound = true;
        // An empty list reaching here gives count 0, divided as 1. onLayout checks for empty
        // first, but setData does not.
        int count = items.size();
        if (count > MAX_VISIBLE_COUNT) {
            count = MAX_VISIBLE_COUNT;
        }
        // E.g. a width of 1080 with 6 items caps count at 4, so each tab is 270 px; with 3 items
        // each tab is 360 px and together they fill the width.
        this.itemWidth = width / Math.max(count, 1);
        adapter = new RankTopAdapter(activity, items);
        // 0 = 横向
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * An index outside the list clears every selection. Any exception is swallowed, e.g. when
     * items is still null before setData or adapter is null before binding.
     */
    public void selectItem(int index) {
        try {
            int count = this.items.size();
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    this.items.get(i).selected = true;
                } else {
                    this.items.get(i).selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            if (count > MAX_VISIBLE_COUNT) {
                // Targets the tab before the chosen one, clamped at zero, so index 5 scrolls
                // toward 4 and index 0 stays at 0; lists of four or fewer never scroll.
                int toPosition = index - 1;
                if (toPosition < 0) {
                    toPosition = 0;
                }
                recyclerView.smoothScrollToPosition(toPosition, 150.0F);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Holds the tab's name text and its optional underline, looked up once per created row.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View underlineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            underlineView = itemView.findViewById(R.id.underline);
        }

    }

    /**
     * Captures the item and adapter position at bind time, so each rebind creates a fresh listener
     * with the current position.
     */
    private class ItemClickListener implements OnClickListener {
        private RankTopItem item;
        private int position;

        public ItemClickListener(RankTopItem item, int position) {
            super();
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (selectData == null) {
                selectData = new ItemSelectData();
            }
            selectData.position = position;
            selectData.item = item;
            // The event is posted before the local selection changes, and the strip then selects
            // the tapped tab itself.
            EventBus.getDefault().post(selectData);
            selectItem(position);
        }

    }

    /**
     * Built over the same list object the view holds, so flag changes made by selectItem show up
     * after notifyDataSetChanged.
     */
    private class RankTopAdapter extends BaseAdapter {
        public RankTopAdapter(Context context, ArrayList<RankTopItem> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_rank_top_func, parent, false);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return newItemHolder(parent, itemView, viewType);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        protected ItemViewHolder newItemHolder(ViewGroup parent, View itemView,
                                               int viewType) {
            return new ItemViewHolder(itemView);
        }

        protected void bindItem(ItemViewHolder holder, int position) {
            // Overrides the inflated layout width with the width computed in setupRecycler, so
            // every tab gets an equal share.
            holder.itemView.getLayoutParams().width = itemWidth;
            RankTopItem item = (RankTopItem) getItem(position);
            ItemClickListener clickListener = new ItemClickListener(item, position);
            holder.nameView.setText(item.name);
            if (item.selected) {
                holder.nameView.setTextColor(selectedTextColor);
            } else {
                holder.nameView.setTextColor(unselectedTextColor);
            }
            // The layout may have no underline view, in which case findViewById gives null and
            // only the text color shows the selection.
            if (holder.underlineView != null) {
                if (item.selected) {
                    holder.underlineView.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE keeps the underline's space, so tab heights do not change between
                    // selected and unselected.
                    holder.underlineView.setVisibility(INVISIBLE);
                }
            }
            holder.itemView.setOnClickListener(clickListener);
        }
    }
}
