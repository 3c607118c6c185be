/*
 * Holds the views of one post item in a RecyclerView feed: the author's avatar and names, gender,
 * text, picture grid, cover with image and description, a like area with its own nested list of
 * liking users and a count, and share, menu, comment and more controls. The constructor resolves
 * each view by id once. The adapter's binding code then reads these public fields on every rebind
 * instead of searching the item view again.
 */
package com.landelia.doulan.newpro.module.dynamic.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.view.DynamicSixPicView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;

public class DynamicHolder extends RecyclerView.ViewHolder {

    public AvatarView avatar;//头像
    public ConstraintLayout likeLayout;//点赞
    /**
     * This nested RecyclerView shows nothing until the binding code gives it its own adapter and
     * layout manager.
     */
    public RecyclerView likeList;//点赞用户列表
    public TextView likeCount;//点赞数
    public TextView nickname;//昵称
    public TextView userName;//用户名
    public LinearLayout bottomLayout;//底部布局
    public ImageView shareIcon;//分享
    public ImageView menuIcon;//菜单
    public ImageView commentIcon;//评论图标
    public ImageView moreIcon;//更多
    public GenderView gender;//性别
    public TextView contentText;//内容
    public TextView timeText;//发表时间
    public DynamicSixPicView picGrid;//图片
    public ImageView likeIcon;//点赞
    public TextView likeNum;//点赞数
    public LinearLayout commentLayout;//评论
    public TextView commentNum;//评论数
    public RelativeLayout coverLayout;//封面
    public ImageView coverImage;//封面图片
    public TextView descText;//描述
    public ImageView badgeIcon;//标识

    public LinearLayout footerLayout;//底部布局

    /**
     * Each lookup searches only itemView's subtree. An id absent from the inflated layout gives a
     * null field, which binding code must check before use. Each result is cast to its field's
     * declared type, so a view of another class under the same id throws ClassCastException here.
     */
    public DynamicHolder(View itemView) {
        super(itemView);

        avatar = itemView.findViewById(R.id.iv_head_image);//头像
        likeLayout = itemView.findViewById(R.id.cl_like);//点赞
        likeList = itemView.findViewById(R.id.rv_like);//点赞用户列表
        likeCount = itemView.findViewById(R.id.tv_num);//点赞数
        nickname = itemView.findViewById(R.id.nickTV);//昵称
        userName = itemView.findViewById(R.id.tv_user_name);//用户名
        bottomLayout = itemView.findViewById(R.id.linearLayout);//底部布局
        shareIcon = itemView.findViewById(R.id.iv_share);//分享
        menuIcon = itemView.findViewById(R.id.menuIV);//菜单
         commentIcon = itemView.findViewById(R.id.iv_comment);//评论图标
        moreIcon = itemView.findViewById(R.id.moreIV);//更多
        gender = itemView.findViewById(R.id.genderView);//性别
        contentText = itemView.findViewById(R.id.contentText);//内容
         // This id is a numeric literal rather than an R field. findViewById returns null when no
         // view in the item layout carries it, leaving timeText null.
         timeText = itemView.findViewById(2131298775);//发表时间
        picGrid = itemView.findViewById(R.id.sixpicView);//图片
        likeIcon = itemView.findViewById(R.id.iv_like);//点赞
         likeNum = itemView.findViewById(R.id.tv_likenum);//点赞数
        commentLayout = itemView.findViewById(R.id.commentLL);//评论
         commentNum = itemView.findViewById(R.id.tv_commentnum);//评论数
        coverLayout = itemView.findViewById(R.id.coverRL);//封面
        coverImage = itemView.findViewById(R.id.iv_cover);//封面图片
        badgeIcon = itemView.findViewById(R.id.badgeIV);//标识
        descText = itemView.findViewById(R.id.tv_content);//描述


    }
}
