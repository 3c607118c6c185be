/*
 * Draws a horizontal row of clickable tab titles inside a RecyclerView that fills this layout.
 * bind stores the items and colors, but the adapter is only built once the view has a measured
 * width, so onLayout retries setup until it succeeds once per bind. Up to four tabs share the
 * width evenly. A click marks its tab as selected, recolors the titles and posts a shared
 * ItemSelectData event that the host activity uses to move its pager. selectItem is also called
 * from outside to mirror page changes.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.activity.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.landelia.doulan.pojo.shop.top.ShopTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class ShopTopView extends RelativeLayout {
    public ShopTopView(Context context) {
        super(context);
        initView();
    }

    public ShopTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private MyRecyclerView recyclerView;

    /**
     * Every constructor calls this, so the null check ensures the RecyclerView is added only once.
     */
    private void initView() {
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams reParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(recyclerView, reParams);
        }
    }

    /**
     * True once the adapter has been built for the current items. bind clears it so new items
     * rebuild the list, and onLayout then skips repeat setups on later layouts.
     */
    private boolean loaded = false;
    private Activity activity;
    private ArrayList<ShopTopItem> items;
    /**
     * Captured on the first layout and not updated afterwards, so the tab widths reflect that
     * first measured width.
     */
    private int width = 0;
    private int itemWidth;
    private static final int MAX_VISIBLE_COUNT = 4;
    private TopItemAdapter adapter;
    private int unselectedColor;
    private int selectedColor;
    private ItemSelectData selectData;

    /**
     * If the view has not been laid out yet, setupAdapter returns early and the next onLayout
     * builds the adapter instead.
     */
    public void bind(Activity activity, ArrayList<ShopTopItem> items) {
        loaded = false;
        this.activity = activity;
        this.items = items;
        unselectedColor = getResources().getColor(R.color.color_999999);
        selectedColor = getResources().getColor(R.color.color_333333);
        setupAdapter();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (width == 0) {
            width = getWidth();
        }
        // Items are null until bind runs, so layouts before that point do nothing.
        if (!ListUtil.isEmpty(items)) {
            setupAdapter();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    private void setupAdapter() {
        if (width == 0) return;
        if (loaded) return;
        loaded = true;
        int size = items.size();
        int visibleCount = size > MAX_VISIBLE_COUNT ? MAX_VISIBLE_COUNT : size;
        // Up to four tabs share the full width; for example, a width of 1080 with six items gives
        // four visible items of 270 px each, and the rest scroll. An empty list makes visibleCount
        // 0, divided as 1.
        itemWidth = width / Math.max(visibleCount, 1);
        adapter = new TopItemAdapter(activity, items);
        // 0: horizontal orientation
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Exactly one item ends up selected when position is in range. An out-of-range position leaves
     * none selected. If this runs before the adapter exists, the selected flags are still set, the
     * exception from the null adapter is swallowed, and the later setupAdapter displays those
     * flags.
     */
    public void selectItem(int position) {
        try {
            int size = items.size();
            for (int m = 0; m < size; m++) {
                if (m == position) {
                    items.get(m).selected = true;
                } else {
                    items.get(m).selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            // With more than four tabs, the list scrolls to the tab before the chosen one so a
            // neighbor stays in view. For example, position 3 scrolls to 2, and position 0 stays
            // at 0.
            if(size > MAX_VISIBLE_COUNT){
                int rePosition = position -1;
                if(rePosition < 0)rePosition = 0;
                recyclerView.smoothScrollToPosition(rePosition, 150.0F);
            }
        } catch (Exception e) {
        }
    }

    private class TopItemAdapter extends BaseAdapter {

        public TopItemAdapter(Context context, ArrayList<ShopTopItem> arrayList) {
            super(context, arrayList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_shop_top_func, parent, false);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return createHolder(parent, itemView, viewType);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TopItemViewHolder) holder, position);
        }

        protected TopItemViewHolder createHolder(ViewGroup parent, View itemView, int viewType) {
            return new TopItemViewHolder(itemView);
        }

        protected void bindItem(TopItemViewHolder holder, int position) {
            // Each item is forced to the width computed in setupAdapter, so the visible tabs fill
            // the row exactly.
            holder.itemView.getLayoutParams().width = itemWidth;
            ShopTopItem item = (ShopTopItem) getItem(position);
            // A new listener is made on each bind so it captures this row's current item and
            // position.
            ItemClickListener itemClickListener = new ItemClickListener(item, position);
            holder.titleView.setText(item.name);
            if (item.selected)
                holder.titleView.setTextColor(selectedColor);
            else
                holder.titleView.setTextColor(unselectedColor);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    private class TopItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TopItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private class ItemClickListener implements OnClickListener {
        private ShopTopItem item;
        private int position;

        public ItemClickListener(ShopTopItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One ItemSelectData object is reused for every click, so subscribers see the fields
            // of the latest click.
            if (selectData == null) {
                selectData = new ItemSelectData();
            }
            selectData.position = position;
            selectData.item = item;
            // The event moves the host's pager, and the local selectItem updates the highlight
            // immediately without waiting for the page-change callback.
            EventBus.getDefault().post(selectData);
            selectItem(position);
        }
    }

}
