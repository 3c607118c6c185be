/*
 * Caches the child views of one comment row so adapters can bind a comment without looking views
 * up on every bind. The constructor resolves each view once from the inflated row; the adapters in
 * this package then set text, images and click listeners through the public fields.
 */
package com.landelia.doulan.module.dynamic.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

/**
 * 评论列表
 */
public class CommentListHolder extends RecyclerView.ViewHolder
{
    //头像
    public AvatarView avatarView;
    //等级
    public LevelView levelView;
    //昵称
    public TextView tv_name;
    //性别
    public GenderView iv_gender;
    //用户信息区域
    public RelativeLayout userRL;
    //评论内容
    public TextView tv_comment;
    //评论时间
    public TextView tv_time;
    //更多
    public ImageView iv_more;

    public CommentListHolder(View view)
    {
        super(view);

        // Each lookup returns null when the inflated layout has no view with that id, as can
        // happen for the loading footer row, which is why the adapters null-check these fields
        // before use.
        avatarView = (AvatarView)view.findViewById(R.id.avatarView);
        levelView = (LevelView)view.findViewById(R.id.levelView);

        tv_name = (TextView)view.findViewById(R.id.tv_name);
        iv_gender = (GenderView) view.findViewById(R.id.iv_gender);
        userRL = (RelativeLayout)view.findViewById(R.id.userRL);

        tv_comment = (TextView)view.findViewById(R.id.tv_comment);
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        iv_more = (ImageView)view.findViewById(R.id.iv_more);

    }

}
