/*
 * Binds a list of GuizuItem.Quanxian entries into RecyclerView rows inflated from item_guizu_icon.
 * Each row shows the entry's name and an icon loaded from AvatarUrls.STATIC_URL, and the file name
 * of that icon depends on the entry's is_show value.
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
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

/**
 * 功能：贵族特权图标适配器
 */
public class GuizuIconAdapter extends BaseAdapter<GuizuIconAdapter.ViewHolder, GuizuItem.Quanxian> {

    public GuizuIconAdapter(Context context, ArrayList<GuizuItem.Quanxian> datas) {
        super(context, datas);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_guizu_icon, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int type) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(final ViewHolder holder, final int position) {
        final GuizuItem.Quanxian item = getItem(position);

        holder.tv_name.setText(item.name);
        // An is_show of exactly "1" loads imgs/guizu/<img>.png, and any other value loads
        // <img>_2.png. For example, img "a" with is_show "0" loads STATIC_URL +
        // "imgs/guizu/a_2.png". A null is_show throws NullPointerException here.
        if(item.is_show.equals("1"))
            ImageLoader.loadImage(getContext(),holder.iv_icon, AvatarUrls.STATIC_URL + "imgs/guizu/" + item.img + ".png");
        else
            ImageLoader.loadImage(getContext(),holder.iv_icon, AvatarUrls.STATIC_URL + "imgs/guizu/" + item.img + "_2.png");
    }

    /**
     * Looks up the icon and name views once for each inflated row, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

}
