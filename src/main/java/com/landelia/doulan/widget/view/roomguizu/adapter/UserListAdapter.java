/*
 * Lists room users as rows and treats a null entry as a load-more footer. createItemView inflates
 * the footer or the user row according to getItemViewType. afterBindViewHolder fills the name, the
 * avatar with its guizhu level and VIP marks, the rich level and the badge, and wires a tap that
 * reports the user id to an AudioRoomUserListListener. Binding the footer stretches it to full
 * width and triggers onLoadMore at most once, until setIsLoadMore(false) re-arms it.
 */
package com.landelia.doulan.widget.view.roomguizu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomuser.onlineuser.AudioRoomUserListListener;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * 列表Adapter
 */

public class UserListAdapter extends BaseAdapter<UserListHolder,RoomUser> {


	//布局类型，普通
	private static final int LAYOUT_TYPE_NORMAL = 1;
	//布局类型，加载更多
	private static final int LAYOUT_TYPE_LOADMORE = 0;

	private int mItemWidth;

	private Activity mActivity;
	
	private View mainView;

	private int nowModule = 24;

	/**
	 * 是否已加载数据
	 */
	private boolean isLoadMore = false;
	private LoadMoreListener listLoadMoreListener;
	/**
	 * Receives the user id on row taps. It is read at click time, so a listener set after rows
	 * were bound still takes effect.
	 */
	private AudioRoomUserListListener listener;

	public UserListAdapter(Context context, ArrayList<RoomUser> data)
	{
		super(context, data);
	}
	
	public void setNowModule(int nowModule) {
		this.nowModule = nowModule;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void setIsLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	public void setListLoadMoreListener(LoadMoreListener listener) {
		this.listLoadMoreListener = listener;
	}
	@Override
	public int getItemViewType(int position)
	{
		// A null slot is the footer, and every other item is a user row.
		if (getItem(position) == null)
		{
			return LAYOUT_TYPE_LOADMORE;
		}
		return LAYOUT_TYPE_NORMAL;
	}

	@Override
	public View createItemView(ViewGroup parent,int viewType)
	{
		View view = null;
		if (viewType == LAYOUT_TYPE_LOADMORE)
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading_footer, parent, false);
		} else if (viewType == LAYOUT_TYPE_NORMAL)
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_room_guizulist, parent, false);
		} else
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_room_guizulist, parent, false);
		}
		
		return view;
	}

	@Override
	protected UserListHolder createViewHolder(ViewGroup parent,View view,int viewType) {
		return new UserListHolder(view);
	}

	public void setMainView(View mainView){
	    this.mainView = mainView;
    }

	@Override
	protected void afterBindViewHolder(UserListHolder holder, int position) {
		RoomUser roomUser = getItem(position);
		if (roomUser != null)
		{
			// A new listener is made on each bind and captures this row's user, so a recycled
			// holder reports the user it shows now.
			RoomUserClickListener listener = new RoomUserClickListener(roomUser);

			// Each child may be null when the inflated row lacks that id, so every field is
			// checked before use.
			if(holder.tv_name!=null){
				holder.tv_name.setText(roomUser.nickname);
			}

			if(holder.avatarView!=null){
				holder.avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(roomUser.userid,roomUser.update_avatar_time));

				holder.avatarView.setGuiZuLevel(roomUser.guizhu);

				//vip
				holder.avatarView.setVip(roomUser.vip_util,roomUser.viplevel);
			}
			if(holder.iv_gender!=null){
				holder.iv_gender.setGender(null);
			}
			if(holder.levelView!=null){
				holder.levelView.setLevel(roomUser.richlevel);
			}

			if(holder.iv_icon!=null){
				holder.iv_icon.setGuiZuLevel(roomUser.guizhu);
			}
			holder.itemView.setOnClickListener(listener);

		} else
		{//loading模块
				// The footer takes the width of mainView when one was set, and otherwise the
				// screen width from the display metrics.
				if(mainView == null){
                    holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
                }else{
                    holder.itemView.getLayoutParams().width = mainView.getWidth();
                }
			// The flag is set even without a listener, so further binds of the footer stay silent
			// until setIsLoadMore(false) is called.
			if(!isLoadMore){
				isLoadMore = true;
				if(listLoadMoreListener!=null){
					listLoadMoreListener.onLoadMore();
				}
			}
		}
	}

	private class RoomUserClickListener implements View.OnClickListener
	{
		private RoomUser roomUser;

		public RoomUserClickListener(RoomUser roomUser)
		{
			this.roomUser = roomUser;
		}

		@Override
		public void onClick(View v)
		{
			// Taps are ignored when no listener is set.
			if(listener!=null){
				listener.onUserClick(roomUser.userid);
			}
		}
	}

	public void setListener(AudioRoomUserListListener listener){
		this.listener = listener;
	}
}
