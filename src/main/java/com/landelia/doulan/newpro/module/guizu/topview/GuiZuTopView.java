/*
 * A RelativeLayout holding one MyRecyclerView that shows the giftname of each GuizuItem as an
 * equal-width tab. setupAdapter needs both the data from setData and the width captured in
 * onLayout, so whichever of the two comes last builds the adapter, and the initialized flag stops
 * later layout passes from rebuilding it. Each tab's width is the view width split across at most
 * six tabs. A tap posts a shared ItemSelectData on the default EventBus and then calls
 * selectPosition, which updates the items' selected flags, recolours the tabs and scrolls when
 * there are more than six tabs.
 */
package com.landelia.doulan.newpro.module.guizu.topview;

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
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 功能: 贵族顶部分类
 */
public class GuiZuTopView extends RelativeLayout {

    /**
     * Captured from the first layout that reports a nonzero width and never updated after that, so
     * later size changes do not resize the tabs.
     */
    private int width = 0;

    /**
     * Applied to each tab's layout params in bindTopViewHolder.
     */
    private int itemWidth = 0;

    private int unselectedColor;
    private int selectedColor;

    private static final int MAX_VISIBLE_COUNT = 6;
    /**
     * Reset by setData, so a new list builds a new adapter even after the first one exists.
     */
    private boolean initialized = false;

    private MyRecyclerView recyclerView;
    private TopIconAdapter adapter;

    private Activity activity;
    private ArrayList<GuizuItem> items;
    /**
     * Created lazily and reused for every tap. Each tap overwrites its fields, so a subscriber
     * that keeps the object sees later taps.
     */
    private ItemSelectData selectData;

    /**
     * 构造方法
     *
     * @param context
     */
    public GuiZuTopView(Context context) {
        super(context);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public GuiZuTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GuiZuTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    @TargetApi(21)
    public GuiZuTopView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The width is only taken while it is still zero. getWidth can report zero on an early
        // pass, and a later pass then supplies the real value.
        if (width == 0) {
            width = getWidth();
        }

        // Layout runs repeatedly, but setupAdapter returns early once initialized, so the adapter
        // is built only the first time both width and items are available.
        if (!ListUtils.isEmpty(items)) {
            setupAdapter();
        }
    }

    /**
     * 初始化
     *
     * @return void
     */
    private void initView() {
        // Prevents a second RecyclerView from being added if initView runs again.
        if (recyclerView == null) {
            recyclerView = new MyRecyclerView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(recyclerView, params);
        }
    }

    /**
     * 包括两个部分，一是数据、二是样式
     *
     * @param activity
     * @param items
     * @return void
     */
    public void setData(Activity activity, ArrayList<GuizuItem> items) {
        // Clears the flag so that setupAdapter rebuilds the adapter for the new list.
        this.initialized = false;
        this.activity = activity;
        this.items = items;

        this.unselectedColor = getResources().getColor(R.color.color_ffffff);
        this.selectedColor = getResources().getColor(R.color.color_e4c46b);

        // If the view has not been laid out yet, width is 0 and this returns. onLayout builds the
        // adapter later.
        setupAdapter();
    }

    /**
     * 宽度已知且尚未初始化时创建适配器
     *
     * @return void
     */
    private void setupAdapter() {
        if (width == 0) {
            return;
        }

        if (initialized) {
            return;
        }

        initialized = true;
        // The visible count is capped at MAX_VISIBLE_COUNT. With more items, the tabs keep the
        // capped width and the rest are reached by scrolling.
        int count = items.size();

        if (count > MAX_VISIBLE_COUNT) {
            count = MAX_VISIBLE_COUNT;
        }

        // Integer division, so a width of 1080 with 9 items gives 180 per tab and with 4 items
        // gives 270. A width of 1000 over 6 tabs gives 166 and leaves 4 px unused. An empty list
        // gives 0.
        itemWidth = count > 0 ? (width / count) : 0;

        adapter = new TopIconAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 函数说明：选中效果
     *
     * @param position
     * @return void
     */
    public void selectPosition(int position) {
        // Any exception is caught and ignored. If this is called before setData, items.size()
        // throws and no flag changes.
        try {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // A position outside the list clears every flag, so no tab is highlighted.
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            // Scrolling happens only when the tabs exceed the visible cap. It targets the tab
            // before the chosen one, clamped at 0: tapping index 4 scrolls toward 3, and tapping 0
            // stays at 0.
            if (count > MAX_VISIBLE_COUNT) {
                position -= 1;
                if (position < 0) {
                    position = 0;
                }
                recyclerView.smoothScrollToPosition(position, 150.0F);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The adapter is raw-typed, so the holder and the item are cast in afterBindViewHolder and
     * bindTopViewHolder.
     */
    private class TopIconAdapter extends BaseAdapter {

        /**
         * 构造方法
         *
         * @param context
         * @param items
         */
        public TopIconAdapter(Context context, ArrayList<GuizuItem> items) {
            super(context, items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_guizu_top, parent, false);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return createTopViewHolder(parent, itemView, viewType);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTopViewHolder((TopItemViewHolder) holder, position);
        }

        /* 创建顶部条目视图 */
        protected TopItemViewHolder createTopViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new TopItemViewHolder(itemView);
        }

        /* 绑定顶部条目视图 */
        protected void bindTopViewHolder(TopItemViewHolder viewHolder, int position) {
            // Overrides the inflated layout's width on every bind, so all tabs share itemWidth.
            viewHolder.itemView.getLayoutParams().width = itemWidth;
            GuizuItem model = (GuizuItem) getItem(position);
            // A new listener is created on each bind and captures this row's model and position.
            TopItemClickListener listener = new TopItemClickListener(model, position);
            viewHolder.nameView.setText(model.giftname);

            if (model.selected)
                viewHolder.nameView.setTextColor(selectedColor);
            else
                viewHolder.nameView.setTextColor(unselectedColor);

            // A rebound row replaces its old listener, so a tap always reports the row's current
            // position.
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    /**
     * 功能: 头部条目视图
     */
    private class TopItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TopItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * 功能: 头部的点击事件
     */
    private class TopItemClickListener implements OnClickListener {

        private GuizuItem item;
        private int position;

        public TopItemClickListener(GuizuItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One event object is created on the first tap and reused afterwards.
            if (selectData == null) {
                selectData = new ItemSelectData();
            }
            selectData.position = position;
            selectData.item = item;
            // The event is posted before selectPosition updates the flags and the tab colours.
            EventBus.getDefault().post(selectData);
            selectPosition(position);
        }
    }
}
