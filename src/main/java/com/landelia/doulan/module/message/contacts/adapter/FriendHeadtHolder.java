/*
 * Holds a section header row and looks up its tv_head text view once, when the holder is created.
 */
package com.landelia.doulan.module.message.contacts.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;

public class FriendHeadtHolder extends RecyclerView.ViewHolder {
    public TextView tv_head;

    public FriendHeadtHolder(View itemView) {
        super(itemView);
        tv_head = (TextView) itemView.findViewById(R.id.tv_head);
    }
}
