/*
 * Shows the signed-in user's black list in a scrolling list that cannot be pulled. onInitViews
 * hands the adapter the shared mUser list and asks the BlackListManager to load the list for the
 * cached user number. The result arrives later as a BlackListData event on the main thread, and
 * onUserListResult refills mUser in place. EventBus registration lasts from before super.onCreate
 * until onDestroy, so results are only delivered while the activity is alive.
 */
package com.landelia.doulan.module.userlist.black;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.userlist.black.adapter.UserListAdapter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.pojo.user.black.BlackUserItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 黑名单界面
 */
public class BlackListActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<BlackUserItem> mUser = new ArrayList<>();
    UserListAdapter mAdapter;
    BlackListManager helper;
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blacklist);
        // Built here because onInitViews needs it to start the load; it gets the Application, not
        // the activity.
        helper = new BlackListManager(getApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means the subscriber already exists during any setup
        // that call triggers.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // With head and foot pulls both off, the listener set in onSetListener is left with empty
        // callbacks.
        pullView.setCanPullHead(false);
        pullView.setCanPullFoot(false);
        mAdapter = new UserListAdapter(this, mUser);
        mAdapter.setHideStatus(true);
        rv_list.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        // This needs the user cache to hold user_info; a missing cache or user_info throws here.
        // The list comes back asynchronously through onUserListResult.
        helper.loadRoomBlackList(UserCache.getInstance().getCache().user_info.usernumber);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);

        pullView.setPullListener(new PullLayout.OnPullListener() {

            @Override
            public void onRefresh(PullLayout layout) {

            }

            @Override
            public void onLoadMore(PullLayout layout) {

            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further results from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This runs on the main thread because it changes mUser and notifies the adapter. A null or
     * empty result.list leaves the list cleared, so no stale users stay on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserListResult(BlackListData result) {
        mUser.clear();
        if (!ListUtil.isEmpty(result.list)) {
            mUser.addAll(result.list);
        }
        mAdapter.notifyDataSetChanged();
    }
}
