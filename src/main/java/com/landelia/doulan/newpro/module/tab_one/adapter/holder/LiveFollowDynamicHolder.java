/*
 * Holds direct references to the child views of one list row: an avatar, name, number, time and
 * content texts, level and gender views, a picture grid, like and comment counts, a report text, a
 * cover image and a live title view. All lookups happen once, in the constructor, against the item
 * view passed in. An adapter can then bind an item by writing to these public fields instead of
 * searching the view tree each time. RecyclerView reuses the holder and its fields for whichever
 * item it is bound to next.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.view.DynamicSixPicView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.live.LiveTitleView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class LiveFollowDynamicHolder extends RecyclerView.ViewHolder {

    public AvatarView avatarView;
    public TextView tv_name;
    public TextView tv_num;
    public LevelView levelView;
    public GenderView iv_gender;
    public TextView tv_time;
    public TextView tv_content;
    public DynamicSixPicView sixpicView;
    public ImageView iv_like;
    public TextView tv_likenum;
    public LinearLayout zanLL;
    public LinearLayout commentLL;
    public TextView tv_commentnum;
    public TextView tv_report;
    public RelativeLayout coverRL;
    public ImageView iv_cover;
    public LiveTitleView livetitleView;
    public RelativeLayout userRL;

    /**
     * Each findViewById searches only inside itemView. An id missing from the inflated layout
     * leaves its field null. A view of another class under the same id makes the cast throw
     * ClassCastException. So the layout used by the adapter must carry all eighteen ids with these
     * view types.
     */
    public LiveFollowDynamicHolder(View itemView) {
        super(itemView);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        levelView = (LevelView) itemView.findViewById(R.id.levelView);
        iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        sixpicView = (DynamicSixPicView) itemView.findViewById(R.id.sixpicView);
        iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
        tv_likenum = (TextView) itemView.findViewById(R.id.tv_likenum);
        zanLL = (LinearLayout) itemView.findViewById(R.id.zanLL);
        commentLL = (LinearLayout) itemView.findViewById(R.id.commentLL);
        tv_commentnum = (TextView) itemView.findViewById(R.id.tv_commentnum);
        tv_report = (TextView) itemView.findViewById(R.id.tv_report);
        coverRL = (RelativeLayout) itemView.findViewById(R.id.coverRL);
        iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        livetitleView = (LiveTitleView) itemView.findViewById(R.id.livetitleView);
        userRL = (RelativeLayout) itemView.findViewById(R.id.userRL);
    }

}
