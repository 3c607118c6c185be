/*
 * Shows a list of recommended users. On creation it builds a list helper around the fragment's own
 * ArrayList and asks a contacts helper to query recommended users without any phone contacts.
 * Results arrive as TuiJianListData events on the main thread and are handed to the list helper to
 * merge. FollowUserData events flip the follow flag of the matching user in place. The fragment
 * listens on EventBus from onCreate to onDestroy.
 */
package com.landelia.doulan.module.user.friend.fragment.tuijian;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.contacts.ContactsListHelper;
import com.landelia.doulan.module.message.contacts.UserListViewHelper;
import com.landelia.doulan.module.message.contacts.fragment.tuijian.TuiJianListData;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.contacts.ContactsItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import lib.util.CollectionUtils;
import lib.util.contacts.model.PhoneContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐用户列表
 */
public class TuiJianFragment extends BaseFragment {

	private MyRecyclerView rv_list;

	private UserListViewHelper userListViewHelper;
	private ContactsListHelper contactsListHelper;

	private ArrayList<ContactsItem> mUsers;
	private ExecutorService mExecutorService;

	// ---------------------生命周期---------------------

	@Override
	protected void onSetContentView(Bundle bundle) {
		setContentView(R.layout.fragment_contacts_tuijian);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration happens before super.onCreate, so the subscriber is in place before any
		// base-class setup runs.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle bundle) {
		queryMobiles();
	}

	@Override
	protected void onFindView(Bundle bundle) {
		rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
	}

	@Override
	public void onDestroy() {
		// The executor is shut down only if one exists. shutdownNow also interrupts running tasks
		// and drops queued ones. Nulling it makes a repeated onDestroy a no-op.
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	// ---------------------Query Mobiles---------------------

	private void queryMobiles() {
		// The list and its helper must exist before the query is sent, because
		// onContactsUsersResult calls userListViewHelper without a null check.
		initUserdList();
		queryContactsUsers(null);
	}

	/**
	 * Creates the list and the helper only once, so later calls leave the current data and the
	 * bound RecyclerView alone.
	 */
	private void initUserdList() {
		if (mUsers == null) {
			mUsers = new ArrayList<>();
		}
		if (userListViewHelper == null) {
			userListViewHelper = new UserListViewHelper(getActivity());
			userListViewHelper.setNowModule(28);
			userListViewHelper.setList(mUsers);
			userListViewHelper.setRecyclerView(rv_list);
			userListViewHelper.init();
		}
	}

	private void queryContactsUsers(ArrayList<PhoneContact> contactsList) {
		// The helper is created lazily with the application context and reused for later queries.
		if (contactsListHelper == null) {
			contactsListHelper = new ContactsListHelper(getActivity().getApplication());
		}
		contactsListHelper.queryRecommendUsers(contactsList);
	}


	// ---------------------EventBus---------------------

	/**
	 * 推荐用户查询结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onContactsUsersResult(TuiJianListData eventBusTag) {
		// The helper gets both the current list and the newly returned list.
		userListViewHelper.updateList(mUsers, eventBusTag.list);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowUser(FollowUserData eventBusTag) {
		// A null or empty list has nothing to update.
		if (CollectionUtils.isEmpty(mUsers))
			return;

		// The scan stops at the first matching userid, so only one entry changes and the list is
		// refreshed once. A null userid in the event throws on every item, the exception is
		// swallowed, and nothing changes.
		for (ContactsItem user : mUsers) {
			try {
				if (eventBusTag.userid.equals(user.userid)) {
					user.is_fav = eventBusTag.isfollow;
					userListViewHelper.notifyDataChanged();
					break;
				}
			} catch (Exception e){}
		}
	}
}
