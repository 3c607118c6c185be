/*
 * Shows a horizontal row of selectable tags in a RecyclerView that the view creates and fills
 * itself. setData stores the items and reads the selected and unselected colors and text sizes.
 * initList builds the adapter only once both the items and a nonzero layout width exist, so
 * whichever of setData and onLayout comes second does the build. Each tag's width is the view's
 * width split over at most four tags, so longer lists scroll. A tap posts an ItemSelectData on the
 * default EventBus and then marks only that tag as selected.
 */
package com.landelia.doulan.module.user.activity.userbottomtag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.user.bottomtag.UserBottomItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

public class UserBottomTagView extends RelativeLayout {
    private static final int MAX_VISIBLE = 4;

    private MyRecyclerView recyclerView;

    /**
     * Shared with the adapter, so the flag changes that selectItem makes show on the next rebind.
     */
    private ArrayList<UserBottomItem> items;
    /**
     * Set by initList and read by every bind; for example, 1080 px over 3 items gives 360 px per
     * tag.
     */
    private int itemWidth;
    private int fullWidth = 0;
    private int selectedColor;
    private int unselectedColor;
    private float selectedTextSize;
    private float unselectedTextSize;

    private Activity activity;
    private TagAdapter adapter;

    /**
     * Guards initList so the adapter is built once per setData call, even though onLayout calls it
     * again on every layout pass.
     */
    private boolean loaded = false;
    /**
     * One instance is reused for every click, so subscribers receive the same object each time,
     * with its fields overwritten by the newest tap.
     */
    private ItemSelectData selectedData;

    public UserBottomTagView(Context context) {
        super(context);
        initRecyclerView();
    }

    public UserBottomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public UserBottomTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView();
    }

    @TargetApi(21)
    public UserBottomTagView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRecyclerView();
    }

    /**
     * Every constructor calls this; the null check keeps a second call from adding another
     * RecyclerView.
     */
    private void initRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(this.getContext());
            LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(recyclerView, rl);
        }
    }

    private void initList() {
        if (fullWidth == 0) return;
        if (loaded) return;
        loaded = true;
        // An empty list gives fixLen 0, which the division below takes as 1.
        int n = items.size();
        int fixLen = n > MAX_VISIBLE ? MAX_VISIBLE : n;
        itemWidth = fullWidth / Math.max(fixLen, 1);
        adapter = new TagAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView
                .HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resetting loaded lets a new list rebuild the adapter. If the view has not been laid out yet,
     * initList returns early and the first onLayout does the build.
     */
    public void setData(Activity activity, ArrayList<UserBottomItem> items) {
        loaded = false;
        this.activity = activity;
        this.items = items;

        unselectedColor = this.getResources().getColor(R.color.userbottom_txt_no);
        selectedColor = this.getResources().getColor(R.color.userbottom_txt_on);
        unselectedTextSize = this.getResources().getDimension(R.dimen.userbottom_txt_no);
        selectedTextSize = this.getResources().getDimension(R.dimen.userbottom_txt_on);

        initList();
    }

    /**
     * Marks only the tag at position as selected and clears the rest; a position outside the list
     * clears every tag. The flags change before the adapter call, so a call made before initList
     * still leaves them set: the exception thrown by the missing adapter is swallowed, and the
     * flags show once the list is built.
     */
    public void selectItem(int position) {
        try {
            int n = items.size();
            int scrollPos = 0;
            for (int i = 0; i < n; i++) {
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            // Only lists longer than the visible four scroll, aiming one tag before the chosen
            // one. Tapping index 5 scrolls toward index 4, and index 0 is clamped to 0.
            if (n > MAX_VISIBLE) {
                scrollPos = position - 1;
                if (scrollPos < 0) scrollPos = 0;
                recyclerView.smoothScrollToPosition(scrollPos, 150.0F);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The width is captured only on the first layout, so a later resize still sizes tags from
        // that first width.
        if (fullWidth == 0) fullWidth = this.getWidth();

        // Builds the list here when setData ran before the view had a width.
        if (!ListUtil.isEmpty(this.items)) {
            initList();
        }
    }

    private class TagAdapter extends BaseAdapter<ItemViewHolder, UserBottomItem> {

        public TagAdapter(Context context, ArrayList<UserBottomItem> items) {
            super(context, items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_userbottom_func,
                    parent, false);
        }

        @Override
        protected ItemViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ItemViewHolder holder, int position) {
            // Set on every bind so that recycled holders always take the current tag width rather
            // than the item layout's own width.
            holder.itemView.getLayoutParams().width = itemWidth;

            UserBottomItem item = getItem(position);
            ItemClickListener listener = new ItemClickListener(item, position);
            if (holder.titleView != null) {
                holder.titleView.setText(item.name);
            }
            // Both branches set color, size and icon, so a recycled holder never keeps the
            // previous tag's look.
            if (item.selected) {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(selectedColor);
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                }
                if (holder.iconView != null) {
                    holder.iconView.setImageResource(item.resIdOn);
                }
            } else {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(unselectedColor);
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                }
                if (holder.iconView != null) {
                    holder.iconView.setImageResource(item.resIdNo);
                }
            }
            holder.itemView.setOnClickListener(listener);
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        private UserBottomItem item;
        private int position;

        public ItemClickListener(UserBottomItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The event is posted before selectItem changes the flags, so at post time the items
            // still hold the previous selection.
            if (selectedData == null) {
                selectedData = new ItemSelectData();
            }
            selectedData.position = position;
            selectedData.item = item;
            EventBus.getDefault().post(selectedData);

            selectItem(position);
        }
    }

    /**
     * findViewById returns null for any view the item layout lacks, which is why every bind checks
     * each child before use.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
