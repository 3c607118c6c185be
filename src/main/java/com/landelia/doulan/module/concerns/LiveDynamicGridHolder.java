/*
 * Holds the child views of every row layout used by the live and post list, found by id once when
 * the holder is built so binding does not search the view tree again. The same holder wraps the
 * footer, post, live-grid and comment layouts, so a field whose id is absent from the inflated
 * layout is null. The adapter null-checks most fields before use. coverRL, tv_name, tv_content,
 * tv_minute and tv_del are used without checks, so the layouts that use them must contain them.
 */
package com.landelia.doulan.module.concerns;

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
import com.landelia.doulan.widget.view.live.LiveTitleView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

/**
 * 动态列表项的ViewHolder
 */
public class LiveDynamicGridHolder extends RecyclerView.ViewHolder {

    public ImageView iv_cover;
    public TextView tv_viewnum;
    public AvatarView avatarView;
    public TextView tv_likenum;
    public TextView tv_commentnum;
    public ImageView iv_like;
    public ImageView iv_likestatus;
    public TextView tv_content;
    public TextView tv_name;
    public GenderView iv_gender;
    public LevelView levelView;
    public TextView tv_time;
    public TextView tv_report;
    public TextView tv_delete;
    public DynamicNinePicView ninepicView;
    /**
     * Clickable cover container of a live-grid cell; the adapter sets its height to the cover
     * width, and a tap on it opens the room.
     */
    public RelativeLayout coverRL;
    public LinearLayout commentLL;
    public DynamicSixPicView sixpicView;

    public ImageView iv_lock;

    public TextView tv_num;
    public TextView tv_examine;
    /**
     * Delete control of a comment row, shown only when the comment's userid matches the user
     * cached when the adapter was built.
     */
    public TextView tv_del;

    /**
     * Relative-time label of a comment row, filled with the largest elapsed unit, such as 3分钟前.
     */
    public TextView tv_minute;

    public LiveTitleView livetitleView;

    public LiveDynamicGridHolder(View itemView) {
        super(itemView);
        // Each cast assumes the view with that id has that type; findViewById returns null when
        // the id is absent, leaving the field null.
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
        ninepicView = (DynamicNinePicView) itemView.findViewById(R.id.ninepicView);
        coverRL = (RelativeLayout) itemView.findViewById(R.id.coverRL);
        commentLL = (LinearLayout) itemView.findViewById(R.id.commentLL);
        sixpicView = (DynamicSixPicView) itemView.findViewById(R.id.sixpicView);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_examine = (TextView) itemView.findViewById(R.id.tv_examine);
        tv_del = (TextView) itemView.findViewById(R.id.tv_del);

        tv_minute = (TextView) itemView.findViewById(R.id.tv_minute);

        livetitleView = (LiveTitleView) itemView.findViewById(R.id.livetitleView);
    }
}
