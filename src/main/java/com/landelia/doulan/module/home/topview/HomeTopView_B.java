/*
 * A horizontal RecyclerView strip of HomeTopItem tabs like HomeTopView, with a row width policy
 * read from XML attributes. Rows take an equal share of the width (at most four sharing), wrap
 * their content, or keep their inflated width, depending on widthMode. The adapter is built once
 * both the list (setData) and a nonzero width (onLayout) are known, and the loaded flag prevents
 * rebuilding on later layouts. A tap posts an ItemSelectData on the default EventBus, then
 * selectItem leaves only that tab selected and rebinds. Selected styling is handed to
 * ColorTextView.setState.
 */
package com.landelia.doulan.module.home.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.home.top.HomeTopItem;
import com.landelia.doulan.widget.view.ColorTextView;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeTopView_B extends RelativeLayout {
    private Activity activity;

    private int normalColor, selectedColor;
    private float normalTextSize, selectedTextSize;

    /**
     * bindItem checks only MODE_FIXED and MODE_WRAP, so MODE_AUTO or any other value leaves each
     * row at the width its layout inflated with.
     */
    private static final int MODE_FIXED = 1;// 宽度固定的
    private static final int MODE_WRAP = 2;// 宽度根据item自适应
    private static final int MODE_AUTO = 3;
    private boolean styledFlag = false;
    /**
     * Stays MODE_FIXED when the view is built without an AttributeSet, because only the
     * attribute-taking constructors call readAttributes.
     */
    private int widthMode = MODE_FIXED;
    private static final int MAX_VISIBLE = 4;// 最多显示4个

    private MyRecyclerView recyclerView;
    /**
     * Stays 0 until the first layout pass, and setupAdapter returns early while it is 0.
     */
    private int width = 0;
    private ArrayList<HomeTopItem> items;
    private int itemWidth;// 宽度
    private TopAdapter adapter;
    /**
     * Created on the first click and then reused, so each click overwrites the same instance
     * before posting it.
     */
    private ItemSelectData selectData;
    /**
     * Reset by setData and set by setupAdapter, so each setData builds the adapter at most once.
     */
    private boolean loaded = false;

    public HomeTopView_B(Context context) {
        super(context);
        initRecyclerView();
    }

    public HomeTopView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initRecyclerView();
    }

    public HomeTopView_B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initRecyclerView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeTopView_B(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initRecyclerView();
    }

    /**
     * 读取AttributeSet
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeTopView_B,
                defStyleAttr, 0);
        // Each value falls back to its default (false, MODE_FIXED) when the attribute is not set
        // in XML or style.
        this.styledFlag = a.getBoolean(1, false);
        this.widthMode = a.getInteger(0,
                MODE_FIXED);
        // The TypedArray must be recycled once the values are read out of it.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on every layout pass; once loaded is set, the setupAdapter call here
        // returns at once.
        width = getWidth();
        if (!CollectionUtil.isEmpty(items))
            setupAdapter();
    }

    private void initRecyclerView() {
        // The null check means only one RecyclerView is ever added, filling this layout.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(recyclerView, params);
        }
    }

    /**
     * 设置数据
     * @param items
     */
    public void setData(Activity activity, ArrayList<HomeTopItem> items) {
        // Clearing the flag lets the new list replace the old adapter on the next setupAdapter
        // that sees a nonzero width.
        this.loaded = false;
        this.activity = activity;
        this.items = items;
        normalColor = getResources().getColor(R.color.color_333333);
        selectedColor = getResources().getColor(R.color.color_home_top_txt_on);
        normalTextSize = getResources().getDimension(R.dimen.dimen_home_top_txt_no);
        selectedTextSize = getResources().getDimension(R.dimen.dimen_home_top_txt_on);
        // If the view has not been laid out yet this returns at once, and onLayout completes the
        // build later.
        setupAdapter();
    }

    /**
     * 创建适配器
     */
    private void setupAdapter() {
        if (width == 0)
            return;
        if (loaded)
            return;
        loaded = true;
        // An empty list gives a count of 0, so the division below is skipped and the full width is
        // kept; onLayout skips empty lists but setData does not.
        int count = items.size();
        if (count > MAX_VISIBLE)
            count = MAX_VISIBLE;
        // Example: width 1080 with 6 items caps count at 4, giving 270 per row; itemWidth only
        // matters in MODE_FIXED.
        itemWidth = count > 0 ? width / count : width;
        // A new adapter is made on each rebuild from the same items list that selectItem later
        // changes in place.
        adapter = new TopAdapter(activity, items);
        // 0: horizontal
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setAdapter(adapter);
    }

    private class TopAdapter extends BaseAdapter {

        public TopAdapter(Context context, ArrayList<HomeTopItem> items) {
            super(context, items);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return createHolder(parent, itemView, viewType);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_top_func, parent, false);
        }

        protected ItemViewHolder createHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        protected void bindItem(ItemViewHolder holder, int position) {
            // The width is written on each bind because recycled rows keep their earlier layout
            // params; MODE_FIXED uses the share from setupAdapter and MODE_WRAP sizes each row to
            // its text.
            if (widthMode == MODE_FIXED) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.width = itemWidth;
            } else if (widthMode == MODE_WRAP) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            HomeTopItem item = (HomeTopItem) getItem(position);
            // Each bind makes a fresh listener holding this row's item and position, so a recycled
            // row never reports its earlier data.
            ItemClickListener listener = new ItemClickListener(item, position);
            holder.nameView.setText(item.name);
            if (item.selected) {
                // The selected or normal look is left to ColorTextView.setState rather than set
                // with colors and sizes here.
                holder.nameView.setState(true);
            } else {
                holder.nameView.setState(false);
            }
            holder.itemView.setOnClickListener(listener);
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public ColorTextView nameView;
        public View underlineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (ColorTextView) itemView.findViewById(R.id.tv_name);
            underlineView = itemView.findViewById(R.id.underline);
        }
    }

    private class ItemClickListener implements OnClickListener {
        private HomeTopItem item;
        private int position;

        public ItemClickListener(HomeTopItem item, int position) {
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
            // The event is posted before the local selection is updated.
            EventBus.getDefault().post(selectData);
            selectItem(position);
        }
    }

    /**
     * 外部调用，用于选中item
     * @param position
     */
    public void selectItem(int position) {
        try {
            int count = items.size();
            // Every item other than position is cleared, so one tab ends up selected; a position
            // outside 0..count-1 leaves none selected.
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            // A full rebind refreshes both the old and the new selected rows.
            adapter.notifyDataSetChanged();
            if (count > MAX_VISIBLE) {
                // Scrolls to the tab before the selected one: position 5 scrolls to 4, and
                // positions 0 and 1 both scroll to 0. Strips of four or fewer items are not
                // scrolled.
                int noVisible = position - 1;
                if (noVisible < 0)
                    noVisible = 0;
                recyclerView.smoothScrollToPosition(noVisible, 150f);
            }
        } catch (Exception e) {
        }
    }
}
