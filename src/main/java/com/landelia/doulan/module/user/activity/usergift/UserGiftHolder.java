/*
 * Caches the three views of a received-gift row, looked up once when the holder is built, so
 * binding does not search the row again.
 */
package com.landelia.doulan.module.user.activity.usergift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds a received gift: picture, name and count.
 */
public class UserGiftHolder extends RecyclerView.ViewHolder {
    public ImageView iv_gift;
    public TextView tv_name;
    public TextView tv_count;

    public UserGiftHolder(View itemView) {
        super(itemView);
        iv_gift = (ImageView) itemView.findViewById(R.id.iv_gift);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_count = (TextView) itemView.findViewById(R.id.tv_count);
    }
}
