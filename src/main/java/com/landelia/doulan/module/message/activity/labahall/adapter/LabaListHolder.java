/*
 * Looks up the views of a laba hall row once, so adapters bind fields without repeated searches.
 */
package com.landelia.doulan.module.message.activity.labahall.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class LabaListHolder extends RecyclerView.ViewHolder {

	public AvatarView avatarView;
	public TextView tv_name;
	public TextView tv_content;
	public GenderView iv_gender;
	public LevelView levelView;
	public TextView tv_time;


	public LabaListHolder(View itemView) {
		super(itemView);

		// Any id missing from the inflated layout, such as in the footer layout, leaves its field
		// null, which the list adapter checks before use.
		avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
		tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		tv_content = (TextView) itemView.findViewById(R.id.tv_content);

		avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
		iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
		levelView = (LevelView) itemView.findViewById(R.id.levelView);
		tv_time = (TextView) itemView.findViewById(R.id.tv_time);
	}

}
