/*
 * Holds the views of one personal-list row, looked up once by id from the row view so that binding
 * code can use them directly. A field stays null when the inflated layout has no view with that
 * id. The adapter in this document inflates item_personal_list and uses the avatar, nick, follow,
 * sign, edit and cost views.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public class PersonalListViewHolder extends RecyclerView.ViewHolder {

	public AvatarView avatarView;
	public TextView nickView;//昵称
	public TextView followView;//关注
	public TextView signView;//公共签名

	public TextView editView;//编辑
	public TextView costView;//金额
	public TextView returnFalseView;
	public TextView returnTrueView;

	public PersonalListViewHolder(View itemView) {
		super(itemView);
		avatarView = itemView.findViewById(R.id.iv_avatar);
		nickView = itemView.findViewById(R.id.tv_nick);
		followView = itemView.findViewById(R.id.tv_follow);
		signView = itemView.findViewById(R.id.user_sign);

		editView = itemView.findViewById(R.id.tv_edit);

		costView = itemView.findViewById(R.id.totle_cost);
		returnFalseView = itemView.findViewById(R.id.tv_return_false);
		returnTrueView = itemView.findViewById(R.id.tv_return_true);
	}
}
