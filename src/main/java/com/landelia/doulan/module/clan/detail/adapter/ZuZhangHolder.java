/*
 * Holds the avatar view of a leader item. It is looked up once per inflated layout, so binding
 * skips repeated findViewById calls.
 */
package com.landelia.doulan.module.clan.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.landelia.doulan.R;

import lib.shapeview.xfer.XfermodeImageView;

public class ZuZhangHolder extends RecyclerView.ViewHolder {
    public lib.shapeview.xfer.XfermodeImageView iv_avatar;

    public ZuZhangHolder(View itemView) {
        super(itemView);
        iv_avatar = (XfermodeImageView) itemView.findViewById(R.id.iv_avatar);
    }
}
