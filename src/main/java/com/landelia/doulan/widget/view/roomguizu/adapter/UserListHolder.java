/*
 * Holds the child views of a room user row, looked up once by id when the holder is created so
 * binds don't search again. Any id missing from the inflated layout leaves its field null, which
 * UserListAdapter checks before each use.
 */
package com.landelia.doulan.widget.view.roomguizu.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.roomguizu.GuiZuImgView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public class UserListHolder extends RecyclerView.ViewHolder
{
	public TextView tv_name;

	public AvatarView avatarView;
	public LevelView levelView;
	public GuiZuImgView iv_icon;
	public GenderView iv_gender;

	public UserListHolder(View itemView)
	{
		super(itemView);
		avatarView = (AvatarView) itemView.findViewById(R.id.avatarView);
		tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		iv_icon = (GuiZuImgView) itemView.findViewById(R.id.iv_icon);
		iv_gender = (GenderView) itemView.findViewById(R.id.iv_gender);
		levelView = (LevelView) itemView.findViewById(R.id.levelView);

	}
}
