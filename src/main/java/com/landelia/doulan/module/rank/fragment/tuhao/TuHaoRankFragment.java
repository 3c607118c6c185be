/*
 * Shows a ranked list under a row of tabs typed "day", "week", "month" or "tatal", driven by
 * EventBus events. On creation the fragment registers and asks RankSubTopHelper for the tuhao
 * tabs. The TuHaoSubTopData event fills RankSubTopView and triggers the first list query, and the
 * TuHaoRankData result is handed to RankListViewHelper, which works on the shared mList. A tab
 * click or a pull-down re-queries from page 0. The tab type picks one of four queries, each in a
 * plain or clan-scoped form depending on whether a clan id came in the arguments, and follow
 * changes always match the item's consumer.
 */
package com.landelia.doulan.module.rank.fragment.tuhao;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.TuHaoRankData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.TuHaoSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.TuHaoSubTopData;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuHaoRankFragment extends BaseFragment {

    private final int STARTPAGE = 0;
    /**
     * This page size goes with every query; pageNo is only reset to STARTPAGE, so each request is
     * page 0 of 100 rows.
     */
    private final int pageNum = 100;
    private int pageNo = 0;

    private RankSubTopHelper rankTopListHelper;


    private RankSubTopView rankSubTopView;

    private PullLayout pullView;
    private RankListViewHelper rankListViewHelper;
    private MyRecyclerView rv_list;//内容布局
    private RankListHelper listHelper;
    private View v_under_list;
    private ArrayList<RankItem> mList;

    /**
     * The type of this tab ("day", "week", "month" or "tatal") picks the query; it stays null
     * until the first tab list or click arrives, and while it is null no query is sent.
     */
    private RankTopItem mSelectedTop;


    private RelativeLayout emptyTxtRL;

    /**
     * Read from the "CLANID" argument; when non-empty, it switches both the tab mode and every
     * list query to the clan form.
     */
    private String mClanId;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        mClanId = savedInstanceState.getString("CLANID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate means an event posted while the base class creates the
        // fragment already reaches its subscribers; onDestroy unregisters.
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
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
        if (v_under_list != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            // The top margin equals the screen width in pixels, e.g. 1080 on a 1080-pixel-wide
            // screen, and emptyTxtRL gets the same offset below.
            params.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1f);
        }

        if (null != emptyTxtRL) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyTxtRL.getLayoutParams();
            params.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1f);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullableView) {
                refreshData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // With the helpers cleared, queryTopList and initList create new ones if the view comes
        // back, and list results that arrive meanwhile are ignored.
        if (listHelper != null) {
            listHelper = null;
        }

        if (rankTopListHelper != null) {
            rankTopListHelper = null;
        }

        if (rankListViewHelper != null) {
            rankListViewHelper.setEmptyBitmap(null);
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
     * 获取顶部数据
     */
    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankSubTopHelper(getActivity().getApplication(), getActivity());
        }

        // Without a clan id the tabs load in MODE_ONE; with one, the mode is overwritten with
        // MODE_ZERO before the same loadTuHaoTab call, so the two branches differ only in mode.
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ONE);
        if (StringUtil.isEmpty(mClanId)) {
            rankTopListHelper.loadTuHaoTab();
        } else {
            rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
            rankTopListHelper.loadTuHaoTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(TuHaoSubTopData data) {
        rankSubTopView.setTopMode("tuhao");
        rankSubTopView.setData(getActivity(), data.items);
        // The view picks the initial selection from the new items, and that tab drives the first
        // query.
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(TuHaoSubItemSelectData data) {
        mSelectedTop = data.item;
        // The list is scrolled to position 0 before the refresh so the new tab's rows start at the
        // top; nothing scrolls while mList is empty.
        scrollToTop();
        refreshData();
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {
        // initList comes before the selection check, so rv_list gets its helper even if no query
        // follows.
        initList();
        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }

        if (mSelectedTop == null) {
            return;
        }

        // Each recognised type maps to its plain query or its ByClan form with mClanId; a type
        // outside these four sends no request and leaves the list as it was.
        if ("day".equals(mSelectedTop.type)) {
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryDayRank(pageNo, pageNum);
            } else {
                listHelper.queryDayRankByClan(pageNo, pageNum, mClanId);
            }
        } else if ("week".equals(mSelectedTop.type)) {
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryWeekRank(pageNo, pageNum);
            } else {
                listHelper.queryWeekRankByClan(pageNo, pageNum, mClanId);
            }
        } else if ("month".equals(mSelectedTop.type)) {
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryMonthRank(pageNo, pageNum);
            } else {
                listHelper.queryMonthRankByClan(pageNo, pageNum, mClanId);
            }
        } else if ("tatal".equals(mSelectedTop.type)) {
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryTotalRank(pageNo, pageNum);
            } else {
                listHelper.queryTotalRankByClan(pageNo, pageNum, mClanId);
            }
        }
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            rankListViewHelper.setNowModule(17);
            // The rank mode is set once to 1, and queryRankList never changes it, so all tabs
            // share it.
            rankListViewHelper.setRankMode(1);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(TuHaoRankData data) {
        // rankListViewHelper is non-null only after a query has run and before onDestroyView.
        if (rankListViewHelper == null) {
            return;
        }
        // mList is the list the helper was given in initList, so the rows bound to rv_list are
        // updated from data.list for page 0 with page size 100.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, data.list);

        if (v_under_list != null) {
            v_under_list.setVisibility(View.VISIBLE);
        }

        if (null != emptyTxtRL) {
            // A null or empty result shows the empty message; otherwise it is made INVISIBLE,
            // which keeps its space in the layout.
            if (CollectionUtil.isEmpty(data.list)) {
                emptyTxtRL.setVisibility(View.VISIBLE);
            } else {
                emptyTxtRL.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 滚动至顶部
     */
    private void scrollToTop() {
        if (!CollectionUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }

        // Only the first item whose consumer matches data.userid gets the new follow state before
        // the loop stops; an exception from a missing consumer or id is swallowed, and the loop
        // moves on to the next item.
        for (RankItem item : mList) {
            try {
                // The tab type does not choose the user here, but a null selection still ends the
                // method on the first item.
                if (mSelectedTop == null) {
                    return;
                }

                User user = item.getConsumer();
                if (data.userid.equals(user.userid)) {
                    user.is_follow = data.isfollow;
                    rankListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }
}
