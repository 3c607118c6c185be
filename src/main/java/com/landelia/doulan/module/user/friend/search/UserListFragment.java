/*
 * Searches users by a key and pages through the results. setSearchKey stores the key and, once the
 * list view exists, restarts at page 0. afterOnCreate starts a search if a key was set before the
 * views were ready. Every query goes through a lazily created UserProfileNavigator. searchCount
 * tracks requests still awaiting a KeySearchUsers result, so the handler can tell whether newer
 * searches are pending. Pull-to-refresh restarts from page 0, while load more takes its page
 * number from UserProfileNavigator.getNextPage. FollowUserData events update the follow flag of
 * the matching user in place.
 */
package com.landelia.doulan.module.user.friend.search;

import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.module.userlist.UserProfileNavigator;
import com.landelia.doulan.module.userlist.search.KeySearchUsers;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtils;
import lib.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机友-查找
 * 用户列表
 */
public class UserListFragment extends BaseFragment {


	private UserProfileNavigator listHelper;

	private String searchKey;
	/**
	 * Counts searches sent minus results received. For example, if three keys are set in quick
	 * succession the count reaches 3; the first two results bring it to 2 and then 1 and return
	 * early, and the third brings it to 0.
	 */
	private int searchCount = 0;

	private PullLayout pullView;
	private MyRecyclerView rv_list;

	/**
	 * Pages are numbered from 0, and each request asks for up to 100 users.
	 */
	private final int STARTPAGE = 0;
	private final int pageNum = 100;
	private int pageNo = STARTPAGE;

	private ArrayList<User> mUserList;

	@Override
	protected void onSetContentView(Bundle bundle) {
		setContentView(R.layout.fragment_searchuser_friendlist);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle bundle){
		// With a null or empty key, no search is started at creation.
		if (!StringUtils.isEmpty(searchKey)) {
			refreshData();
		}
	}

	@Override
	protected void onFindView(Bundle bundle) {
		pullView = (PullLayout) findViewById(R.id.pullView);
		rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
	}


	@Override
	protected void onInitViews(Bundle bundle) {
		super.onInitViews(bundle);
		// The recycler view is the content that the pull layout drags.
		pullView.setPullableView(rv_list);
		pullView.setCanPullFoot(false);
	}


	@Override
	protected void onSetListener(Bundle bundle) {
		super.onSetListener(bundle);

		pullView.setPullListener(new PullLayout.OnPullListener() {
			@Override
			public void onRefresh(PullLayout layout) {
				refreshData();
			}

			@Override
			public void onLoadMore(PullLayout layout) {
				loadmoreData();
			}
		});
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	public void onResumed() {
		super.onResumed();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDestroyView() {
		// The navigator is dropped together with the views, and the next query creates a new one.
		// Until then loadmoreData does nothing.
		if (null != listHelper) {
			listHelper = null;
		}
		super.onDestroyView();
	}


	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	private void refreshData(){

		// A refresh always restarts from the first page, whatever page was loaded last.
		pageNo = STARTPAGE;
		queryUserList();
	}


	private void loadmoreData(){

		// A null navigator means no search has run since the views were created, so there is no
		// page to continue from.
		if(null == listHelper){
			return;
		}

		// A non-null navigator implies queryUserList has already run initList, so mUserList exists
		// when getNextPage reads it.
		pageNo = UserProfileNavigator.getNextPage(mUserList, pageNum);
		queryUserList();
	}


	public void setSearchKey(String key) {
		searchKey = key;

		// A non-null rv_list means the views are found. Before that the key is only stored, and
		// afterOnCreate picks it up.
		if (rv_list != null) {
			refreshData();
		}
	}


	private void queryUserList() {
		initList();

		if(null == listHelper){
			listHelper = new UserProfileNavigator(getActivity().getApplication());
		}

		// The counter is raised before the request is sent, so it is already ahead when the
		// matching result arrives.
		searchCount++;
		listHelper.searchUsers(pageNo, pageNum, searchKey);
	}


	private void initList(){

		if (mUserList == null) {
			mUserList = new ArrayList<User>();
		}
	}


	private LoadMoreListener listLoadMoreListener;
	private LoadMoreListener newLoadMoreListener(){

		if(null == listLoadMoreListener){
			listLoadMoreListener = new LoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadmoreData();
				}
			};
		}
		return listLoadMoreListener;
	}

	/**
	 * 搜索结果，只处理最后一次搜索的返回
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSearchResult(KeySearchUsers eventBusTag) {

		// Each result lowers the count. A count still above zero means a newer search is
		// outstanding, so this result is not the latest.
		searchCount--;
		if (searchCount > 0)
			return;
	}

	/**
	 * 关注用户
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowUser(FollowUserData eventBusTag) {

		// A null or empty list has no user to update.
		if (CollectionUtils.isEmpty(mUserList))
			return;

		// Only the first user with a matching userid is changed. A null userid in the event throws
		// on every item, each exception is swallowed, and nothing changes.
		for (User user : mUserList) {
			try {
				if (eventBusTag.userid.equals(user.userid)) {
					user.is_follow = eventBusTag.isfollow;
					break;
				}
			} catch (Exception e) {}
		}
	}
}
