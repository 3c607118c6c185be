/*
 * A horizontal strip of selectable buttons. Each constructor adds a full-size MyRecyclerView to
 * this RelativeLayout. setData stores the items and text colours and tries to build the adapter.
 * The adapter needs the view's width, so onLayout records the first measured width and retries the
 * build. The initialized flag limits the build to once per setData call. Clicking a button posts
 * an ItemSelectData with its position and item on EventBus, then marks that button selected,
 * recolours the strip and may scroll it.
 */
package com.landelia.doulan.module.user.friend.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import com.landelia.doulan.pojo.user.friend.FriendTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

public class FriendTopView extends RelativeLayout {

    // 最大显示按钮数量
    private static final int MAX_VISIBLE_COUNT = 4;
    // 总控件宽度、单个按钮宽度
    private int viewWidth = 0;
    /**
     * Computed in setupAdapter and read in bindItem for every button.
     */
    private int itemWidth;

    /**
     * Cleared by setData and set by setupAdapter, so the adapter is built once per data set even
     * though onLayout runs many times.
     */
    private boolean initialized = false;

    private int selectedTextColor;
    private int normalTextColor;

    private ArrayList<FriendTopItem> items;

    private Activity activity;
    private FriendTopAdapter adapter;
    private MyRecyclerView recyclerView;

    /**
     * A single instance is reused for every click. Each post sends the same object with its fields
     * overwritten.
     */
    private ItemSelectData selectData;


    public FriendTopView(Context context) {
        super(context);
        initRecyclerView();
    }

    public FriendTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public FriendTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FriendTopView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRecyclerView();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first non-zero width is kept, so later size changes do not alter itemWidth.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        // Items stay null until setData, so layouts before then skip the build.
        if (!CollectionUtils.isEmpty(items)) {
            setupAdapter();
        }
    }

    private void initRecyclerView() {
        // The guard ensures only one recycler view is ever added.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(recyclerView, params);
        }
    }

    public void setData(Activity act, ArrayList<FriendTopItem> list) {
        // Clearing the flag lets a new list rebuild the adapter. The build happens here if the
        // width is already known, otherwise at the next onLayout.
        initialized = false;
        activity = act;
        items = list;

        normalTextColor = getResources().getColor(R.color.color_friend_top_txt);
        selectedTextColor = getResources().getColor(R.color.color_friend_top_txt_on);

        setupAdapter();
    }

    private void setupAdapter() {
        // Before the first layout the width is 0 and no item width can be derived, so the build
        // waits.
        if (viewWidth == 0) {
            return;
        }

        if (initialized) {
            return;
        }

        initialized = true;

        int size = items.size();
        int visibleCount = size > MAX_VISIBLE_COUNT ? MAX_VISIBLE_COUNT : size;
        // Buttons split the width of at most four, e.g. width 1080 with 6 items gives 270 each and
        // the rest scroll. An empty list is divided as one item.
        itemWidth = viewWidth / Math.max(visibleCount, 1);

        // Every bound button reads itemWidth, so it must be set before the adapter is attached.
        adapter = new FriendTopAdapter(activity, items);
        // 0: 水平方向
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setAdapter(adapter);
    }

    public void selectItem(int position) {
        // Any exception is swallowed. For example, calling this before setData leaves items or
        // adapter null, and nothing happens.
        try {

            int size = items.size();
            // Exactly the given position is marked selected. A position outside the list clears
            // every selection.
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            adapter.notifyDataSetChanged();

            // 滚动到合适位置
            if (size > MAX_VISIBLE_COUNT) {
                // The strip scrolls to the button before the selected one, so its left neighbour
                // stays in view. Position 5 scrolls to 4, and position 0 stays at 0. With four or
                // fewer items every button fits, so no scroll is done.
                int scrollPosition = position - 1 < 0 ? 0 : position - 1;
                recyclerView.smoothScrollToPosition(scrollPosition, 150.0F);
            }

        } catch (Exception e) {
        }
    }

    private class FriendTopAdapter extends BaseAdapter {

        public FriendTopAdapter(Context context, ArrayList<FriendTopItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_friend_top_func, parent, false);
        }

        protected ItemViewHolder newViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        protected void bindItem(ItemViewHolder holder, int position) {
            // The width is set on every bind, so each button gets itemWidth whatever the item
            // layout declares.
            holder.itemView.getLayoutParams().width = itemWidth;

            FriendTopItem item = (FriendTopItem) getItem(position);
            // A fresh listener is made per bind and captures the item and position as bound.
            final ItemClickListener listener = new ItemClickListener(item, position);

            holder.nameView.setText(item.name);
            if (item.selected) {
                holder.nameView.setTextColor(selectedTextColor);
                // The underline view is optional in the item layout, so it is null-checked before
                // use.
                if (holder.underlineView != null) {
                    holder.underlineView.setVisibility(VISIBLE);
                }
            } else {
                holder.nameView.setTextColor(normalTextColor);
                if (holder.underlineView != null) {
                    holder.underlineView.setVisibility(INVISIBLE);
                }
            }
            holder.itemView.setOnClickListener(listener);
        }

        /**
         * The base adapter calls this hook, which hands binding to bindItem with the concrete
         * holder type.
         */
        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return newViewHolder(parent, itemView, viewType);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public View underlineView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // Stays null if the inflated layout has no underline view.
            underlineView = itemView.findViewById(R.id.underline);
        }
    }

    private class ItemClickListener implements OnClickListener {

        private FriendTopItem item;
        private int position;

        public ItemClickListener(FriendTopItem item, int position) {
            super();
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (selectData == null) {
                selectData = new ItemSelectData();
            }
            selectData.position = this.position;
            selectData.item = this.item;

            // The event is posted before the strip updates its own selection.
            EventBus.getDefault().post(selectData);

            selectItem(position);
        }
    }
}
