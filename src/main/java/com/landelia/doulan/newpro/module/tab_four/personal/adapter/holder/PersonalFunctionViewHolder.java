/*
 * Finds the icon, name and state views once when the row is created, so the adapter can bind rows
 * without repeating findViewById. A missing id leaves its field null.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds the row views for item_personal_func_list: icon, name and state text.
 */
public class PersonalFunctionViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public TextView nameText;
    public TextView stateText;

    public PersonalFunctionViewHolder(View itemView) {
        super(itemView);
        iconImage = itemView.findViewById(R.id.iv_icon);
        nameText = itemView.findViewById(R.id.tv_name);
        stateText = itemView.findViewById(R.id.tv_state);
    }
}
