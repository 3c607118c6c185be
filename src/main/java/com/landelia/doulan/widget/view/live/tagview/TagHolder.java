/*
 * Finds the icon, name and underline views once per item view so binders can reuse them. Binding
 * code must check for null on any view its look lacks.
 */
package com.landelia.doulan.widget.view.live.tagview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds the views of both tag looks; the views a look does not have stay null.
 */
public class TagHolder extends RecyclerView.ViewHolder {
    public ImageView iv_icon;
    public TextView tv_name;
    public View underline;

    public TagHolder(View itemView) {
        super(itemView);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_name = itemView.findViewById(R.id.tv_name);
        // findViewById returns null when the layout has no such id; this is how a look without an
        // underline ends up with null here.
        underline = itemView.findViewById(R.id.underline);
    }
}
