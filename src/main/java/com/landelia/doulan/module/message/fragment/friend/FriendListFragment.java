/*
 * Pages the signed-in user's friend list into a recycler view with pull to refresh. Requests go
 * through FanFavListLoader, and results come back as FriendListData on the EventBus. Only results
 * for this user are applied, and they are handed to the FanFavListController together with the
 * page that was asked for. Pages are requested by pull to refresh (page 0), by the controller's
 * load-more callback or by the pull layout's foot, and the first load starts after creation. The
 * fragment is registered on the bus from onCreate to onDestroy.
 */
package com.landelia.doulan.module.message.fragment.friend;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.friend.friend.FriendListData;
import com.landelia.doulan.module.user.friendlist.FanFavListController;
import com.landelia.doulan.module.user.friendlist.FanFavListLoader;
import com.landelia.doulan.pojo.user.friend.FanFavItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

/**
 * The logged in user's friends, paged, pulled to refresh.
 */
public class FriendListFragment extends BaseFragment {
    private static final int STARTPAGE = 0;
    /**
     * Page size, sent as the number of users per request and used again to work out the next page.
     */
    private static final int pageNum = 100;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private FanFavListLoader listHelper;
    private FanFavListController listViewHelper;
    private final ArrayList<FanFavItem> mUserList = new ArrayList<>();
    /**
     * Page of the latest request; finishLoad gets it together with STARTPAGE when the result
     * arrives.
     */
    private int pageNo = STARTPAGE;
    private String mUserid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before anything else, so the result of the first query (started in
        // afterOnCreate) already has a receiver.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_list);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Read once here. It is used both as the request parameter and as the filter for incoming
        // results.
        mUserid = UserCache.getInstance().getCache().userid;
        pullView.setPullableView(rv_list);
        // Pulling at the foot is switched off, so further pages come through the load-more
        // listener set on the controller below.
        pullView.setCanPullFoot(false);
        listHelper = new FanFavListLoader(getActivity().getApplication());
        listViewHelper = new FanFavListController(getActivity());
        listViewHelper.setNowModule(19);
        listViewHelper.setList(mUserList);
        listViewHelper.setRecyclerView(rv_list);
        listViewHelper.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is derived from the users already held and the page size.
                query(FanFavListLoader.pageCount(mUserList, pageNum));
            }
        });
        listViewHelper.init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                query(STARTPAGE);
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                query(FanFavListLoader.pageCount(mUserList, pageNum));
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        query(STARTPAGE);
    }

    private void query(int page) {
        // Overwritten on every request, so the result is always paired with the most recently
        // requested page.
        pageNo = page;
        listHelper.loadFriends(pageNo, pageNum, mUserid);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views. Results for another user id, or results
     * that arrive while the fragment is not active, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendListResult(FriendListData data) {
        if (isActive && mUserid.equals(data.userid)) {
            listViewHelper.finishLoad(pullView, mUserList, pageNo, pageNum, STARTPAGE, data.list);
        }
    }
}
