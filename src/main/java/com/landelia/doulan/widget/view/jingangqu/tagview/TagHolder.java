/*
 * Finds the icon and name views once per holder, so binders read them from the public fields.
 */
package com.landelia.doulan.widget.view.jingangqu.tagview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * One entry of the shortcut grid: an icon above its name.
 */
public class TagHolder extends RecyclerView.ViewHolder {

    public ImageView iv_icon;
    public TextView tv_name;

    public TagHolder(View itemView) {
        super(itemView);
        // Each cast throws ClassCastException if the id names a different view type in the item
        // layout.
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
