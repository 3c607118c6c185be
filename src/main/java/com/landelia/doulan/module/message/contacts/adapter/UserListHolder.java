/*
 * Looks up every user-row view once when the holder is built, so adapters can bind without
 * repeated searches; the same holder serves the contacts row, the list row and the loading footer
 * layouts.
 */
package com.landelia.doulan.module.message.contacts.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.SummaryView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

public class UserListHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    /**
     * Custom summary view, filled through setSummary rather than setText.
     */
    public SummaryView tv_sumary;//描述
    /**
     * Follow toggle that takes the follow state through setData and also receives click listeners.
     */
    public FollowView iv_status;

    public AvatarView avatarView;
    public GenderView iv_gender;//性别
    public LevelView levelView;
    public TextView tv_localname;//本地昵称
    public TextView tv_source;

    //标签点亮
    public BiaoQianView biaoqianView;

    /**
     * findViewById returns null for any id the inflated layout does not contain, so each field may
     * be null and callers must check before use.
     */
    public UserListHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_sumary = (SummaryView) itemView.findViewById(R.id.tv_sumary);
        iv_status = (FollowView) itemView.findViewById(R.id.iv_status);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        levelView = (LevelView) itemView.findViewById(R.id.levelView);
        tv_localname = (TextView) itemView.findViewById(R.id.tv_localname);
        tv_source = (TextView) itemView.findViewById(R.id.tv_source);
        biaoqianView = (BiaoQianView) itemView.findViewById(R.id.biaoqianView);
    }
}
