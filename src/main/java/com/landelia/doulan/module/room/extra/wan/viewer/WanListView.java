/*
 * Overlay list of WanItem entries that fetches its data each time it is shown and fills the list
 * from EventBus results. show() records whether the caller is the anchor and the room number,
 * registers with EventBus, and makes the view visible. It then asks a lazily built WanManager for
 * either the anchor's own list or the room's list. The matching @Subscribe handler refills the
 * items list in place and refreshes the adapter; a RoomWanListStatus result counts only when its
 * room number equals the one given to show(). Closing goes through hide(), which unregisters,
 * empties the list and hides the view. Taps on an entry or on the add button reach the Listener
 * before the view closes.
 */
package com.landelia.doulan.module.room.extra.wan.viewer;

import android.annotation.TargetApi;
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
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.room.extra.wan.RoomWanListStatus;
import com.landelia.doulan.module.room.extra.wan.SelfWanListStatus;
import com.landelia.doulan.module.room.extra.wan.WanManager;
import com.landelia.doulan.pojo.room.wan.WanItem;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 玩法列表
 */
public class WanListView extends RelativeLayout implements View.OnClickListener {

    public WanListView(Context context) {
        super(context);
        initViews();
    }

    public WanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WanListView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    // 是主持端还是看客
    private boolean isAnchor;

    private RelativeLayout rootView;

    // 底部容器
    private RelativeLayout bottomLayout;

    private TextView addText;

    private MyRecyclerView listView;

    private void initViews() {
        if (rootView == null) {
            // With attachToRoot true, inflate returns this view itself, so the lookups below
            // search its children.
            rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_list_wan, this, true);

            bottomLayout = rootView.findViewById(R.id.bottomRL);
            addText = rootView.findViewById(R.id.tv_add);
            listView = rootView.findViewById(R.id.rv_list);
        }
        // Starts hidden until show() is called.
        setVisibility(GONE);

        // setupList uses listView, so it must come after the lookups above.
        setupList();

        // Makes the whole view clickable. A tap anywhere other than the add button or an entry
        // goes to the default branch and closes the list.
        setOnClickListener(this);

        addText.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The listener runs before hide(), while this view is still visible and
                // registered.
                if (null != listener) {
                    listener.onAddClick();
                }
                // 直接隐藏自身
                hide();

                break;
            default:
                hide();
                break;
        }

    }


    private void setupList() {

        // items and the adapter are created once. The adapter is built over this items list, which
        // the result handlers then change in place.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        if (this.adapter == null) {
            this.adapter = new WanItemAdapter(getContext(), items);
        }

        lib.recyclerview.LinearLayoutManager linearLayoutManager = new lib.recyclerview.LinearLayoutManager(getContext());
        // 设置布局管理器
        listView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        listView.setAdapter(adapter);
    }


    // 房间穿过来用于房间校验
    private String roomNumber;

    public boolean hideIfVisible() {
        // Returns false when it has just hidden the list, so the caller can treat the event as
        // used. Returns true when the list was not visible.
        if (getVisibility() == VISIBLE) {
            hide();
            return false;
        }
        return true;
    }

    /**
     * 显示 每显示一次都要刷新一次
     *
     * @param isAnchor
     * @param roomNumber
     */
    public void show(boolean isAnchor, String roomNumber) {

        // In anchor mode the bottom bar with the add button is shown and requestList asks for the
        // anchor's own list. Otherwise the bar is hidden and the room's list is fetched.
        this.isAnchor = isAnchor;
        if (this.isAnchor) {
            // 主持人自动显示添加按钮
            bottomLayout.setVisibility(VISIBLE);
        } else {
            bottomLayout.setVisibility(GONE);
        }

        // Kept for requestList and for matching the room number of each RoomWanListStatus result.
        this.roomNumber = roomNumber;

        // Registration comes before the request so that the result event posted in response
        // reaches this view; hide() and unregister2() undo it.
        EventBus.getDefault().register(this);

        // 先显示
        setVisibility(VISIBLE);

        // 显示时才请求网络
        requestList();
    }

    private void hide() {
        // Unregistering stops later results from refilling a hidden list. Clearing items means the
        // next show() starts empty until its own result arrives.
        EventBus.getDefault().unregister(this);

        items.clear();
        adapter.notifyDataSetChanged();

        setVisibility(GONE);
    }

    /**
     * 注销
     */
    public void unregister2() {
        // Any exception from unregister is caught and ignored, so owners can call this whether or
        // not show() has registered the view.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    /**
     * Backing list for the adapter. After setupList it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<WanItem> items;
    private WanItemAdapter adapter;

    private WanManager wanManager;

    private void requestList() {

        if (wanManager == null) {
            wanManager = new WanManager(App.getInstance());
        }

        if (isAnchor) {
            wanManager.requestSelfWanList();
        } else {
            wanManager.requestRoomWanList(roomNumber);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWanListResult(RoomWanListStatus event) {
        // Without a room number from show(), every room result is ignored. With roomNumber "1001",
        // an event for "1002" leaves the list untouched, while one for "1001" replaces it; a null
        // or empty list in that event just empties it.
        if (TextUtil.isEmpty(roomNumber)) {
            return;
        }

        if (roomNumber.equals(event.roomnumber)) {
            items.clear();

            if (!ListUtil.isEmpty(event.list)) {
                items.addAll(event.list);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWanListResult(SelfWanListStatus event) {
        // Own-list results count only in anchor mode; a viewer's list is left alone.
        if (!isAnchor) {
            return;
        }

        items.clear();

        if (!ListUtil.isEmpty(event.list)) {
            items.addAll(event.list);
        }

        adapter.notifyDataSetChanged();
    }


    private class WanItemAdapter extends BaseAdapter<ItemHolder, WanItem> {

        public WanItemAdapter(Context context, ArrayList<WanItem> items) {
            super(context, items);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_wan_list,
                    parent, false);
        }

        @Override
        protected ItemHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ItemHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ItemHolder holder, int position) {
            WanItem item = (WanItem) getItem(position);
            // A new listener capturing this item is made on every bind, so a recycled row always
            // reports the item it currently shows.
            WanItemClickListener clickListener = new WanItemClickListener(item);

            holder.titleText.setText(item.title);
            holder.introText.setText(item.introduce);

            String balance = item.money;
            // An empty amount or "-1" shows the wan_item_price_default resource text. For example,
            // money "-1" shows that default, and money "50" shows "50".
            if (TextUtil.isEmpty(balance) || "-1".equals(balance)) {
                holder.balanceText.setText(getContext().getResources()
                        .getString(R.string.wan_item_price_default));
            } else {
                holder.balanceText.setText(balance);
            }

            holder.itemView.setOnClickListener(clickListener);

        }
    }

    private class WanItemClickListener implements View.OnClickListener {

        private WanItem item;

        public WanItemClickListener(WanItem item) {
            super();
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }

            // The tapped item goes to the listener first; then hide() unregisters, clears the list
            // and closes the view.
            if (null != listener) {
                listener.onItemClick(item);
            }
            // 假设已经点击，隐藏自身
            hide();
        }
    }


    private class ItemHolder extends RecyclerView.ViewHolder {
        // 标题
        public TextView titleText;
        // 金额
        public TextView balanceText;
        // 简介
        public TextView introText;

        /**
         * Looks up the three text views once per row view, so binding does not search for them
         * again.
         */
        public ItemHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            balanceText = itemView.findViewById(R.id.tv_balance);
            introText = itemView.findViewById(R.id.tv_intr);
        }
    }


    /**
     * 监听器
     *
     * @param listener
     */
    public void setListener(Listener listener) {
        // Passing null stops callbacks; both click paths check for null before calling.
        this.listener = listener;
    }

    private Listener listener;

    /**
     * A concrete class with empty methods, so a caller overrides only the callbacks it needs.
     */
    public static class Listener {
        /**
         * 点击某一项
         *
         * @param item
         */
        public void onItemClick(WanItem item) {
        }

        /**
         * 添加
         */
        public void onAddClick() {

        }
    }
}
