/*
 * Holds direct references to the views of one dynamic card, each looked up by id once when the
 * holder is created so binding code can set them without searching again. Several layouts share
 * this holder, and findViewById returns null for an id the inflated layout lacks, so any field may
 * be null and DynamicVideoAdapter checks most of them before use.
 */
package com.landelia.doulan.module.dynamic.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.dynamic.ninepic.DynamicNinePicView;
import com.landelia.doulan.widget.view.dynamic.sixpic.DynamicSixPicView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

/**
 * One holder type serves the grid-video, living and loading-footer layouts that
 * DynamicVideoAdapter inflates.
 */
public class DynamicListHolder extends RecyclerView.ViewHolder {

    public AvatarView avatarView;
    public LinearLayout commentLL;
    public TextView tv_name, tv_content, tv_likenum, tv_commentnum, tv_time,tv_report,tv_delete;
    public ImageView iv_like, iv_likestatus,iv_cover,iv_lock;
    public LevelView levelView;
    public GenderView iv_gender;
    public DynamicSixPicView sixpicView;
    public DynamicNinePicView ninepicView;
    public RelativeLayout coverRL;
    public TextView tv_viewnum;
    /**
     * Lookups run against itemView only, so a field resolves only when its id sits inside this
     * row's own layout tree.
     */
    public DynamicListHolder(View itemView) {
        super(itemView);

        // Casts must match the view classes declared in the layouts, or construction fails with a
        // ClassCastException.
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tv_viewnum = (TextView) itemView.findViewById(R.id.tv_viewnum);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        tv_likenum = (TextView) itemView.findViewById(R.id.tv_likenum);
        tv_commentnum = (TextView) itemView.findViewById(R.id.tv_commentnum);
        iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
        iv_likestatus = (ImageView) itemView.findViewById(R.id.iv_likestatus);

        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        levelView = (LevelView) itemView.findViewById(R.id.levelView);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_report = (TextView) itemView.findViewById(R.id.tv_report);
        tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        sixpicView = (DynamicSixPicView) itemView.findViewById(R.id.sixpicView);
        ninepicView = (DynamicNinePicView) itemView.findViewById(R.id.ninepicView);
        coverRL = (RelativeLayout) itemView.findViewById(R.id.coverRL);
        commentLL = (LinearLayout) itemView.findViewById(R.id.commentLL);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
    }
}
