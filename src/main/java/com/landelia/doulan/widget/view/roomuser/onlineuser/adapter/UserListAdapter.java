/*
 * Binds room users into rows, with a null entry standing for a load-more footer. createItemView
 * inflates the footer layout, or for users a layout chosen by nowModule. For user rows,
 * afterBindViewHolder fills in nickname, VIP avatar, gender and rich level, and attaches a click
 * handler that reports the user id to the UserClickListener. Footers are widened to the main view
 * or the screen and trigger the load-more listener once, until setIsLoadMore(false) clears the
 * guard. setNowModule only affects rows created after it is called.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.adapter.UserListHolder;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * 房间用户列表适配器
 */
public class UserListAdapter extends BaseAdapter<UserListHolder, RoomUser> {
	/**
	 * 当前模块
	 */
	private int nowModule = 20;
	private LoadMoreListener listLoadMoreListener;
	/**
	 * Guard for the footer callback: it is set when onLoadMore fires and is cleared only through
	 * setIsLoadMore.
	 */
	private boolean isLoadMore = false;
	/**
	 * Source of the footer width; if it is null, the screen width is used instead.
	 */
	private View mainView;
	private int mItemWidth;


	/**
	 * @param context 上下文
	 * @param data 数据
	 */
	public UserListAdapter(Context context, ArrayList<RoomUser> data) {
		super(context, data);
	}

	@Override
	public int getItemViewType(int position) {
		RoomUser data = getItem(position);
		//加载更多
		if (data == null) {
			return LAYOUT_TYPE_LOADMORE;
		}

		//列表样式
		return LAYOUT_TYPE_NORMAL;
	}

	//加载更多类型
	private static final int LAYOUT_TYPE_LOADMORE = 0;
	//正常用户信息
	private static final int LAYOUT_TYPE_NORMAL = 1;

	@Override
	public View createItemView(ViewGroup parent, int viewType) {
		if (viewType == LAYOUT_TYPE_LOADMORE) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
		} else if (viewType == LAYOUT_TYPE_NORMAL) {
			// With the default 20 a user row gets the room-online layout; any other value, such as
			// 14, gives the summary layout.
			if (nowModule == 20) {
				return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_roomonline, parent, false);
			} else {
				return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
            }
		}

		// getItemViewType here returns only the two types above, so any other viewType falls back
		// to the summary layout.
		return LayoutInflater.from(getContext()).inflate(R.layout.item_userlist_sumary, parent, false);
	}

	@Override
	protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
		return new UserListHolder(itemView);
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	private Activity mActivity;

	public void setIsLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	public void setListLoadMoreListener(LoadMoreListener listener) {
		this.listLoadMoreListener = listener;
	}

	public void setListener(UserClickListener listener) {
		this.listener = listener;
	}

	public void setMainView(View mainView) {
		this.mainView = mainView;
	}

	public void setNowModule(int nowModule) {
		this.nowModule = nowModule;
	}

	/**
	 * A new instance is made on every bind and holds that row's item, so a click reports the user
	 * bound most recently to the row.
	 */
	private class ClickListener implements View.OnClickListener {

		private RoomUser mItem;

		public ClickListener(RoomUser item) {
			mItem = item;
		}

		@Override
		public void onClick(View v) {
			// setListener may never be called, so a click does nothing without a listener.
			if (listener != null) {
				listener.onClickUser(mItem.userid);
			}
		}
	}

	/**
	 * The local variable named listener in afterBindViewHolder shadows this field;
	 * ClickListener.onClick reads this field.
	 */
	private UserClickListener listener;

	@Override
	protected void afterBindViewHolder(UserListHolder holder, int position) {
		RoomUser data = getItem(position);
		if (data != null) {
			//设置监听器
			ClickListener listener = new ClickListener(data);

			//昵称
			TextView nickname = holder.nickname;
			// Each holder view is null-checked, so a layout that lacks one of these views just
			// skips that field.
			if (nickname != null) {
				nickname.setText(data.nickname);
			}

			//头像
			AvatarView avatar = holder.avatar;
			if (avatar != null) {
				// Only the VIP fields are passed to the avatar here; no image is set in this
				// method.
				avatar.setVip(data.vip_util, data.viplevel);
			}

			//性别
			GenderView gender = holder.gender;
			if (gender != null) {
				gender.setGender(data.gender);
			}
			//富豪等级
			LevelView level = holder.level;
			if (level != null) {
				level.setLevel(data.richlevel);
			}

			//设置事件
			holder.itemView.setOnClickListener(listener);
		} else {
			//加载更多宽度
			if (mainView == null) {
				holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
			} else {
				// Footer width follows the main view so the footer spans the whole list.
				holder.itemView.getLayoutParams().width = mainView.getWidth();
			}
			//回调加载更多函数，如果不是正在加载
			if (!isLoadMore) {
				// Set before the callback so that re-binding the footer during a load does not
				// fire onLoadMore again.
				isLoadMore = true;

				if (listLoadMoreListener != null) {
					listLoadMoreListener.onLoadMore();
				}
			}
		}
	}


}
