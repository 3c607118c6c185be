/*
 * Shows a horizontal row of selectable tags whose width mode and bold-on-select behaviour come
 * from XML attributes. readAttributes takes the mode and the bold flag from the styleable. setData
 * stores the items, colors and sizes, and initList builds the adapter once both the items and a
 * nonzero width are present. In fill mode each tag takes the width split over at most four tags,
 * and in wrap mode each tag sizes to its content. A tap posts an ItemSelectData on the default
 * EventBus, then marks only that tag as selected, shown by color, icon, underline and optionally
 * bold text.
 */
package com.landelia.doulan.module.user.activity.userbottomtag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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

public class UserBottomTagView_B extends RelativeLayout {
    /**
     * These match the integer read at styleable index 0. Binding acts only on fill and wrap, so
     * third, or any other value, keeps the width the item layout gives.
     */
    private static final int MODE_FILL = 1;
    private static final int MODE_WRAP = 2;
    private static final int MODE_THIRD = 3;

    private static final int MAX_VISIBLE = 4;

    private MyRecyclerView recyclerView;

    /**
     * Stays at fill when the one-argument constructor is used, since only the attribute-reading
     * constructors set it.
     */
    private int mode = MODE_FILL;
    private ArrayList<UserBottomItem> items;
    private int itemWidth;
    /**
     * Refreshed on every layout, but it reaches itemWidth only when initList actually builds the
     * adapter.
     */
    private int fullWidth = 0;
    private int selectedColor;
    private int unselectedColor;
    private float selectedTextSize;
    private float unselectedTextSize;

    private Activity activity;
    private ItemAdapter adapter;

    /**
     * Guards initList so the adapter is built once per setData call, although onLayout calls it on
     * every pass.
     */
    private boolean loaded = false;
    /**
     * Reused for every click, so subscribers get the same object each time, with its fields
     * overwritten by the latest tap.
     */
    private ItemSelectData selectedData;
    /**
     * Off by default; while it is off, binding never touches the typeface.
     */
    private boolean boldSelected = false;

    public UserBottomTagView_B(Context context) {
        super(context);
        initRecyclerView();
    }

    public UserBottomTagView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initRecyclerView();
    }

    public UserBottomTagView_B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initRecyclerView();
    }

    @TargetApi(21)
    public UserBottomTagView_B(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(this.getContext());
            LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(recyclerView, rl);
        }
    }

    /**
     * Reads index 1 as the bold flag (default false) and index 0 as the mode (default fill). The
     * array is recycled after both reads.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserBottomTagView_B,
                defStyleAttr, 0);
        boolean isBold = ta.getBoolean(1, false);
        boldSelected = isBold;

        int mode = ta.getInteger(0, MODE_FILL);
        this.mode = mode;
        ta.recycle();
    }

    private void initList() {
        if (fullWidth == 0) return;
        if (loaded) return;
        loaded = true;
        int n = items.size();
        int fixLen = n > MAX_VISIBLE ? MAX_VISIBLE : n;
        // An empty list gives fixLen 0, divided as 1. Example: 1080 px and 5 items gives 270 px
        // per tag.
        itemWidth = fullWidth / Math.max(fixLen, 1);
        adapter = new ItemAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView
                .HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resetting loaded lets a new list rebuild the adapter. Before the first layout, initList
     * returns early and onLayout finishes the build.
     */
    public void setData(Activity activity, ArrayList<UserBottomItem> items) {
        loaded = false;
        this.activity = activity;
        this.items = items;

        unselectedColor = this.getResources().getColor(R.color.color_userdetail_topview_txt);
        selectedColor = this.getResources().getColor(R.color.color_userdetail_topview_txt_on);
        unselectedTextSize = this.getResources().getDimension(R.dimen.dimen_userdetail_topview_txt);
        // Both sizes come from the same dimension, so selection never changes the text size, only
        // the color, icon, underline and, when enabled, the weight.
        selectedTextSize = this.getResources().getDimension(R.dimen.dimen_userdetail_topview_txt);

        initList();
    }

    /**
     * Marks the tag at position as selected and clears all others; an out-of-range position clears
     * them all. The flags change before the adapter call, so a call made before initList still
     * leaves them set, although the missing adapter throws and the exception is swallowed.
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
            // Only lists longer than four scroll, toward one tag before the chosen one, clamped at
            // 0. Index 6 scrolls toward 5, and index 0 stays at 0.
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

        // The width is taken on every layout, yet once the adapter is built a new width changes
        // itemWidth only after setData resets loaded.
        fullWidth = this.getWidth();

        // Builds the list here when setData ran before the view had a width.
        if (!ListUtil.isEmpty(this.items)) {
            initList();
        }
    }

    private class ItemAdapter extends BaseAdapter<ItemViewHolder, UserBottomItem> {

        public ItemAdapter(Context context, ArrayList<UserBottomItem> items) {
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
            // Setting the width on every bind keeps recycled holders at the current split width.
            // Other modes never assign it, so the inflated layout's width stays.
            if (mode == MODE_FILL) {
                holder.itemView.getLayoutParams().width = itemWidth;
            } else if (mode == MODE_WRAP) {
                holder.itemView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            }

            UserBottomItem item = getItem(position);
            // A new listener per bind carries the item and position this holder currently shows.
            ItemClickListener listener = new ItemClickListener(item, position);
            if (holder.titleView != null) {
                holder.titleView.setText(item.name);
            }
            if (item.selected) {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(selectedColor);
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    // When the flag is on, both branches set the typeface, so a recycled holder
                    // that showed a selected tag returns to normal weight.
                    if (boldSelected) {
                        holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
                if (holder.iconView != null) {
                    holder.iconView.setImageResource(item.resIdOn);
                }
                if (holder.underlineView != null) {
                    holder.underlineView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(unselectedColor);
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    if (boldSelected) {
                        holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                if (holder.iconView != null) {
                    holder.iconView.setImageResource(item.resIdNo);
                }
                if (holder.underlineView != null) {
                    // INVISIBLE keeps the underline's layout space, unlike GONE, so the tag's size
                    // does not depend on whether it is selected.
                    holder.underlineView.setVisibility(View.INVISIBLE);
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

            // The event goes out before selectItem updates the flags, so at post time the items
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
     * findViewById returns null for any view the item layout lacks, which the bind code checks
     * before each use.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public View underlineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv);
            iconView = itemView.findViewById(R.id.iv_icon);
            underlineView = itemView.findViewById(R.id.underline);
        }
    }
}
