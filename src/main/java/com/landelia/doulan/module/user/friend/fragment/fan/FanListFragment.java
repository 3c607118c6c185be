/*
 * Shows the fans of one user in a pull-to-refresh list, loaded page by page through
 * FanFavListLoader and drawn by FanFavListController. A refresh or load-more sets the page number
 * and calls queryUserList, which builds the list and controller on first use and asks the loader
 * for that page. Results come back as FanListData events and are merged by the controller's
 * finishLoad only when their user id matches this fragment's. FollowUserData events update the
 * follow flag of the matching user already in the list.
 */
package com.landelia.doulan.module.user.friend.fragment.fan;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.module.user.friendlist.FanFavListLoader;
import com.landelia.doulan.module.user.friendlist.FanFavListController;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.friend.FanFavItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the user id in its arguments, so an instance the system makes again through the no-argument
 * constructor has it too.
 */
@SuppressLint("ValidFragment")
public class FanListFragment extends BaseFragment {
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    private FanFavListLoader listHelper;
    private final int STARTPAGE = 0;
    /**
     * Number of items asked for per page.
     */
    private final int pageNum = 100;
    /**
     * Page currently requested; a refresh sets it back to STARTPAGE.
     */
    private int pageNo = 0;
    private ArrayList<FanFavItem> mUserList;
    private LoadMoreListener listLoadMoreListener;
    private String mUserid;
    private FanFavListController userListViewHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public FanListFragment() {
    }

    public FanListFragment(String userid) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        setArguments(bundle);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mUserid = bundle.getString("userid");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Pulling the footer is turned off, so further pages are requested through the
        // controller's load-more listener.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                loadmoreData();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Dropping the loader and controller matters because initList only builds a controller
        // when none exists, so a recreated view gets a new one bound to its new RecyclerView.
        if (listHelper != null) {
            listHelper = null;
        }
        if (userListViewHelper != null) {
            userListViewHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryUserList();
    }

    private void loadmoreData() {
        // Does nothing until a first query has made a loader, or after the view was destroyed.
        if (listHelper == null) {
            return;
        }
        // The next page number is derived from how many items are already in the list.
        pageNo = FanFavListLoader.pageCount(mUserList, pageNum);
        queryUserList();
    }

    private void queryUserList() {
        initList();
        if (listHelper == null) {
            // getActivity() must be non-null here, so queries need the fragment to be attached.
            listHelper = new FanFavListLoader(getActivity().getApplication());
        }
        listHelper.loadFans(pageNo, pageNum, mUserid);
    }

    private void initList() {
        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }
        // The controller shares mUserList, so finishLoad and refresh work on the same list this
        // fragment scans in onFollowUser.
        if (userListViewHelper == null) {
            userListViewHelper = new FanFavListController(getActivity());
            userListViewHelper.setNowModule(14);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setRecyclerView(rv_list);
            userListViewHelper.setLoadMoreListener(newLoadMoreListener());
            userListViewHelper.init();
        }
    }

    /**
     * One listener is made and reused for every controller built.
     */
    private LoadMoreListener newLoadMoreListener() {
        if (listLoadMoreListener == null) {
            listLoadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadmoreData();
                }
            };
        }
        return listLoadMoreListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(FanListData userListData) {
        if (!isActive) {
            return;
        }
        // Fan lists loaded for another user id are ignored, so pages for other users do not mix
        // into this list.
        if (userListData.userid.equals(mUserid)) {
            userListViewHelper.finishLoad(pullView, mUserList,
                    pageNo, pageNum, 0, userListData.list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        // Unlike the list result handler, this one also runs when the fragment is not active.
        if (ListUtil.isEmpty(mUserList)) {
            return;
        }
        for (FanFavItem itemData : mUserList) {
            // Any exception while reading an item is swallowed, so that item is skipped and the
            // scan goes on.
            try {
                User userItem = itemData.getUser();
                if (data.userid.equals(userItem.userid)) {
                    userItem.is_follow = data.isfollow;
                    userListViewHelper.refresh();
                    // Only the first item with the matching user id is updated, then the list is
                    // redrawn.
                    break;
                }
            } catch (Exception e) {
            }
        }
    }
}
