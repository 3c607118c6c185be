/*
 * Finds the grid cell's views once at creation. These are the cover image, two tag views typed
 * only as View, the LiveTitleView, and the nickname and location texts. The ids text01, iv_state
 * and pk_status map to nicknameText, liveTag and pkTag, so layout changes must keep these ids.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.LiveTitleView;

/**
 * Holds the cell views of item_live_new_grid_style_one: cover, live and pk tags, title, nickname
 * and location.
 */
public class LiveHotViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverImage;
    public View liveTag;
    public View pkTag;
    public LiveTitleView titleView;
    public TextView nicknameText;
    public TextView locationText;

    public LiveHotViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_cover);
        liveTag = itemView.findViewById(R.id.iv_state);
        pkTag = itemView.findViewById(R.id.pk_status);
        titleView = itemView.findViewById(R.id.livetitleView);
        nicknameText = itemView.findViewById(R.id.text01);
        locationText = itemView.findViewById(R.id.tv_address);
    }
}
