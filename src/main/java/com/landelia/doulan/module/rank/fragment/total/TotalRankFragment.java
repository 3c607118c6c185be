/*
 * Shows a ranked user list under a row of tabs, driven by EventBus events. On creation the
 * fragment registers and asks RankSubTopHelper for the tabs. The TotalSubTopData event fills
 * RankSubTopView, records its selected tab and starts a list query through RankListHelper. The
 * TotalRankData result is handed to RankListViewHelper, which works on the shared mList. A tab
 * click or a pull-down repeats the query from page 0, and a non-empty clan id from the arguments
 * switches every query to its clan-scoped form.
 */
package com.landelia.doulan.module.rank.fragment.total;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.TotalRankData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.TotalSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.TotalSubTopData;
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

/**
 * 综合排行
 */
public class TotalRankFragment extends BaseFragment {

    /**
     * pageNo is only ever assigned STARTPAGE, so each request asks for page 0 with pageNum (100)
     * rows.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = 0;

    private RankSubTopView rankSubTopView;

    private PullLayout pullView;
    private RankListViewHelper rankListViewHelper;
    private MyRecyclerView rv_list;//内容布局
    private RankListHelper listHelper;
    private View v_under_list;
    private ArrayList<RankItem> mList;
    private RankSubTopHelper rankTopListHelper;
    /**
     * The type string of this tab picks both the query in queryRankList and the user field matched
     * in onFollowUser; it is null until the first tab list or click arrives, and while it is null
     * no list query is sent.
     */
    private RankTopItem mSelectedTop;

    /**
     * Read from the arguments under the key "CLANID"; when non-empty, queries use the ByClan
     * variants with this id.
     */
    private String mClanId;
    private RelativeLayout emptyTxtRL;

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
        // Registration comes before super.onCreate, so an event posted while the base class
        // creates the fragment already reaches its subscribers; onDestroy unregisters.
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
            // The margin equals the screen width in pixels, e.g. 1080 on a 1080-pixel-wide screen;
            // emptyTxtRL below gets the same value, so both start at the same height.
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
        // Clearing the helpers lets queryTopList and initList build fresh ones if the view is
        // created again, and while rankListViewHelper is null, late list results are dropped.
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

        // Total tabs always load in MODE_ZERO, whether or not a clan id is set; the tab list comes
        // back as the TotalSubTopData event handled by onGetTopList.
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
        rankTopListHelper.loadTotal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(TotalSubTopData data) {
        rankSubTopView.setTopMode("tatal");
        rankSubTopView.setData(getActivity(), data.items);
        // The selection is read back from the view after setData, so the first query uses
        // whichever tab the view selected from the new items.
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(TotalSubItemSelectData data) {
        mSelectedTop = data.item;
        // Scrolling before the refresh makes the new tab's list start at position 0; scrollToTop
        // does nothing while mList is still empty.
        scrollToTop();
        refreshData();
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {
        // initList runs before the selection check, so the list view helper is bound to rv_list
        // even when no query is sent.
        initList();
        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }

        if (mSelectedTop == null) {
            return;
        }

        // Each known type sets the rank mode passed to the view helper, then issues the plain or
        // the clan query; any other type sends nothing and leaves the list as it was.
        if ("zhubo".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(0);
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryZhuboRank(pageNo, pageNum);
            } else {
                listHelper.queryZhuboRankByClan(pageNo, pageNum, mClanId);
            }
        } else if ("tuhao".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(1);
            if (StringUtil.isEmpty(mClanId)) {
                listHelper.queryTuhaoRank(pageNo, pageNum);
            } else {
                listHelper.queryTuhaoRankByClan(pageNo, pageNum, mClanId);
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
            rankListViewHelper.setRankMode(0);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(TotalRankData data) {
        // A result that arrives before initList has run, or after onDestroyView cleared the
        // helper, is ignored.
        if (rankListViewHelper == null) {
            return;
        }
        // mList is the same list given to the helper in initList, so the helper updates the rows
        // bound to rv_list from data.list, page 0 and page size 100.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, data.list);

        if (v_under_list != null) {
            v_under_list.setVisibility(View.VISIBLE);
        }

        if (null != emptyTxtRL) {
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
        // stopScroll cancels any scroll in progress before the jump to position 0.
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

        // Only the first RankItem whose chosen user matches data.userid is updated before the loop
        // stops, and the whole list is then refreshed through notifyDataChanged.
        for (RankItem item : mList) {
            try {
                if (mSelectedTop == null) {
                    return;
                }

                User user = null;
                // The receiver is matched for "zhubo" and the consumer for "tuhao"; for any other
                // type user stays null, the dereference below throws, and the empty catch skips
                // the item, so nothing changes.
                if ("zhubo".equals(mSelectedTop.type)) {
                    user = item.getReceiver();
                } else if ("tuhao".equals(mSelectedTop.type)) {
                    user = item.getConsumer();
                }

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
