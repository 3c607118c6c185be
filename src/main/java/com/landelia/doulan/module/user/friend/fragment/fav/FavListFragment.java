/*
 * Shows a pull-to-refresh list of FanFavItem entries for the user id kept in the fragment's
 * arguments. afterOnCreate and each pull-down call refreshData, which goes through queryUserList.
 * queryUserList first has initList lazily build mUserList and a FanFavListController bound to
 * rv_list, then asks a lazily made FanFavListLoader for page pageNo. Results come back as
 * FavListData events on the main thread, and the controller's finishLoad merges them into
 * mUserList. FollowUserData events change the follow flag of a matching entry in place and redraw
 * the list.
 */
package com.landelia.doulan.module.user.friend.fragment.fav;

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
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the user id in its arguments, so a fragment the system makes again through the no-argument
 * constructor keeps mUserid.
 */
@SuppressLint("ValidFragment")
public class FavListFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_list;

    /**
     * Index of the first page; refreshData resets pageNo to it, and finishLoad receives it
     * alongside pageNo.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size, sent as the count to the loader and to finishLoad, and used by loadmoreData to
     * work out the next page.
     */
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;

    private FanFavListController userListViewHelper;
    private FanFavListLoader listHelper;
    /**
     * Made once in initList and kept across view recreation; the controller receives it through
     * setList and again in every finishLoad call.
     */
    private ArrayList<FanFavItem> mUserList;
    private LoadMoreListener listLoadMoreListener;

    private String mUserid;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, not with the view lifecycle, so the
        // subscription spans view recreation.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public FavListFragment() {
    }

    public FavListFragment(String userid) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        setArguments(bundle);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // If the key is absent, mUserid stays null, and onUserResult never matches because
        // equals(null) returns false.
        mUserid = bundle.getString("userid");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // First load of the list, before the user has pulled anything.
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
        // 只开启下拉刷新，禁用上拉加载
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout pullableLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullableLayout) {
                loadmoreData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // initList and queryUserList only build helpers when these fields are null, so clearing
        // them makes the next view bind a fresh controller to its new rv_list; mUserList is
        // deliberately kept.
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

    /** 刷新数据 */
    private void refreshData() {
        pageNo = STARTPAGE;
        queryUserList();
    }

    /** 加载更多数据 */
    private void loadmoreData() {

        // A null loader means no query has run since the view was created, so there is nothing to
        // continue.
        if (listHelper == null) {
            return;
        }

        // The next page number comes from how many entries mUserList already holds and the page
        // size.
        pageNo = FanFavListLoader.pageCount(mUserList, pageNum);

        queryUserList();
    }

    /** 查询用户列表 */
    private void queryUserList() {

        // Must come before the request so that the list and controller exist when the result event
        // arrives.
        initList();

        if (listHelper == null) {
            listHelper = new FanFavListLoader(getActivity().getApplication());
        }

        listHelper.loadFollowsFiltered(pageNo, pageNum, mUserid, true, false);
    }

    /** 初始化列表 */
    private void initList() {

        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }

        if (userListViewHelper == null) {
            userListViewHelper = new FanFavListController(getActivity());
            userListViewHelper.setNowModule(30);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setRecyclerView(rv_list);
            userListViewHelper.setLoadMoreListener(newLoadMoreListener());
            userListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        // A single listener instance is created and then reused on every call.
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

    /** 用户列表获取结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(FavListData event) {

        // isActive comes from BaseFragment; results that arrive while the fragment is inactive are
        // dropped.
        if (!isActive) {
            return;
        }
        // Every registered instance receives each event, so results for another user's list are
        // ignored here.
        if (event.userid.equals(mUserid)) {
            // The current page and the start page go with the new rows, so the controller can
            // place event.list relative to what mUserList already holds.
            userListViewHelper.finishLoad(pullView, mUserList, pageNo, pageNum, STARTPAGE, event.list);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData event) {
        
        // A null or empty list has nothing to update.
        if( CollectionUtil.isEmpty(mUserList) ){
            return;
        }
        
        // Stops at the first entry whose user matches. An exception on one entry, such as a null
        // user, is swallowed so the scan goes on to the next.
        for(FanFavItem item : mUserList){
            try {
                User u = item.getUser();
                if( event.userid.equals(u.userid) ){
                    // 找到了
                    u.is_follow = event.isfollow;
                    userListViewHelper.refresh();
                    break;
                }
            } catch (Exception e) {
            }
            
        }
    }

}
