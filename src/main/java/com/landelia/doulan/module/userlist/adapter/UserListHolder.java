/*
 * Caches the child views of one user list row so binding code reads public fields instead of
 * searching the view tree on every bind. Every lookup happens once, in the constructor, against
 * the row view passed to the superclass.
 */
package com.landelia.doulan.module.userlist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.FanSourceView;
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.SummaryView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

public class UserListHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public AvatarView avatar;
    public GenderView gender;
    public TextView nickname;
    public SummaryView summary;
    public FollowView follow;
    public TextView actionText;
    public FanSourceView fanSource;
    public LevelView level;
    public BiaoQianView biaoQian;
    public TextView tv_distance;
    public TextView tv_time_online;

    /**
     * A field whose id is absent from the inflated layout stays null, so binders must check it
     * before use. Fields not assigned here also stay null.
     */
    public UserListHolder(View itemView) {
        super(itemView);
        nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        summary = (SummaryView) itemView.findViewById(R.id.tv_sumary);
        follow = (FollowView) itemView.findViewById(R.id.iv_status);
        avatar = (AvatarView) itemView.findViewById(R.id.iv_avatar);
        gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        fanSource = (FanSourceView) itemView.findViewById(R.id.tv_source);
        // No cast from here on: the generic findViewById infers the field type, and a mismatched
        // view still fails with ClassCastException at runtime.
        level = itemView.findViewById(R.id.levelView);
        biaoQian = itemView.findViewById(R.id.biaoqianView);
        tv_distance = itemView.findViewById(R.id.tv_distance);
        tv_time_online = itemView.findViewById(R.id.tv_time_online);
    }
}
