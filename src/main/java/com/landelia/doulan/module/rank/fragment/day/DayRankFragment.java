/*
 * Shows a day ranking whose category is picked from a row of sub-tabs, with every step after a
 * request driven by EventBus events. After creation it asks RankSubTopHelper for the day tabs;
 * onGetTopList fills the tab view, takes its selected tab and reloads the list, and onTopItemClick
 * does the same for a tapped tab. Each reload starts again at page zero and picks a zhubo or tuhao
 * query, global or per clan, from the selected tab's type and the CLANID argument. The list result
 * arrives as a DayRankData event and is drawn through RankListViewHelper from the shared mList,
 * which onFollowUser also edits in place.
 */
package com.landelia.doulan.module.rank.fragment.day;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.DayRankData;
import com.landelia.doulan.module.rank.subtopview.DaySubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.DaySubTopData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayRankFragment extends BaseFragment {
    private RankSubTopView rankSubTopView;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private View v_under_list;
    private RelativeLayout emptyTxtRL;

    private String mClanId;

    private RankSubTopHelper rankTopListHelper;

    private RankTopItem mSelectedTop;


    private RankListViewHelper rankListViewHelper;
    private RankListHelper listHelper;
    /**
     * pageNo is only ever set back to STARTPAGE and foot pulling is turned off, so every query
     * asks for page 0 with a page size of 100.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;
    /**
     * The same list object is handed to the view helper in initList and passed again to
     * onListResult; it is kept across view recreation because onDestroyView does not clear it.
     */
    private ArrayList<RankItem> mList;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts from onCreate to onDestroy, so subscriber methods can still run after
        // onDestroyView; onRankListResult returns early then because rankListViewHelper has been
        // set to null.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // The bundle passed in is read directly; mClanId stays null when "CLANID" is absent, and
        // queryRankList then uses the global queries.
        Bundle bundle = savedInstanceState;
        mClanId = bundle.getString("CLANID");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Starts the chain: the day tabs are requested first, and the list is queried only once
        // they arrive in onGetTopList.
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
        // Foot pulling is off, so the pull view only offers refresh and never asks for a further
        // page.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
        // topMargin is set to the screen width in pixels (1.0f times the width, so 1080 pixels
        // wide gives a 1080 margin); the same is done for emptyTxtRL below.
        if (v_under_list != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            int reviewheight = ScreenUtil.getDisplayMetrics(getActivity()).widthPixels;
            param.topMargin = (int) (1.0f * reviewheight);
        }

        if (emptyTxtRL != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) emptyTxtRL
                    .getLayoutParams();
            int reviewheight = ScreenUtil.getDisplayMetrics(getActivity()).widthPixels;
            param.topMargin = (int) (1.0f * reviewheight);
        }

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // A pull refresh reloads only the list for the current mSelectedTop; the tab row is not
        // requested again.
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout v) {
                refreshData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The helpers are dropped with the view; queryTopList and queryRankList recreate them
        // lazily, and initList binds a new view helper to the new rv_list.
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

    /**
     * Uses the application and the activity; the tabs come back as a DaySubTopData event handled
     * by onGetTopList.
     */
    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankSubTopHelper(getActivity().getApplication(),
                    getActivity());
        }
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
        rankTopListHelper.loadDay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(DaySubTopData dayTopData) {
        // The mode is set before the data; getSelectedTop may return null, in which case
        // queryRankList only prepares the list and sends no query.
        rankSubTopView.setTopMode("day");
        rankSubTopView.setData(getActivity(), dayTopData.items);
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(DaySubItemSelectData data) {
        mSelectedTop = data.item;
        // Scrolling happens before the reload so the newly chosen ranking shows from its first
        // row; scrollToTop does nothing while mList is empty.
        scrollToTop();
        refreshData();
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {

        // The list and its view helper must exist before any result event arrives, because
        // onRankListResult ignores a result that arrives without the view helper.
        initList();
        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }
        if (mSelectedTop == null) {
            return;
        }
        // The tab type picks the rank mode (zhubo is 0, tuhao is 1) and the query; an empty
        // mClanId selects the global query, otherwise the clan query with that id. Any other type
        // sends no query and leaves the current list shown.
        if ("zhubo".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(0);
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryZhuBoRank(pageNo, pageNum);
            } else {
                listHelper.queryClanZhuBoRank(pageNo, pageNum, mClanId);
            }
        } else if ("tuhao".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(1);
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryTuHaoRank(pageNo, pageNum);
            } else {
                listHelper.queryClanTuHaoRank(pageNo, pageNum, mClanId);
            }
        }

    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<RankItem>();
        }
        // Created once per view lifetime and bound to mList and rv_list before init is called;
        // rank mode 0 here is replaced per tab type in queryRankList.
        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            rankListViewHelper.setNowModule(17);
            rankListViewHelper.setRankMode(0);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    //每天
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(DayRankData dayRankData) {
        // Guards against a result that arrives after onDestroyView or before any query has
        // prepared the list.
        if (rankListViewHelper == null) {
            return;
        }
        // Updating mList and the pull view's refresh state is left to
        // RankListViewHelper.onListResult, which gets STARTPAGE so it can tell a first page from
        // later ones.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, dayRankData.list);
        if (v_under_list != null) {
            v_under_list.setVisibility(View.VISIBLE);
        }
        if (emptyTxtRL != null) {
            // INVISIBLE rather than GONE keeps the empty text's space in the layout when the
            // ranking has items.
            if (ListUtil.isEmpty(dayRankData.list)) {
                emptyTxtRL.setVisibility(View.VISIBLE);
            } else {
                emptyTxtRL.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void scrollToTop() {
        if (!ListUtil.isEmpty(mList)) {
            if (rv_list != null) {
                rv_list.stopScroll();
                rv_list.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData followUserData) {
        // The user to match depends on the tab: the receiver for zhubo, the consumer for tuhao.
        // Only the first item whose user id matches is updated, then the adapter is notified once
        // and the loop stops. An exception for one item, such as a null user when the type is
        // neither zhubo nor tuhao, is caught and the loop moves on to the next item.
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        for (RankItem rankItem : mList) {
            try {
                // Checked inside the loop, so no item changes while no tab has been selected.
                if (mSelectedTop == null) {
                    return;
                }
                User user = null;
                if ("zhubo".equals(mSelectedTop.type)) {
                    user = rankItem.getReceiver();
                } else if ("tuhao".equals(mSelectedTop.type)) {
                    user = rankItem.getConsumer();
                }
                if (followUserData.userid.equals(user.userid)) {
                    user.is_follow = followUserData.isfollow;
                } else {
                    continue;
                }

                rankListViewHelper.notifyDataChanged();
                break;
            } catch (Exception e) {
            }
        }
    }

}
