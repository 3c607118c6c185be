/*
 * Binds a list of items, each with a cash amount and a diamond amount, into RecyclerView rows and
 * reports taps. Binding reads each item's selected flag to colour its cash text and to remember
 * the selected row's view and position. A tap only forwards its position to the registered
 * ItemSelectListener. The caller must change the selected flags and refresh the adapter before the
 * highlight moves.
 */
package com.landelia.doulan.module.personalfunc.balance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.pay.PriceCache;
import com.landelia.doulan.pojo.balance.BalanceItem;

import java.util.ArrayList;

public class BalanceAdapter extends BaseAdapter<BalanceHolder, BalanceItem> {

    private float unusedRatio;
    private float rechargeRatio;
    public View selectedView;
    private int selectedPosition = -1;

    private ItemSelectListener itemSelectListener;
    private Boolean enabled;

    public BalanceAdapter(Context context, ArrayList<BalanceItem> list, Boolean enabled) {
        super(context, list);
        this.enabled = enabled;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_balance_list, parent, false);
        return itemView;
    }

    @Override
    protected void afterBindViewHolder(BalanceHolder holder, int position) {

        BalanceItem item = getItem(position);

        // 选中项文字变浅
        if (holder.container != null) {
            // selectedView and selectedPosition are set here and never cleared, so they keep the
            // last selected row that was bound. With no selected item they stay null and -1.
            if (item.selected) {
                selectedView = holder.itemView;
                selectedPosition = position;
                holder.rmbText.setTextColor(Color.parseColor("#628CFF"));
            } else {
                holder.rmbText.setTextColor(Color.parseColor("#00184C"));
            }
        }

        String rmbAmount = item.balance;
        String gameAmount = item.diamond;

        // Zero marks the ratio as not yet loaded. The price cache is read on the first bind, and
        // read again only if the cached ratio is itself zero.
        if (rechargeRatio == 0) {
            rechargeRatio = PriceCache.getCache(App.getInstance()).chongzhi_bili;
        }

        holder.shellText.setText(String.format(getContext().getString(R.string.diamond), gameAmount));
        holder.rmbText.setText(String.format(getContext().getString(R.string.rmb), rmbAmount));
        // 点击item
        holder.itemView.setOnClickListener(new BalanceItemClickListener(position, item));
    }

    @Override
    protected BalanceHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BalanceHolder(itemView);
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * 单项点击事件
     */
    private class BalanceItemClickListener implements View.OnClickListener {

        private BalanceItem item;
        private int position;

        public BalanceItemClickListener(int position, BalanceItem item) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. The position passed on is the one captured
            // when the row was bound.
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(position);
            }
        }
    }
}
