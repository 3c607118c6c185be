/*
 * Caches the avatar, name, icon, time and image views of a user row by id so adapters do not look
 * them up on every bind. Any field is null when the inflated layout lacks that id, which is why
 * the adapters check each one before use.
 */
package com.landelia.doulan.widget.view.roomshouhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuImgView;
import com.landelia.doulan.widget.view.user.AvatarView;

public class UserListHolder extends RecyclerView.ViewHolder {
    public AvatarView avatarView;
    public TextView tv_name;
    public ShouHuImgView iv_icon;
    public TextView tv_time;
    public ImageView iv_avatar;

    /**
     * Lookups run once per created view; recycled rows reuse these references.
     */
    public UserListHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatarView);
        tv_name = itemView.findViewById(R.id.tv_name);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_time = itemView.findViewById(R.id.tv_time);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);

    }
}
