/*
 * Looks up the row's six views once, when the holder is created, so binding code can reuse them.
 * findViewById returns null for any id the inflated layout lacks. Rows built from layouts with
 * fewer views must therefore check the fields they use.
 */
package com.landelia.doulan.module.message.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

/**
 * Holds a conversation row (and the system and collected rows, which use part of these views).
 */
public class ListHolder extends RecyclerView.ViewHolder {
    public ImageView iv_avatar;
    public TextView tv_nick;
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_time;
    public TextView tv_unread;

    public ListHolder(View itemView) {
        super(itemView);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_nick = itemView.findViewById(R.id.tv_nick);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_unread = itemView.findViewById(R.id.tv_unread);
    }
}
