/*
 * Holds the views of one guard-list row, looked up once by id when the holder is made, so binding
 * can set them without searching again. Both adapters in this package use it. A view whose id is
 * absent from the inflated layout leaves its field null, and UserListAdapter checks each field
 * before using it.
 */
package com.landelia.doulan.module.user.friend.fragment.shouhu.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.SummaryView;

public class ShouHuHolder extends RecyclerView.ViewHolder {

    public FollowView iv_status;
    public AvatarView avatarView;
    public GenderView iv_gender;
    public LevelView levelView;
    public TextView tv_name;
    public SummaryView tv_sumary;

    /**
     * Shows the formatted guard time in UserListAdapter.
     */
    public TextView tv_time;

    public ShouHuHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_sumary = (SummaryView) itemView.findViewById(R.id.tv_sumary);
        iv_status = (FollowView) itemView.findViewById(R.id.iv_status);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        levelView = (LevelView) itemView.findViewById(R.id.levelView);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);

    }
}
