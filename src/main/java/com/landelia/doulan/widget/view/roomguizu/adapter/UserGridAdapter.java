/*
 * Adapter over RoomUser items in which a null entry marks a load-more row. When that row is bound
 * it is stretched to the width of mainView or the screen, and it asks the LoadMoreListener for the
 * next page. The isLoadMore flag limits this to one request until the caller re-arms it with
 * setIsLoadMore(false). Holders are UserListHolder instances, shared with UserListAdapter.
 */
package com.landelia.doulan.widget.view.roomguizu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * Grid列表Adapter
 */

public class UserGridAdapter extends BaseAdapter<UserListHolder,RoomUser> {


	//布局类型，普通
	private static final int LAYOUT_TYPE_NORMAL = 1;
	//布局类型，加载更多
	private static final int LAYOUT_TYPE_LOADMORE = 0;

	private int mItemWidth;

	private Activity mActivity;
	
	private View mainView;

	private int nowModule = 5;

	// 每一项占据多少份
	private int spanSize;
	/**
	 * 是否已加载数据
	 */
	private boolean isLoadMore = false;
	private LoadMoreListener listLoadMoreListener;
	private int itemSpace;

	public UserGridAdapter(Context context,  ArrayList<RoomUser> data)
	{
		super(context, data);
	}
	
	public void setNowModule(int nowModule) {
		this.nowModule = nowModule;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void setSpanSize(int spanSize) {
		this.spanSize = spanSize;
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
		// A null slot is the load-more placeholder; every other item uses the normal type.
		if (getItem(position) == null)
		{
			return LAYOUT_TYPE_LOADMORE;
		}
		return LAYOUT_TYPE_NORMAL;
	}

	@Override
	public View createItemView(ViewGroup parent,int viewType)
	{
		return null;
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
		RoomUser user = getItem(position);
		if (user == null)
		{//loading模块
				// The placeholder takes the width of mainView when one was set, and otherwise the
				// full screen width from the display metrics.
				if(mainView == null){
                    holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
                }else{
                    holder.itemView.getLayoutParams().width = mainView.getWidth();
                }
			// The flag is set even when no listener is registered. It keeps repeated binds of the
			// placeholder, for example while scrolling back and forth, from firing onLoadMore
			// again until setIsLoadMore(false) resets it.
			if(!isLoadMore){
				isLoadMore = true;
				if(listLoadMoreListener!=null){
					listLoadMoreListener.onLoadMore();
				}
			}
		}
	}

	private class UserClickListener implements View.OnClickListener
	{
		private User user;

		public UserClickListener(User user)
		{
			this.user = user;
		}

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
		}
	}
}
