/*
 * Keeps direct references to the four child views of an online-user row. They are looked up once
 * by id in the constructor, so OnlineUserAdapter can fill them on each bind without repeated
 * findViewById calls.
 */
package com.landelia.doulan.newpro.module.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class OnlineUserViewHolder extends RecyclerView.ViewHolder
{
    public AvatarView avatar;
    public TextView nickname;
    public GenderView gender;
    public LevelView level;

    public OnlineUserViewHolder(View itemView)
    {
        super(itemView);

        avatar = itemView.findViewById(R.id.iv_avatar);
        nickname = itemView.findViewById(R.id.tv_nickname);
        gender = itemView.findViewById(R.id.iv_genderview);
        level = itemView.findViewById(R.id.lv_level);
    }
}
