/*
 * Shows GuizuItem.Price options with single selection. Each row shows the price, a day count and a
 * selection mark. The is_select flag on each data object is the selection state itself, so it
 * survives rebinding. A tap clears every flag, sets the tapped one, redraws all rows and posts the
 * chosen Price on the default EventBus so that subscribers learn of the choice.
 */
package com.landelia.doulan.newpro.module.guizu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：人民币选择适配器
 */
public class GuizuMoneyAdapter extends BaseAdapter<GuizuMoneyAdapter.ViewHolder, GuizuItem.Price> {

    public GuizuMoneyAdapter(Context context, ArrayList<GuizuItem.Price> datas) {
        super(context, datas);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_guizu_buy, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(final ViewHolder holder, final int position) {

        // Alternates horizontal padding by position. Position 0 gives (0+1)%2 = 1 and gets 25 px
        // right padding, and position 1 gives 0 and gets 25 px left padding. Positions are never
        // negative, so these two branches cover every row.
        int index = (position + 1) % 2;
        if (index == 1) {
            holder.itemView.setPadding(0, 0, 25, 0);
        } else if (index == 0) {
            holder.itemView.setPadding(25, 0, 0, 0);
        }

        final GuizuItem.Price priceItem = getItem(position);

        holder.tv_rmb.setText(priceItem.price + "");
        if(priceItem.is_select)
            holder.iv_sel.setVisibility(View.VISIBLE);
        else
            holder.iv_sel.setVisibility(View.GONE);

        // The day count is derived as month * 30, so month 3 shows "90".
        holder.tv_day.setText((priceItem.month * 30) + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before the tapped one is set, so at most one option is
                // selected after a tap.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).is_select = false;
                }
                getItem(position).is_select = true;
                notifyDataSetChanged();

                // The posted object is the Price instance itself, whose is_select is now true.
                EventBus.getDefault().post(priceItem);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rmb;
        ImageView iv_sel;
        TextView tv_day;

        public ViewHolder(View view) {
            super(view);
            tv_rmb = view.findViewById(R.id.tv_rmb);
            iv_sel = view.findViewById(R.id.iv_sel);
            tv_day = view.findViewById(R.id.tv_day);
        }
    }

}
