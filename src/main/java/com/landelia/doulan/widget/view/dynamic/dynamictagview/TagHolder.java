/*
 * Holds one tag cell's root view and looks up its tv_name text view once, so each bind can set
 * text, colour and background without searching again.
 */
package com.landelia.doulan.widget.view.dynamic.dynamictagview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class TagHolder extends RecyclerView.ViewHolder {

    public TextView tv_name;

    public TagHolder(View itemView) {
        super(itemView);

        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
