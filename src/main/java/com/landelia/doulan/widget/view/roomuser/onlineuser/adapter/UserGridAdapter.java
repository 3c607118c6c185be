/*
 * Binds a list of room users in which a null entry stands for a load-more footer at that position.
 * getItemViewType gives null items the footer type. afterBindViewHolder widens each footer to the
 * main view's width, or to the screen width when no main view is set, and fires the load-more
 * listener once. The isLoadMore flag blocks further calls until the caller clears it with
 * setIsLoadMore(false) after loading.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.adapter.UserListHolder;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.util.ScreenUtil;

/**
 * 房间用户列表适配器
 */
public class UserGridAdapter extends BaseAdapter<UserListHolder, RoomUser> {
	//加载更多类型
	private static final int LAYOUT_TYPE_LOADMORE = 0;
	//正常用户信息
	private static final int LAYOUT_TYPE_NORMAL = 1;
	/**
	 * 当前模块
	 */
	private int nowModule = 14;
	private LoadMoreListener listLoadMoreListener;
	private int mItemWidth;
	private boolean isLoadMore = false;
	private View mainView;
	private int spanSize;
	private int itemSpace;
	private Activity mActivity;


	/**
	 * @param context 上下文
	 * @param data 数据
	 */
	public UserGridAdapter(Context context, ArrayList<RoomUser> data) {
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


	@Override
	public View createItemView(ViewGroup parent, int viewType) {
		return null;
	}



	@Override
	protected UserListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
		return new UserListHolder(itemView);
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void setIsLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	public void setListLoadMoreListener(LoadMoreListener listener) {
		this.listLoadMoreListener = listener;
	}

	public void setMainView(View mainView) {
		this.mainView = mainView;
	}

	public void setNowModule(int nowModule) {
		this.nowModule = nowModule;
	}

	public void setSpanSize(int spanSize) {
		this.spanSize = spanSize;
	}



	@Override
	protected void afterBindViewHolder(UserListHolder holder, int position) {
		RoomUser data = getItem(position);
		if (data == null) {
			//加载更多宽度
			if (mainView == null) {
				holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
			} else {
				// The main view's width is read at bind time, so it is 0 if that view has not been
				// laid out yet.
				holder.itemView.getLayoutParams().width = mainView.getWidth();
			}
			//回调加载更多函数，如果不是正在加载
			if (!isLoadMore) {
				// Set before the callback so that re-binding the footer while a load runs, for
				// example on scroll, does not call onLoadMore again.
				isLoadMore = true;

				if (listLoadMoreListener != null) {
					listLoadMoreListener.onLoadMore();
				}
			}
		}
	}




}
