/*
 * Shows a horizontal strip of record tabs in a RecyclerView it creates itself, and reports taps.
 * setData stores the items and the two text colors. The adapter is built only once both items and
 * a measured width exist, so this happens either in setData or in the next onLayout. Each tab gets
 * an equal share of the width, spread over at most four tabs. A tap posts an ItemSelectData on
 * EventBus, then marks only that tab selected and scrolls longer strips so the tab stays near the
 * left edge.
 */
package com.landelia.doulan.module.personalfunc.balance.record.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.record.RecordTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class RecordTopView extends RelativeLayout {

    /**
     * With more tabs than this, the strip scrolls and each tab keeps a quarter of the width.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * Stays zero until a layout pass reports a real width, and setup is blocked until then; later
     * size changes are not picked up.
     */
    private int width = 0;
    private Activity activity;
    private MyRecyclerView recyclerView;
    /**
     * The same list is given to the adapter, so flag changes made by selectItem show after
     * notifyDataSetChanged.
     */
    private ArrayList<RecordTopItem> items;
    private int itemWidth;
    private RecordTopAdapter adapter;
    private int selectedColor;
    private int normalColor;
    private ItemSelectData selectData;
    /**
     * Stops onLayout, which calls setupAdapter on every pass, from rebuilding the adapter until
     * setData clears the flag.
     */
    private boolean initialized = false;

    public RecordTopView(Context context) {
        super(context);
        ensureRecyclerView();
    }

    public RecordTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureRecyclerView();
    }

    public RecordTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureRecyclerView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecordTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ensureRecyclerView();
    }

    /**
     * 确保内部 RecyclerView 已创建并添加到布局中
     */
    private void ensureRecyclerView() {
        // Every constructor calls this, and the null check keeps the view to a single
        // RecyclerView.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(recyclerView, lp);
        }
    }

    private void setupAdapter() {
        if (width == 0) return;
        if (ListUtil.isEmpty(items)) return;
        if (initialized) return;
        initialized = true;

        // With four or fewer items, each tab gets an equal share of the width. For example, a
        // width of 1080 with 3 items gives 360 each, and with 6 items gives 270 each. An empty
        // list would divide by zero, so setup returns early above when there are no items.
        int size = items.size();
        int itemCount = size > MAX_VISIBLE ? MAX_VISIBLE : size;
        itemWidth = width / itemCount;

        adapter = new RecordTopAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false
        ));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Can be called before or after the first layout. Before it, setupAdapter returns on zero
     * width and onLayout finishes the setup. After it, the adapter is built right away.
     */
    public void setData(Activity activity, ArrayList<RecordTopItem> items) {
        // Clearing the flag lets a new list replace the old adapter, reusing the width measured
        // earlier.
        initialized = false;
        this.activity = activity;
        this.items = items;
        this.normalColor = getResources().getColor(R.color.record_top_txt_no);
        this.selectedColor = getResources().getColor(R.color.record_top_txt_on);

        setupAdapter();
    }

    /**
     * Sets the flag on exactly the tapped position and clears every other item, so a position
     * outside the list leaves none selected. Exceptions, such as a null list or adapter before
     * setup, are caught, and the remaining steps are skipped.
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

            // Only a strip longer than four tabs scrolls. It aims one tab before the tapped one,
            // so the tab to its left stays in view: tapping 5 asks for 4, and tapping 0 stays at
            // 0.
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

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (width == 0) {
            width = getWidth();
        }
        // Covers the case where setData ran before the view was measured, so setupAdapter returned
        // early on zero width.
        if (!ListUtil.isEmpty(items)) {
            setupAdapter();
        }
    }

    /**
     * Binds each item to a fixed-width tab and shows its selection through the underline and the
     * text color.
     */
    private class RecordTopAdapter extends BaseAdapter<RecordTopViewHolder, RecordTopItem> {

        public RecordTopAdapter(Context context, ArrayList<RecordTopItem> items) {
            super(context, items);
        }

        @Override
        protected RecordTopViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new RecordTopViewHolder(convertView);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(
                    R.layout.item_record_top_func, parent, false);
        }

        @Override
        protected void afterBindViewHolder(RecordTopViewHolder holder, int position) {
            // Replaces the inflated width so every tab is itemWidth wide and up to four fill the
            // strip, apart from any remainder lost to integer division.
            holder.itemView.getLayoutParams().width = itemWidth;
            RecordTopItem item = getItem(position);
            // 绑定数据
            RecordTopItemClickListener listener = new RecordTopItemClickListener(item, position);
            holder.titleView.setText(item.name);
            if (item.selected) {
                // findViewById can return null for the underline, so visibility is set only when
                // it was found.
                if (holder.underlineView != null) {
                    holder.underlineView.setVisibility(View.VISIBLE);
                }
                holder.titleView.setTextColor(selectedColor);
            } else {
                if (holder.underlineView != null) {
                    holder.underlineView.setVisibility(View.INVISIBLE);
                }
                holder.titleView.setTextColor(normalColor);
            }
            holder.itemView.setOnClickListener(listener);
        }
    }

    private class RecordTopViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View underlineView;

        public RecordTopViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_desc);
            underlineView = itemView.findViewById(R.id.underline);
        }
    }

    /**
     * Posts the tap on EventBus first and updates the selection flags afterwards.
     */
    private class RecordTopItemClickListener implements OnClickListener {

        private RecordTopItem item;
        private int position;

        public RecordTopItemClickListener(RecordTopItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One ItemSelectData is created on first tap and reused, so a subscriber that keeps it
            // sees later taps overwrite its fields.
            if (selectData == null) {
                selectData = new ItemSelectData();
            }
            selectData.position = position;
            selectData.item = item;
            EventBus.getDefault().post(selectData);
            selectItem(position);
        }
    }
}
