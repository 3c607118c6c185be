/*
 * Shows LiveGuardBuyItem options as equal-width cells across the screen, each with a name, a price
 * followed by "钻石" and a selection mark. Each item's select flag holds the selection. A tap sets
 * the flag on every item whose month equals the tapped item's month, clears all the others and
 * redraws. selectItem exposes the most recently selected item.
 */
package com.landelia.doulan.newpro.module.live.guard.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardBuyItem;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * 功能描述：购买适配器
 */
public class LiveGuardBuyAdapter extends BaseAdapter<LiveGuardBuyAdapter.ViewHolder, LiveGuardBuyItem> {

    /**
     * Set when a row is tapped and also whenever a row with select true is bound, so it tracks the
     * last such event. It stays null until one of these happens.
     */
    public LiveGuardBuyItem selectItem;

    public LiveGuardBuyAdapter(Context context, ArrayList<LiveGuardBuyItem> datas) {
        super(context, datas);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_live_guard_buy, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(final ViewHolder holder, final int position) {

        final LiveGuardBuyItem item = getItem(position);

        // The screen width is divided evenly among all items, not only the visible ones. For
        // example, 1080 px with 3 items gives 360 px per cell. An empty list binds no rows, so
        // this division never runs on zero.
        holder.itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext()) / mDatas.size();

        holder.tv_name.setText(item.name);
        holder.tv_price.setText(item.price + "钻石");

        if (item.select) {
            selectItem = item;
            holder.iv_sel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so cell layout does not shift
            // when the selection changes.
            holder.iv_sel.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new BuyItemClickListener(item));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_price;
        public ImageView iv_sel;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_sel = (ImageView) view.findViewById(R.id.iv_sel);
        }
    }

    /**
     * 功能: 购买项的点击事件
     */
    public class BuyItemClickListener implements View.OnClickListener {

        LiveGuardBuyItem item;

        public BuyItemClickListener(LiveGuardBuyItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            v.getId();
            // Records the choice at once, before the redraw rebinds the rows.
            selectItem = item;

            for (int i = 0; i < mDatas.size(); i++) {
                // Selection is matched by month with equals, not by identity. Two options with an
                // equal month would both become selected.
                if(mDatas.get(i).month.equals(item.month)) {
                    mDatas.get(i).select = true;
                } else {
                    mDatas.get(i).select = false;
                }
            }

            // The full redraw updates every row's mark and, through binding, sets selectItem again
            // to the last selected row that is bound.
            notifyDataSetChanged();
        }
    }
}
