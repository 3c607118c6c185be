/*
 * Binds MyBagNumberItem rows into the item_lianghao layout, showing the number, its vaild text and
 * a status button styled by is_use. A tap anywhere on the row, not just on the button, passes the
 * item's number to BagHelper.useNumber. As with the car list, the context must be an Activity so
 * that its Application can build the helper.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.bag.helper.BagHelper;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagNumberItem;

import java.util.ArrayList;

public class MyBagNumberAdapter extends BaseAdapter<MyBagNumberAdapter.ViewHolder, MyBagNumberItem> {

    BagHelper helper;

    public MyBagNumberAdapter(Context context, ArrayList<MyBagNumberItem> data) {
        super(context, data);
        // Throws ClassCastException when the context is not an Activity.
        helper = new BagHelper(((Activity) getContext()).getApplication());
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_lianghao, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        MyBagNumberItem item = getItem(position);
        holder.tv_haoma.setText(item.number);
        holder.tv_time.setText(item.vaild);
        // is_use must be non-null. Only "1" gives the grey in-use button, and every other value
        // gives the red change button.
        if (item.is_use.equals("1")) {
            //正在使用
            holder.tv_change.setText("正在使用");
            holder.tv_change.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_bg_d7d7d7));
        }
        else {
            holder.tv_change.setText("更换");
            holder.tv_change.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_bg_ff6963));

        }
        // Rebinding replaces the listener, so a recycled row never keeps acting on its previous
        // item. Rows already in use still call useNumber when tapped.
        holder.itemView.setOnClickListener(new NumberItemClickListener(item));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_haoma, tv_change, tv_time;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_haoma = (TextView) itemView.findViewById(R.id.tv_haoma);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_change = (TextView) itemView.findViewById(R.id.tv_change);
        }
    }

    public class NumberItemClickListener implements View.OnClickListener {
        MyBagNumberItem item;

        public NumberItemClickListener(MyBagNumberItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            helper.useNumber(item.number);
        }
    }
}
