/*
 * Shows a room's contribution ranking as a row of period tabs above a pull-to-refresh list of
 * ranked users. After creation it asks for the tab data. When that arrives as a RoomCoSubTopData
 * event, the tab selected in RankSubTopView decides which period's list is queried, and the result
 * comes back as a UserContributionData event. Tab clicks and pull-down both reload from the first
 * page, and follow changes patch the matching row in place. The EventBus handlers all run on the
 * main thread and share mSelectedTop, mList and pageNo.
 */
package com.landelia.doulan.module.rank.fragment.roomco;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.UserContributionData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.RoomCoSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.RoomCoSubTopData;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间内排行中的 贡献榜
 */

@SuppressLint("ValidFragment")
public class RoomCoRankFragment extends BaseFragment {

    // 下拉刷新控件
    private PullLayout pullView;
    // 列表控件
    private MyRecyclerView rv_list;

    /**
     * Each use of these two views is guarded by a null check, so the fragment still runs if the
     * layout lacks them.
     */
    private RelativeLayout emptyTxtRL;
    private View v_under_list;


    private String mUserid;
    /**
     * Each request asks for page STARTPAGE with pageNum (100) rows. pageNo is only ever reset to
     * STARTPAGE and foot pull is disabled, so at most one page of 100 entries is shown.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;
    private RankSubTopView rankSubTopView;
    /**
     * The period tab the list shows. It is null until the tab data arrives, and while it is null
     * no list request is sent and follow updates are skipped.
     */
    private RankTopItem mSelectedTop;

    private RankListHelper listHelper;
    private RankSubTopHelper rankTopListHelper;

    private RankListViewHelper rankListViewHelper;
    /**
     * Backing rows handed to RankListViewHelper. The list outlives onDestroyView, so a view helper
     * rebuilt for a new view is bound to the same rows.
     */
    private ArrayList<RankItem> mList;

    /**
     * Only read when the tab data arrives, so it must be set before then to drop the total tab.
     */
    private boolean hideTotalRank;

    public void setHideTotalRank(boolean hideTotalRank) {
        this.hideTotalRank = hideTotalRank;
    }

    public RoomCoRankFragment() {
    }

    /** The userid is kept in the arguments, so the framework makes the fragment again with it. */
    public RoomCoRankFragment(String userid) {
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
        // Subscribing before super.onCreate means events posted during the base class's create
        // work already reach this fragment. Unregistering happens in onDestroy, not onDestroyView,
        // so events keep arriving while the view is gone.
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
        v_under_list = findViewById(R.id.v_under_list);
        emptyTxtRL = (RelativeLayout) findViewById(R.id.emptyTxtRL);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        pullView.setPullableView(rv_list);
        // Only the head pull is allowed, and it always reloads the first page.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);

        if (v_under_list != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            // Pushes the view down by a distance equal to the screen width, e.g. 1080 px on a
            // 1080-pixel-wide display.
            layoutParams.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1f);
        }

        if (emptyTxtRL != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyTxtRL.getLayoutParams();
            layoutParams.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1f);
        }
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

        // The helpers are dropped with the view and rebuilt lazily when next needed, because
        // queryTopList, initList and queryRankList check for null before use.
        if (listHelper != null) {
            listHelper = null;
        }

        if (rankTopListHelper != null) {
            rankTopListHelper = null;
        }

        if (rankListViewHelper != null) {
            // Clears the empty-state bitmap before the helper is released.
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

                // Without a selected tab no list has been requested, so there is nothing to patch.
                if (mSelectedTop == null) {
                    return;
                }

                User consumer = item.getConsumer();

                // Matches on the row's consumer, and only the first match is updated before the
                // loop stops. An exception on one row, such as a row without a consumer, is caught
                // and the walk moves to the next row.
                if (!event.userid.equals(consumer.userid)) {
                    continue;
                }

                consumer.is_follow = event.isfollow;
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
        rankTopListHelper.loadRoomCo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RoomCoSubTopData event) {
        // With hideTotalRank set, the first tab whose type is "tatal" is removed before the view
        // sees the items. The break right after the removal ends the for-each, which would
        // otherwise throw ConcurrentModificationException on its next step.
        if (hideTotalRank && !ListUtil.isEmpty(event.items)) {
            for (RankTopItem item : event.items) {
                if (item.type.equals("tatal")) {
                    event.items.remove(item);
                    break;
                }
            }
        }
        rankSubTopView.setTopMode("room_co");
        rankSubTopView.setData(getActivity(), event.items);
        // The view decides which tab starts selected, and that tab is used for the first list
        // request.
        mSelectedTop = rankSubTopView.getSelectedTop();

        refreshData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(RoomCoSubItemSelectData event) {
        mSelectedTop = event.item;
        // Scrolling to the top before loading keeps the new period's list from appearing at the
        // old scroll position.
        scrollToTop();
        refreshData();

    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {
        // initList runs before the tab check, so the list view is prepared even when no tab is
        // selected yet.
        initList();

        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }

        if (mSelectedTop == null) {
            return;
        }

        // Picks the query by the tab's type string. A type outside these four sends no request,
        // and the current rows stay.
        if ("day".equals(mSelectedTop.type)) {
            listHelper.queryRoomCoDayRank(pageNo, pageNum, mUserid);
        } else if ("week".equals(mSelectedTop.type)) {
            listHelper.queryRoomCoWeekRank(pageNo, pageNum, mUserid);
        } else if ("month".equals(mSelectedTop.type)) {
            listHelper.queryRoomCoMonthRank(pageNo, pageNum, mUserid);
        } else if ("tatal".equals(mSelectedTop.type)) {
            listHelper.queryRoomCoTotalRank(pageNo, pageNum, mUserid);
        }


    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<RankItem>();
        }

        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            // All settings, the shared list and the current RecyclerView are given to the helper
            // before init() is called.
            rankListViewHelper.setNowModule(17);
            rankListViewHelper.setRankMode(4);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(UserContributionData event) {
        // event.list is null when the request failed.
        Log.e("-------size-------", (event.list == null ? 0 : event.list.size()) + "");
        // rankListViewHelper is null after onDestroyView, so a result landing after the view is
        // gone is ignored.
        if (rankListViewHelper == null) {
            return;
        }
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, event.list);
        if (v_under_list != null) {
            // The area below the list becomes visible once any result, empty or not, has arrived.
            v_under_list.setVisibility(View.VISIBLE);
        }

        if (emptyTxtRL != null) {
            // The notice shows for a null or empty list. Using INVISIBLE rather than GONE keeps
            // the notice's space in the layout.
            if (ListUtil.isEmpty(event.list)) {
                emptyTxtRL.setVisibility(View.VISIBLE);
            } else {
                emptyTxtRL.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void scrollToTop() {
        // Does nothing on an empty list or before rv_list is found. stopScroll ends any fling
        // first, so the fling cannot carry the list away from position 0.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }
}
