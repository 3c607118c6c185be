/*
 * Caches the child views of one comment row in a RecyclerView list. Each view is looked up by id
 * once, when the holder is built, so binding code can set the avatar, name, gender, level, text,
 * time, count and the like and more controls through public fields without searching the view tree
 * again.
 */
package com.landelia.doulan.newpro.module.dynamic.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class DynamicCommentHolder extends RecyclerView.ViewHolder {
    public AvatarView avatar;//头像
    public TextView userName;//用户名
    public GenderView gender;//性别
    public LevelView level;//等级
    public TextView content;//评论内容
    public TextView time;//发表时间
    public TextView commentNum;//评论数
    public ImageView likeIcon;//点赞
    public ImageView moreButton;//更多

    /**
     * itemView must be the inflated comment row. Any id missing from that layout leaves its field
     * null, because findViewById returns null, so binding code has to match the layout used.
     */
    public DynamicCommentHolder(View itemView) {
        super(itemView);
         avatar = itemView.findViewById(R.id.iv_head_image);//头像
        userName = itemView.findViewById(R.id.tv_user_name);//用户名
        content = itemView.findViewById(R.id.contentText);//评论内容
        gender = itemView.findViewById(R.id.genderView);//性别
        level = itemView.findViewById(R.id.levelView);//等级
        time = itemView.findViewById(R.id.timeText);//时间
        commentNum = itemView.findViewById(R.id.tv_comment_num);//评论数
        // moreButton is typed ImageView, so the view with this id must be an ImageView, or this
        // assignment throws ClassCastException while the holder is built.
        moreButton = itemView.findViewById(R.id.moreLL);//更多
        likeIcon = itemView.findViewById(R.id.iv_zan);//点赞
    }
}
