/*
 * Holds the avatar view of one liker row, looked up by id once when the holder is created, for
 * LikerAdapter to fill.
 */
package com.landelia.doulan.module.dynamic.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public class LikeHolder extends RecyclerView.ViewHolder {

    public AvatarView avatarView;

    public LikeHolder(View itemView) {
        super(itemView);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
    }
}
