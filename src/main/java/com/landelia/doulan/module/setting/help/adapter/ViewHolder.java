/*
 * Holds the TextView of a question row for RecyclerView reuse.
 */
package com.landelia.doulan.module.setting.help.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds a question row.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_item;

    public ViewHolder(View itemView) {
        super(itemView);
        // The lookup runs once per holder, not on every bind.
        tv_item = (TextView) itemView.findViewById(R.id.tv_item);
    }
}
