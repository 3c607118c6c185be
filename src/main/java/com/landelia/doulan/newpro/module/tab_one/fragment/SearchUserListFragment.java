/*
 * Shows search results as one list: setSearchKey starts a search through a lazily created
 * LiveSearchHelper, and the results come back as a LiveSearchResponse event on the main thread.
 * onResultListData merges followed users and other users into a new list and passes it to the
 * adapter. The fragment listens for events only between onCreate and onDestroy, and a
 * LiveSearchItem event just redraws the current rows.
 */
package com.landelia.doulan.newpro.module.tab_one.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_one.helper.LiveSearchHelper;
import com.landelia.doulan.newpro.module.tab_one.adapter.SearchAdapter;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchResponse;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserListFragment extends BaseFragment {

	/**
	 * Built in onInitViews over the initial empty list; later results reach it through notifyData.
	 */
	SearchAdapter adapter;

	MyRecyclerView rv_list;

	/**
	 * Replaced, not cleared, on each result, so rows from an earlier search are dropped.
	 */
	ArrayList<LiveSearchItem> list = new ArrayList<>();

	/**
	 * Created on the first setSearchKey call and reused for every later search.
	 */
	LiveSearchHelper helper;
	LiveSearchResponse response;

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration here is paired with unregister in onDestroy, so both subscriber methods
		// below only fire while the fragment exists.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSetContentView(Bundle bundle) {
		setContentView(R.layout.fragment_searchuser_userlist);
	}

	@Override
	protected void onFindView(Bundle bundle) {
		rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
	}

	@Override
	protected void onInitViews(Bundle bundle) {
		super.onInitViews(bundle);
		adapter = new SearchAdapter(getContext(), list);
		// Hands over the helper as it is at this moment.
		adapter.setHelper(helper);
		rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
		rv_list.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResultListData(LiveSearchResponse response) {
		this.response = response;
		list = new ArrayList<>();
		if (response != null && response.data != null) {
			if (response.data.follow != null && response.data.follow.size() > 0) {
				// The first followed user gets tag 1 and the first other user gets tag 2 below;
				// these flags are written into the response objects themselves.
				response.data.follow.get(0).tag = 1;
				// more than two followed users: show the first two and mark the second with "more"
				if (response.data.follow.size() > 2) {
					// With five followed users, only items 0 and 1 are shown and item 1 gets more
					// = 1; the other three are not added.
					list.add(response.data.follow.get(0));
					response.data.follow.get(1).more = 1;
					list.add(response.data.follow.get(1));
				} else {
					// One or two followed users are all added, and none gets the more flag.
					for (int i = 0; i < response.data.follow.size(); i++) {
						list.add(response.data.follow.get(i));
					}
				}
			}

			if (response.data.users != null && response.data.users.size() > 0) {
				response.data.users.get(0).tag = 2;
				// All other users follow the followed entries, in server order.
				list.addAll(response.data.users);
			}

			// Reached only when the response and its data are non-null; otherwise the adapter
			// keeps showing the old rows.
			adapter.notifyData(list);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResultSearchItem(LiveSearchItem item) {
		// The item itself is ignored; rows are redrawn from data the adapter already holds.
		adapter.notifyDataSetChanged();
	}

	/**
	 * The activity is used only on the first call, to get the Application for the helper, so it
	 * must be non-null then.
	 */
	public void setSearchKey(String key, Activity activity) {
		if (helper == null) {
			helper = new LiveSearchHelper(activity.getApplication());
		}
		helper.search(key);
	}
}
