/*
 * Binds the list of numbers on sale into RecyclerView rows, each showing the number and its price
 * per period unit. Tapping a row starts the routed BUYLIANGHAOACTIVITY with that row's Data as the
 * "data" extra, which BuyLiangHaoActivity reads back.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;

import java.util.ArrayList;

public class LiangHaoAdapter extends BaseAdapter<LiangHaoAdapter.ViewHolder, LiangHaoResponse.Data> {

    public LiangHaoAdapter(Context context, ArrayList<LiangHaoResponse.Data> list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_shop_lianghao_list, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {

        LiangHaoResponse.Data data = getItem(position);

        holder.tv_haoma.setText(data.haoma);
        // Unlike the purchase screen, the row omits aging, so price "100" with unit "year" shows
        // as "100/year".
        holder.tv_price.setText(data.price + "/" + data.aging_unit);


        // A new listener is attached on every bind, replacing the one from the view's previous
        // item, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new BuyClickListener(data));

    }

    public class BuyClickListener implements View.OnClickListener {

        LiangHaoResponse.Data data;

        public BuyClickListener(LiangHaoResponse.Data data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            // The cast requires the adapter to have been built with an Activity context.
            ActivityRouter.build("BUYLIANGHAOACTIVITY").start((Activity) getContext(), intent);
        }
    }

    /**
     * Holds the two labels, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_haoma;
        TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_haoma = itemView.findViewById(R.id.tv_haoma);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
