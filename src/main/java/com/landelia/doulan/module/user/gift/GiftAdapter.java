/*
 * Binds gifts as square cells, each showing an image loaded from a URL and a formatted count. Its
 * owner sets the square's side with setItemSize, and each bind applies it to the cell.
 */
package com.landelia.doulan.module.user.gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter<GiftHolder, Gift> {

    /**
     * Side of each square cell in pixels. It stays 0 until setItemSize is called.
     */
    private int itemSize;


    public GiftAdapter(Context context, ArrayList<Gift> gifts) {
        super(context, gifts);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_ugiftlist_hor, parent, false);
    }

    private Activity activity;

    @Override
    protected void afterBindViewHolder(GiftHolder holder, final int position) {
        // Width and height are set again on every bind, so a new size shows after the next notify.
        holder.itemView.getLayoutParams().width = itemSize;
        holder.itemView.getLayoutParams().height = itemSize;


        final Gift item = getItem(position);

        if (item != null) {

            // The image URL is built from the gift's giftimage value through ApiUrls.
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    holder.giftImage,
                    ApiUrls.getGiftImageUrl(item.giftimage)
            );


            if (holder.giftNum != null) {
                // The count is turned into a string before formatting, so the resource's
                // placeholder must accept a string argument.
                String numStr = String.format(
                        getContext().getResources().getString(R.string.userinfo_gift_list_num),
                        String.valueOf(item.giftnum)
                );
                holder.giftNum.setText(numStr);
            }
        }
    }

    @Override
    protected GiftHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new GiftHolder(itemView);
    }

    public void setItemSize(int s) {
        itemSize = s;
    }

    public void setActivity(Activity a) {
        activity = a;
    }
}
