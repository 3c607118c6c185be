/*
 * Shows the same kind of tab row as DynamicTopView, with two options read from XML attributes: a
 * layout mode and whether the selected tab is bold. In fixed mode each tab gets an equal share of
 * the width, and at most four tabs share it. In wrap mode each tab is as wide as its content. Data
 * comes in through setData, and the adapter is built once both the items and a width exist, in
 * setData or in onLayout. A click posts an ItemSelectData on the default EventBus, then selectItem
 * flags only that tab, redraws all rows and scrolls when there are more than four tabs.
 */
package com.landelia.doulan.module.dynamic.topview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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
import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;
import org.greenrobot.eventbus.EventBus;

public class DynamicTopView_B extends RelativeLayout {

    // 不加粗
    private boolean boldText = false;

    // 布局模式 文字加边距宽度相同的布局
    private static final int LAYOUT_MODE_FIXED = 1;
    // 宽度包裹的布局
    private static final int LAYOUT_MODE_WRAP = 2;
    // 模式
    private int layoutMode = LAYOUT_MODE_FIXED;

    /**
     * Used as the context for the adapter and layout manager; only setData sets it, so setData
     * must come before binding.
     */
    private Activity activity;

    private MyRecyclerView recyclerView;

    // 用到的数据
    private ArrayList<DynamicTopItem> items;
    // 条目的总宽度
    private int width = 0;
    // 单个条目的宽度
    private int itemWidth;

    // 选择的文字的颜色
    private int unselectedColor;
    private int selectedColor;
    // 选择的文字的字体大小
    private float unselectedTextSize;
    private float selectedTextSize;

    // 默认的item个数
    private final static int MAX_VISIBLE_COUNT = 4;
    // 初始化过了
    private boolean initialized = false;
    private BItemAdapter adapter;
    /**
     * One instance, created on the first click and then overwritten and posted again on every
     * later click, so subscribers get the same object each time.
     */
    private ItemSelectData selectData;

    /**
     * Built in code, so no attributes are read and the defaults stay: fixed mode, no bold.
     */
    public DynamicTopView_B(Context context) {
        super(context);
        // 初始化视图
        initRecyclerView();
    }

    /**
     * The null check means a repeated call adds no second recycler.
     */
    private void initRecyclerView() {
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());

            LayoutParams pa = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(recyclerView, pa);
        }
    }

    // 读自定义的参数 索引0为布局模式 索引1为是否加粗
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        // Values set neither in XML nor in the default style fall back to fixed mode and no bold.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicTopView_B, defStyleAttrs, 0);
        boldText = a.getBoolean(1, false);
        layoutMode = a.getInteger(0, LAYOUT_MODE_FIXED);
        // Recycled as soon as both values are read, since a TypedArray must not be used after
        // recycle.
        a.recycle();
    }

    // 如果有了数据 就初始化
    private void bindAdapter() {
        // Zero means no layout has given a width yet; onLayout calls back here once it has one.
        if (width == 0) {
            return;
        }
        // Stops onLayout from rebinding on every layout pass; setData clears this so a new list
        // gets a new adapter.
        if (initialized) {
            return;
        }

        initialized = true;

        // Width is divided by the item count, capped at four: 1080 px over 6 items gives 270 px
        // each. An empty list keeps the full width. In wrap mode the value is computed but not
        // used.
        int cou = this.items.size();

        if (cou > MAX_VISIBLE_COUNT) {
            cou = MAX_VISIBLE_COUNT;
        }

        itemWidth = cou > 0 ? width / cou : width;

        adapter = new BItemAdapter(
                activity,
                this.items);

        // Horizontal, so tabs beyond what fits lie off to the right and are reached by scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);
    }

    // 设置数据
    public void setData(Activity activity, ArrayList<DynamicTopItem> items) {
        // Cleared first so that the bindAdapter call below, or the next onLayout, builds a fresh
        // adapter for this list.
        initialized = false;
        this.activity = activity;
        this.items = items;

        // 设置 选择和没选择的字体颜色
        unselectedColor = this.getResources().getColor(R.color.color_dynamic_top_txt);
        selectedColor = this.getResources().getColor(R.color.color_dynamic_top_txt_on);

        // Both sizes come from the same dimension, so selection changes colour, underline and the
        // optional bold, but not the text size.
        unselectedTextSize = this.getResources().getDimension(R.dimen.dimen_dynamic_top_txt);
        selectedTextSize = this.getResources().getDimension(R.dimen.dimen_dynamic_top_txt);

        // 初始化
        bindAdapter();
    }

    // 选择这个item的时候
    public void selectItem(int position) {

        // Any exception, for example from a null list, or from an adapter not yet built, is caught
        // and ignored; the flags may then be set with no redraw.
        try {
            // 所有找出选择的那个条目 变为选择状态其他取消 并刷新
            int cou = this.items.size();

            // Clears every other flag so at most one item is selected; a position outside 0 to
            // size-1 leaves none selected.
            for (int i = 0; i < cou; i++) {
                if (i == position) {
                    this.items.get(i).selected = true;
                } else {
                    this.items.get(i).selected = false;
                }
            }

            // Redraws all rows, since both the old and the new selected tab change look.
            adapter.notifyDataSetChanged();

            // 如果不全部可见 就滚动到确定位置
            if (cou > MAX_VISIBLE_COUNT) {
                // Targets the tab before the selected one, clamped at 0: position 5 targets 4, and
                // position 0 targets 0.
                int p = position - 1;

                if (p < 0) {
                    p = 0;
                }

                recyclerView.smoothScrollToPosition(p, 150);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Unlike DynamicTopView, width is read again on every layout pass, but it reaches
        // itemWidth only when bindAdapter runs, which is once per setData.
        width = this.getWidth();
        // With a null or empty list nothing is bound here, and the recycler stays without an
        // adapter.
        if (!ListUtil.isEmpty(this.items)) {
            bindAdapter();
        }
    }

    /**
     * 数据适配器
     */
    private class BItemAdapter extends BaseAdapter<BItemViewHolder, DynamicTopItem> {

        public BItemAdapter(
                Context context,
                ArrayList<DynamicTopItem> dataList) {
            super(context, dataList);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_top_func, viewGroup, false);
        }

        @Override
        protected BItemViewHolder createViewHolder(ViewGroup viewGroup, View views, int i) {
            return new BItemViewHolder(views);
        }

        @Override
        protected void afterBindViewHolder(BItemViewHolder holder, int position) {
            // 每个条目的宽度要确定
            if (layoutMode == LAYOUT_MODE_FIXED) {
                // Only mode values 1 and 2 are handled; any other value keeps the width the row
                // layout was inflated with.
                holder.itemView.getLayoutParams().width = itemWidth;
            } else if (layoutMode == LAYOUT_MODE_WRAP) {
                // Each tab is as wide as its own content, so tabs differ in width and the row's
                // total need not match this view's width.
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // The listener keeps this item and position; every notifyDataSetChanged rebinds rows,
            // so each row gets a fresh pair.
            final DynamicTopItem datas = getItem(position);

            BItemClickListener listener = new BItemClickListener(datas, position);

            holder.titleView.setText(datas.name);

            if (datas.selected) {
                // The row layout may lack an underline, hence the null checks; INVISIBLE keeps the
                // underline's space, so the title does not shift when selection moves.
                if (holder.underline != null) {
                    holder.underline.setVisibility(VISIBLE);
                }
                holder.titleView.setTextColor(selectedColor);
                // 是否加粗
                if (boldText) {
                    // Holders are recycled, so both branches set the typeface; otherwise a row
                    // that was once bold would stay bold. When boldText is false, the layout's own
                    // typeface is left as it is.
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // 设置字体大小
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                if (holder.underline != null) {
                    holder.underline.setVisibility(INVISIBLE);
                }
                holder.titleView.setTextColor(unselectedColor);
                if (boldText) {
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // 设置字体大小
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            }

            holder.itemView.setOnClickListener(listener);
        }
    }

    /**
     * 条目持有者
     */
    private class BItemViewHolder extends RecyclerView.ViewHolder {
        // 标题文字
        public TextView titleView;
        // 下划线 就是简单的一个View
        public View underline;

        public BItemViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused each time the holder is
            // recycled.
            titleView = (TextView) itemView.findViewById(R.id.title_txt);
            underline = itemView.findViewById(R.id.underline);
        }
    }

    /**
     * 条目单击监听
     */
    private class BItemClickListener implements OnClickListener {

        private DynamicTopItem item;
        private int position;

        public BItemClickListener(DynamicTopItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The event is posted before selectItem runs, so when it is delivered the items'
            // selected flags may still show the old choice.
            if (selectData == null) {
                selectData = new ItemSelectData();
            }

            // 选择的position
            selectData.position = position;
            selectData.item = item;
            EventBus.getDefault().post(selectData);

            // 选择发变化
            selectItem(position);

        }
    }

    public DynamicTopView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 读自定义的参数
        readAttributes(context, attrs, 0, 0);

        initRecyclerView();
    }

    public DynamicTopView_B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读自定义的参数
        readAttributes(context, attrs, defStyleAttr, 0);

        initRecyclerView();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, as the annotation
     * marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynamicTopView_B(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 读自定义的参数
        readAttributes(context, attrs, defStyleAttr, defStyleRes);

        initRecyclerView();
    }
}
