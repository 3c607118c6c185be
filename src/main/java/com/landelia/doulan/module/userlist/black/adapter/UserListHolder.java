/*
 * Caches the views of one blacklist row so the adapter can bind a user's avatar, gender, nickname,
 * summary, status action and type label.
 */
package com.landelia.doulan.module.userlist.black.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.BlackStatusView;
import com.landelia.doulan.widget.view.user.SummaryView;

public class UserListHolder extends RecyclerView.ViewHolder {
    public TextView typeLabel;
    public ImageView leftIcon;
    public AvatarView avatar;
    public GenderView gender;
    public TextView nickname;
    public SummaryView summary;
    public BlackStatusView status;
    public ImageView rightIcon;

    /**
     * Each lookup runs once here; a view missing from the inflated layout leaves its field null.
     * The status view's id, iv_status, is the one the adapter's click listener tests to tell an
     * action tap from a row tap.
     */
    public UserListHolder(View itemView) {
        super(itemView);
        nickname = itemView.findViewById(R.id.tv_nickname);
        summary = itemView.findViewById(R.id.tv_sumary);
        status = itemView.findViewById(R.id.iv_status);
        avatar = itemView.findViewById(R.id.iv_avatar);
        gender = itemView.findViewById(R.id.iv_gender);
        leftIcon = itemView.findViewById(R.id.iv_left);
        rightIcon = itemView.findViewById(R.id.iv_right);
        typeLabel = itemView.findViewById(R.id.type);
    }
}
