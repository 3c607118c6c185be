/*
 * Holds the avatar view of one contribution row, found once by id when the holder is created.
 */
package com.landelia.doulan.widget.view.user.contribution;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public class ContributionSimpleHolder extends RecyclerView.ViewHolder {

	public AvatarView avatarView;

	public ContributionSimpleHolder(View itemView) {
		super(itemView);
		avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
	}
}
