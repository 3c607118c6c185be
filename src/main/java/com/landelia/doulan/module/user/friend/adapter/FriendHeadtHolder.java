/*
 * Holds a section header row of the grouped friend list, exposing its tv_head TextView for the
 * adapter to fill with the section key.
 */
package com.landelia.doulan.module.user.friend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class FriendHeadtHolder extends RecyclerView.ViewHolder {
    public TextView headView;

    public FriendHeadtHolder(View itemView) {
        super(itemView);
        headView = (TextView) itemView.findViewById(R.id.tv_head);
    }
}
