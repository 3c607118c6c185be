/*
 * Holds the name text and underline views of one tag cell, looked up by id once when the holder is
 * created so each bind can reuse them.
 */
package com.landelia.doulan.widget.view.live.noimgtagview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class TagHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public View underline;

    public TagHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
        underline = itemView.findViewById(R.id.underline);
    }
}
