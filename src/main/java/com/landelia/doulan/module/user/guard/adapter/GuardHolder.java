/*
 * Holds the avatar, name, expiry text and inner card views of one guard cell, found by id once
 * when the holder is created; any view missing from the inflated layout stays null, which
 * GuardAdapter checks for the name, time and card views.
 */
package com.landelia.doulan.module.user.guard.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.help.adapter.ViewHolder;
import com.landelia.doulan.widget.view.user.AvatarView;

public class GuardHolder extends ViewHolder {
    public AvatarView avatarView;
    public TextView tv_name; //用户昵称
    public TextView tv_time; //守护到期时间
    public LinearLayout itemLL;
    public GuardHolder(View itemView) {
        super(itemView);
        avatarView=(AvatarView)itemView.findViewById(R.id.avatarView);
        tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        itemLL=(LinearLayout)itemView.findViewById(R.id.itemLL);
    }
}
