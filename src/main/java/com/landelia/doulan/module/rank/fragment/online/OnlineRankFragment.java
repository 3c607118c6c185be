/*
 * Shows an online ranking list switched by day, week, month and total tabs, driven entirely by
 * EventBus events. afterOnCreate asks RankSubTopHelper for the online tabs; onGetTopList receives
 * them as OnlineSubTopData, fills RankSubTopView, selects a tab and calls refreshData.
 * queryRankList builds the list view helper once in initList and then asks RankListHelper for the
 * ranking that matches the tab type. Replies come back as OnlineRankData and are merged into the
 * shared mList by RankListViewHelper. The fragment registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.landelia.doulan.module.rank.fragment.online;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.OnlineRankData;
import com.landelia.doulan.module.rank.subtopview.OnlineSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.OnlineSubTopData;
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

public class OnlineRankFragment extends BaseFragment {

    /*view*/
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    /*顶部tab*/
    private RankSubTopView rankSubTopView;

    /*数据*/
    private ArrayList<RankItem> mList;
    private RankListViewHelper rankListViewHelper;

    /*业务类*/
    private RankSubTopHelper rankTopListHelper;
    private RankListHelper listHelper;

    /*列表分页*/
    private final int STARTPAGE = 0;
    /**
     * Page size. pageNo is only reset to STARTPAGE and footer pulling is off, so every request
     * asks for page 0 with up to 100 rows.
     */
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;

    /**
     * The selected tab; null until the tabs arrive. queryRankList sends nothing while it is null.
     */
    private RankTopItem mSelectedTop;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so events can still arrive after onDestroyView has
        // cleared the helpers.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Starts the chain: tab request, then tab event, then list query, then list result event.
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
        pullView.setCanPullFoot(false);
        // Only pull-down refresh is enabled, which reloads the current tab from the first page.
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        /*下拉刷新*/
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }
        });
    }


    @Override
    public void onDestroyView() {

        /*释放业务类资源*/
        if (listHelper != null) {
            listHelper = null;
        }

        if (rankTopListHelper != null) {
            rankTopListHelper = null;
        }

        /*释放RankListViewHelper业务类资源的背景图*/
        if (rankListViewHelper != null) {

            // The bitmap is cleared before the helper is dropped; onRankListResult skips its work
            // while the helper is null.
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

    /*---------------- 业务逻辑 ---------------------*/
    /*查询排行榜顶部tab*/
    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankSubTopHelper(getActivity().getApplication(), getActivity());
        }
        // The result arrives later as an OnlineSubTopData event, handled by onGetTopList.
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
        rankTopListHelper.loadOnline();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(OnlineSubTopData data) {
        // The mode is set before setData, and the selected tab is read only after the data is in
        // place.
        rankSubTopView.setTopMode("online");
        rankSubTopView.setData(getActivity(), data.items);
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(OnlineSubItemSelectData data) {
        // There is no null check here. refreshData reaches initList, which creates a new list view
        // helper if none exists.
        mSelectedTop = data.item;
        scrollToTop();
        refreshData();
    }

    private void refreshData() {
        // Every refresh restarts from page 0.
        pageNo = STARTPAGE;
        queryRankList();
    }

    /*查询排行榜列表*/
    private void queryRankList() {
        // initList runs before the mSelectedTop check, so the list view helper exists even when no
        // tab is selected.
        initList();
        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }
        if (mSelectedTop == null)
            return;
        // Each of the four tab types maps to its own query; any other type sends nothing. None of
        // these queries takes a user id.
        if ("day".equals(mSelectedTop.type)) {
            listHelper.queryDayOnlineRank(pageNo, pageNum);
        } else if ("week".equals(mSelectedTop.type)) {
            listHelper.queryWeekOnlineRank(pageNo, pageNum);
        } else if ("month".equals(mSelectedTop.type)) {
            listHelper.queryMonthOnlineRank(pageNo, pageNum);
        } else if ("tatal".equals(mSelectedTop.type)) {
            listHelper.queryTotalOnlineRank(pageNo, pageNum);
        }
    }

    /*初始化列表相关 只操作一次*/
    private void initList() {
        if (mList == null) {
            mList = new ArrayList<RankItem>();
        }
        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            rankListViewHelper.setNowModule(17);
            rankListViewHelper.setRankMode(3);
            rankListViewHelper.setDesModule(1);
            // The helper keeps the same mList instance that onRankListResult passes back in.
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(OnlineRankData data) {
        // Skipped until initList runs; replies are applied whatever tab is current when they arrive.
        if (rankListViewHelper == null) {
            return;
        }
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, data.list);
    }

    /*点击排行榜顶部tab，滑动到顶部*/
    private void scrollToTop() {
        // An empty list has nothing to scroll. stopScroll ends any fling before the jump to row 0.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    /*监听用户关注状态变化，更新列表中对应用户*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        for (RankItem item : mList) {
            try {
                // With no tab selected, the method returns at the first item without changing
                // anything.
                if (mSelectedTop == null)
                    return;
                /*取排行榜用户*/
                User user = item.getConsumer();

                /*是关注的用户*/
                if (data.userid.equals(user.userid)) {
                    // Exceptions from an item, such as a null consumer, are swallowed by the catch
                    // below. Only the first matching user is updated, and the list is notified
                    // once.
                    user.is_follow = data.isfollow;
                    /*刷新列表*/
                    rankListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

}
