/*
 * Caches the child views of one list row, such as the tv_title and tv_title1 texts, avatar, name,
 * gender, level, moreLL, follow text and the iv_iszhubo image. An adapter can then fill them
 * through public fields. The lookups run once in the constructor, and RecyclerView reuses the
 * holder across items.
 */
package com.landelia.doulan.newpro.module.tab_one.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_title;
    public TextView tv_title1;

    public AvatarView avatarView;
    public TextView tv_name;
    public GenderView iv_gender;
    public LevelView levelView;
    public LinearLayout moreLL;
    public TextView tv_follow;
    public ImageView iv_iszhubo;

    /**
     * A view whose id is missing from the item layout is left null here rather than failing, so
     * binding code must expect null for any id the layout lacks.
     */
    public SearchViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
        levelView = (LevelView) itemView.findViewById(R.id.levelView);
        moreLL = (LinearLayout) itemView.findViewById(R.id.moreLL);
        tv_follow = (TextView) itemView.findViewById(R.id.tv_follow);
        iv_iszhubo = (ImageView) itemView.findViewById(R.id.iv_iszhubo);
    }

}
