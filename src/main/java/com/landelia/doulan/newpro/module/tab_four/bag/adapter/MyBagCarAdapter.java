/*
 * Binds MyBagCarItem rows into the item_mybag layout, showing image, name, remaining days and an
 * action button whose look depends on whether the item is active. Tapping that button passes the
 * item's giftid to BagHelper.useCar. The adapter's context must be an Activity, because the
 * constructor casts it to reach the Application that the helper is built with.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.newpro.module.tab_four.bag.helper.BagHelper;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

public class MyBagCarAdapter extends BaseAdapter<MyBagCarAdapter.ViewHolder, MyBagCarItem> {

    BagHelper helper;

    public MyBagCarAdapter(Context context, ArrayList<MyBagCarItem> data) {
        super(context, data);
        // The cast throws ClassCastException if the context passed in is not an Activity.
        helper = new BagHelper(((Activity) getContext()).getApplication());
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_mybag, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(ViewHolder holder, int position) {
        MyBagCarItem item = getItem(position);
        ImageLoader.loadImage(getContext(), holder.iv_img, AvatarUrls.getFullUrl(item.img));
        holder.tv_name.setText(item.giftname);
        // The day value is shown with the 天 suffix, so for example a day of 30 displays as 30天.
        holder.tv_end_time.setText(item.day + "天");
        holder.tv_change.setText(item.giftname);
        // active must be non-null, since equals is called on it. Only the exact string "1" gives
        // the grey in-use button; any other value shows the red change button.
        if (item.active.equals("1")) {
            //正在使用
            holder.tv_change.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_bg_d7d7d7));
            holder.tv_change.setText("正在使用");
        }
        else {
            holder.tv_change.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_bg_ff6963));
            holder.tv_change.setText("更换");
        }
        // A new listener is attached on every bind, so a recycled holder acts on the item now at
        // its position. The button calls useCar whether or not the item is already in use.
        holder.tv_change.setOnClickListener(new ChangeClickListener(item));


    }

    public class ChangeClickListener implements View.OnClickListener {
        MyBagCarItem item;

        public ChangeClickListener(MyBagCarItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            helper.useCar(item.giftid);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_end_time, tv_change;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_change = (TextView) itemView.findViewById(R.id.tv_change);
        }
    }
}
