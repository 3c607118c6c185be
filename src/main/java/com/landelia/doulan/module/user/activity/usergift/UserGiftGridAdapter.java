/*
 * Binds received gifts into grid cells: each cell is inflated from the gift item layout and
 * wrapped in a UserGiftHolder, and afterBindViewHolder then fills its icon, name and count from
 * the Gift at that position.
 */
package com.landelia.doulan.module.user.activity.usergift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter for received gifts: icon, name and count per cell.
 */
public class UserGiftGridAdapter extends BaseAdapter<UserGiftHolder,Gift> {


    public UserGiftGridAdapter(Context context, ArrayList<Gift> list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the cell its grid layout
        // params but leaves attaching it to the RecyclerView.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_usergift_list, parent, false);
    }

    @Override
    protected UserGiftHolder createViewHolder(ViewGroup parent, View v, int viewType) {
        return new UserGiftHolder(v);
    }

    @Override
    protected void afterBindViewHolder(UserGiftHolder holder, int position) {
        Gift data = getItem(position);
        // Positions with no item are left as bound before.
        if (data == null)
            return;

        // Each holder view is null-checked on its own, so a layout lacking one still binds the
        // others; the icon URL is built from giftimage by AvatarUrls.getUrl.
        if(holder.iv_gift!=null)
            ImageLoader.display(getContext(), holder.iv_gift, AvatarUrls.getUrl(data.giftimage));
        if(holder.tv_name!=null)
            holder.tv_name.setText(data.giftname);
        if(holder.tv_count!=null)
            holder.tv_count.setText(data.giftnum);
    }
}
