/*
 * Shows a pull-to-refresh list of RoomUser guards for the room number kept in the fragment's
 * arguments. afterOnCreate and each pull-down call refreshData, which goes through queryUserList.
 * queryUserList has initList lazily build mUserList and a ShouHuListViewHelper bound to rv_list,
 * then asks a RoomUserListLoader for the guard list in a single request. Results come back as
 * GuardListData events on the main thread and are handed to the helper's onListResult.
 * FollowUserData events update the follow flag of a matching guard in place.
 */
package com.landelia.doulan.module.user.friend.fragment.shouhu;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the room number in its arguments, so a fragment the system makes again still has it.
 */
@SuppressLint("ValidFragment")
public class ShouHuListFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_list;

    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    /**
     * Only refreshData assigns pageNo, and only ever to STARTPAGE, so onListResult always receives
     * the first page.
     */
    private int pageNo = STARTPAGE;

    private ShouHuListViewHelper userListViewHelper;
    private RoomUserListLoader listHelper;
    private ArrayList<RoomUser> mUserList;

    private String mRoomNumber;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the subscription spans view recreation.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public ShouHuListFragment() {
    }

    public ShouHuListFragment(String roomNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("roomnumber", roomNumber);
        setArguments(bundle);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // If the key is absent, mRoomNumber is null and onUserResult never matches.
        mRoomNumber = bundle.getString("roomnumber");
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
        // Only a refresh handler is supplied; the list has no path for loading more.
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout pullableLayout) {
                refreshData();
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Clearing these lets the next initList and queryUserList bind new helpers to the
        // recreated rv_list; mUserList is kept.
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

    /** 查询用户列表 */
    private void queryUserList() {

        initList();

        if (listHelper == null) {
            listHelper = new RoomUserListLoader(getActivity().getApplication());
        }

        // The request carries only the room number, with no page index or size.
        listHelper.loadGuardList(mRoomNumber);
    }

    /** 初始化列表 */
    private void initList() {

        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }

        if (userListViewHelper == null) {
            userListViewHelper = new ShouHuListViewHelper(getActivity());
            userListViewHelper.setNowModule(5);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setRecyclerView(rv_list);
            // Unlike the fav list, no LoadMoreListener is attached to this helper.
            userListViewHelper.init();
        }
    }

    /** 用户列表获取结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(GuardListData event) {

        // isActive comes from BaseFragment; results that arrive while the fragment is inactive are
        // dropped.
        if (!isActive) {
            return;
        }
        // Every registered instance receives each event, so guard lists for other rooms are
        // ignored.
        if (event.roomnumber.equals(mRoomNumber)) {
            userListViewHelper.onListResult(pullView, mUserList, pageNo, pageNum, STARTPAGE, event.list);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData event) {
        
        // A null or empty list has nothing to update.
        if( CollectionUtil.isEmpty(mUserList) ){
            return;
        }
        
        // Stops at the first guard whose userid matches; an exception on one entry is swallowed so
        // the scan continues.
        for(RoomUser u : mUserList){
            try {
                if( event.userid.equals(u.userid) ){
                    // 找到了
                    u.is_follow = event.isfollow;
                    userListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {
            }
            
        }
    }
}
