/*
 * Holds a help-list header row and finds its tv_head TextView once, so bindGroupViewHolder can set
 * the category name directly.
 */
package com.landelia.doulan.module.setting.help.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class GroupHolder extends RecyclerView.ViewHolder {
    public TextView headText;

    public GroupHolder(View itemView) {
        super(itemView);
        headText = (TextView) itemView.findViewById(R.id.tv_head);
    }

}
