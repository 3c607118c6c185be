/*
 * Shows a room ranking as a row of period tabs above a pull-to-refresh list. Once created it
 * requests the tab data. The MeiLiSubTopData event carrying that data fills RankSubTopView, whose
 * selected tab decides which period's list is queried, and the result returns as a MeiLiRankData
 * event for RankListViewHelper. Tab clicks and pull-down both reload from the first page, and
 * follow changes update the matching receiver row in place. The handlers share mSelectedTop, mList
 * and pageNo and all run on the main thread via EventBus.
 */
package com.landelia.doulan.module.rank.fragment.roommeili;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.MeiLiRankData;
import com.landelia.doulan.module.rank.subtopview.MeiLiSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.MeiLiSubTopData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class RoomMeiliRankFragment extends BaseFragment {
    // 下拉刷新控件
    private PullLayout pullView;
    // 列表控件
    private MyRecyclerView rv_list;


    private final int STARTPAGE = 0;
    /**
     * Every request asks for the first page of up to 100 rows, because pageNo is only reset to
     * STARTPAGE and foot pull is off.
     */
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;
    /**
     * Read from the arguments in onGetBundle and passed to every list query.
     */
    public String mUserid;
    private RankSubTopView rankSubTopView;
    /**
     * The selected period tab. It stays null until the tab data arrives, and until then list
     * requests and follow updates are blocked.
     */
    private RankTopItem mSelectedTop;

    private RankListHelper listHelper;
    private RankSubTopHelper rankTopListHelper;

    private RankListViewHelper rankListViewHelper;
    /**
     * Kept across view re-creation, so a helper rebuilt in initList after onDestroyView receives
     * the same list.
     */
    private ArrayList<RankItem> mList;

    public RoomMeiliRankFragment() {
    }

    /** The userid is kept in the arguments, so the framework makes the fragment again with it. */
    public RoomMeiliRankFragment(String userid) {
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
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment stays subscribed from create to destroy, so events also arrive while the
        // view is destroyed. The null check in onRankListResult drops results that arrive then.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rankSubTopView = (RankSubTopView) findViewById(R.id.rankSubTopView);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        pullView.setPullableView(rv_list);
        // Only the head refresh is allowed, and it always reloads from STARTPAGE.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullView) {
                refreshData();

            }
        });


    }

    @Override
    public void onDestroyView() {

        // The helpers are dropped with the view and recreated lazily by queryTopList, initList and
        // queryRankList when next needed.
        if (listHelper != null) {
            listHelper = null;
        }

        if (rankTopListHelper != null) {
            rankTopListHelper = null;
        }

        if (rankListViewHelper != null) {
            rankListViewHelper.setEmptyBitmap((Bitmap) null);
            rankListViewHelper = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData event) {

        if (ListUtil.isEmpty(mList)) {
            return;
        }

        for (RankItem item : mList) {
            try {

                // With no tab selected no list has been requested, so there is nothing to patch.
                if (mSelectedTop == null) {
                    return;
                }

                User receiver = item.getReceiver();

                // Matches on the row's receiver, and only the first match is updated and redrawn.
                // An exception on one row is caught so the walk continues with the next.
                if (!event.userid.equals(receiver.userid)) {
                    continue;
                }

                receiver.is_follow = event.isfollow;
                rankListViewHelper.notifyDataChanged();

                break;
            } catch (Exception e) {

            }

        }

    }

    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankSubTopHelper(getActivity().getApplication(), getActivity());
        }

        rankTopListHelper.setMode(RankSubTopHelper.MODE_FIVE);
        rankTopListHelper.loadMeiLi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(MeiLiSubTopData event) {
        rankSubTopView.setTopMode("room_meili");
        rankSubTopView.setData(getActivity(), event.items);
        // The view picks the initially selected tab, and the first list request uses it.
        mSelectedTop = rankSubTopView.getSelectedTop();

        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(MeiLiSubItemSelectData event) {
        mSelectedTop = event.item;
        // Resetting the scroll first avoids showing the new period's list at the old position.
        scrollToTop();
        refreshData();

    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {
        // Runs before the tab check so the list view is prepared even when no tab is selected.
        initList();

        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }

        if (mSelectedTop == null) {
            return;
        }

        // The query is chosen by the tab's type. Any other type sends nothing, and the current
        // rows stay.
        if ("day".equals(mSelectedTop.type)) {
            listHelper.queryRoomMeiliDayRank(pageNo, pageNum,mUserid);
        } else if ("week".equals(mSelectedTop.type)) {
            listHelper.queryRoomMeiliWeekRank(pageNo, pageNum,mUserid);
        } else if ("month".equals(mSelectedTop.type)) {
            listHelper.queryRoomMeiliMonthRank(pageNo, pageNum,mUserid);
        } else if ("tatal".equals(mSelectedTop.type)) {
            listHelper.queryRoomMeiliTotalRank(pageNo, pageNum,mUserid);
        }
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<RankItem>();
        }

        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            // All settings, the shared list and the RecyclerView are given to the helper before
            // init() is called.
            rankListViewHelper.setNowModule(6);
            rankListViewHelper.setRankMode(0);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(MeiLiRankData event) {
        // A result that arrives after onDestroyView has nulled rankListViewHelper is ignored.
        if (rankListViewHelper == null) {
            return;
        }
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, event.list);
    }

    private void scrollToTop() {
        // Does nothing on an empty list or before rv_list is found. stopScroll ends any fling
        // first so the fling cannot move the list off position 0.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }
}
