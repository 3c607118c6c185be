/*
 * Holder shared by notice rows and the footer that looks up the comment text view and the avatar
 * view once, at creation. A reference is null when the inflated layout lacks that id, so binders
 * must check it before use.
 */
package com.landelia.doulan.module.message.fragment.dynamictip.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public class NoticeListHolder extends RecyclerView.ViewHolder {
    public TextView tv_txt;
    public AvatarView avatarView;




    public NoticeListHolder(View itemView) {
        super(itemView);
        tv_txt = (TextView)itemView.findViewById(R.id.tv_txt);
        avatarView = (AvatarView)itemView.findViewById(R.id.avatarView);


    }
}
