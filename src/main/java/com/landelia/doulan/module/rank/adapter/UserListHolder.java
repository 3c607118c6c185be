/*
 * Holds the views of one ranking list row, each looked up once by id when the holder is created,
 * so binding code can set them without searching the view tree again. The fields form a single-row
 * set (name, summary, follow state, avatar, gender, level, rank text, icon, position) and three
 * numbered sets, 1 to 3, each with avatar, name, gender, level, rank text and two wrapping
 * layouts, plus two background images. findViewById returns null for an id that the inflated
 * layout lacks, so any of these fields may be null and callers must check before use.
 */
package com.landelia.doulan.module.rank.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.RankDesView;
import com.landelia.doulan.widget.view.user.SummaryView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

public class UserListHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public AvatarView avatarView;
    public GenderView iv_gender;
    public LevelView levelView;
    public TextView tv_position;
    public FollowView iv_status;
    public SummaryView tv_sumary;
    public ImageView iv_top3bg;
    public AvatarView avatarView3;
    public TextView tv_name3;
    public GenderView iv_gender3;
    public LevelView levelView3;
    public ImageView iv_bg;
    public RankDesView tv_rankdes;
    public RankDesView tv_rankdes3;
    public ImageView iv_icon;
    public RelativeLayout avatarView3RL;
    public LinearLayout info3LL;
    public RelativeLayout avatarView2RL;
    public LinearLayout info2LL;
    public AvatarView avatarView2;
    public TextView tv_name2;
    public GenderView iv_gender2;
    public LevelView levelView2;
    public RelativeLayout avatarView1RL;
    public LinearLayout info1LL;
    public AvatarView avatarView1;
    public TextView tv_name1;
    public GenderView iv_gender1;
    public LevelView levelView1;
    public RankDesView tv_rankdes2;
    public RankDesView tv_rankdes1;
    public BiaoQianView v_bq;


    /**
     * Every lookup casts to the declared field type, so a layout that uses one of these ids for a
     * different widget class fails here with a ClassCastException rather than later at bind time.
     */
    public UserListHolder(View v) {
        super(v);
        // Single-row set; each field stays null when the item layout has no view with that id.
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_sumary = (SummaryView) v.findViewById(R.id.tv_sumary);
        iv_status = (FollowView) v.findViewById(R.id.iv_status);
        avatarView = (AvatarView) v.findViewById(R.id.avatarView);
        iv_gender = (GenderView) v.findViewById(R.id.iv_gender);
        levelView = (LevelView) v.findViewById(R.id.levelView);
        tv_rankdes = (RankDesView) v.findViewById(R.id.tv_rankdes);
        iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
        tv_position = (TextView) v.findViewById(R.id.tv_position);



        // Numbered set 3 plus the iv_top3bg image; avatarView3RL and info3LL are the containers
        // around the avatar and the info views, so a whole block can be shown or hidden through
        // one view.
        iv_top3bg = (ImageView) v.findViewById(R.id.iv_top3bg);
        avatarView3 = (AvatarView) v.findViewById(R.id.avatarView3);
        tv_name3 = (TextView) v.findViewById(R.id.tv_name3);
        iv_gender3 = (GenderView) v.findViewById(R.id.iv_gender3);
        levelView3 = (LevelView) v.findViewById(R.id.levelView3);
        tv_rankdes3 = (RankDesView) v.findViewById(R.id.tv_rankdes3);
        avatarView3RL = (RelativeLayout) v.findViewById(R.id.avatarView3RL);
        info3LL = (LinearLayout) v.findViewById(R.id.info3LL);


        // Numbered set 2, found the same way as set 3 but with the ids ending in 2.
        avatarView2 = (AvatarView) v.findViewById(R.id.avatarView2);
        tv_name2 = (TextView) v.findViewById(R.id.tv_name2);
        iv_gender2 = (GenderView) v.findViewById(R.id.iv_gender2);
        levelView2 = (LevelView) v.findViewById(R.id.levelView2);
        tv_rankdes2 = (RankDesView) v.findViewById(R.id.tv_rankdes2);
        avatarView2RL = (RelativeLayout) v.findViewById(R.id.avatarView2RL);
        info2LL = (LinearLayout) v.findViewById(R.id.info2LL);


        // Numbered set 1, found the same way as sets 2 and 3.
        avatarView1 = (AvatarView) v.findViewById(R.id.avatarView1);
        tv_name1 = (TextView) v.findViewById(R.id.tv_name1);
        iv_gender1 = (GenderView) v.findViewById(R.id.iv_gender1);
        levelView1 = (LevelView) v.findViewById(R.id.levelView1);
        tv_rankdes1 = (RankDesView) v.findViewById(R.id.tv_rankdes1);
        avatarView1RL = (RelativeLayout) v.findViewById(R.id.avatarView1RL);
        info1LL = (LinearLayout) v.findViewById(R.id.info1LL);

        // Row background image, looked up separately from iv_top3bg.
        iv_bg = (ImageView) v.findViewById(R.id.iv_bg);
    }
}
