/*
 * Shows a ranking list for one user id, switched by tabs and fed entirely through EventBus events.
 * afterOnCreate asks RankSubTopHelper for the tabs; onGetTopList receives them as NewSubTopData,
 * optionally drops the "tatal" tab, fills RankSubTopView, and then calls refreshData. refreshData
 * calls queryRankList, which builds the list view helper once in initList and then asks
 * RankListHelper for the "day0" or "tatal" ranking of mUserid. Results return as
 * UserContributionData or ZhuBoRankData, and RankListViewHelper merges them into the shared mList.
 * Tab clicks and follow-state events update that same state.
 */
package com.landelia.doulan.module.rank.fragment.newromm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.UserContributionData;
import com.landelia.doulan.module.rank.data.ZhuBoRankData;
import com.landelia.doulan.module.rank.subtopview.NewSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.NewSubTopData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.RoomCoSubItemSelectData;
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

/***
 * 排行榜页面
 ***/
@SuppressLint("ValidFragment")
public class RoomNewRankFragment extends BaseFragment {

    /*view*/
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    /*顶部tab*/
    private RankSubTopView rankSubTopView;

    /*数据*/
    private ArrayList<RankItem> mList;
    /**
     * Created lazily in initList on the first query and set back to null in onDestroyView, so
     * every event handler that uses it checks for null first.
     */
    private RankListViewHelper rankListViewHelper;

    /**
     * Empty-result hint, shown by the result handlers when a page comes back with no rows.
     */
    private RelativeLayout emptyTxtRL;

    /*业务类*/
    private RankSubTopHelper rankTopListHelper;
    private RankListHelper listHelper;

    /*列表分页*/
    private final int STARTPAGE = 0;
    /**
     * Page size sent with every query. pageNo is only ever reset to STARTPAGE and footer pulling
     * is off, so each query asks for page 0 with up to 100 rows.
     */
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;

    /**
     * The tab currently selected; null until the first tab list arrives. queryRankList issues no
     * request while it is null.
     */
    private RankTopItem mSelectedTop;

    private View v_under_list;

    /**
     * User id passed to both ranking queries. It is saved in onSaveInstanceState and read back in
     * onCreate, so it survives when the system recreates the fragment.
     */
    private String mUserid;

    /**
     * Used when the system recreates the fragment; mUserid and hideTotalRank then come from the
     * saved Bundle.
     */
    public RoomNewRankFragment() {
    }

    public RoomNewRankFragment(String userid) {
        this.mUserid = userid;
    }

    /**
     * Only read in onGetTopList, so it must be set before the tab list arrives to remove the
     * "tatal" tab.
     */
    private boolean hideTotalRank;

    public void setHideTotalRank(boolean hidden) {
        this.hideTotalRank = hidden;
    }

    /*返回按钮*/
    private ImageView iv_back;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here pairs with unregistering in onDestroy. Events can therefore still
        // arrive after onDestroyView has nulled the helpers, which is why the handlers check for
        // null.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            mUserid = savedInstanceState.getString("userid");
            hideTotalRank = savedInstanceState.getBoolean("hideTotalRank");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("userid", mUserid);
        outState.putBoolean("hideTotalRank", hideTotalRank);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Starts the whole chain: tab request, then tab event, then list query, then list event.
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rankSubTopView = (RankSubTopView) findViewById(R.id.rankSubTopView);

        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        v_under_list = findViewById(R.id.v_under_list);
        emptyTxtRL = (RelativeLayout) findViewById(R.id.emptyTxtRL);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        // Only pull-down refresh is enabled; no load-more path exists because pageNo never
        // advances.
        pullView.setDelayDist(150);

        /*底部view和空提示的上边距设为屏幕宽度*/
        if (v_under_list != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            // Multiplying by 1.0f keeps the full width. For example, a 1080-pixel-wide screen
            // gives a top margin of 1080 pixels.
            lp.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1.0f);
        }
        if (emptyTxtRL != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyTxtRL.getLayoutParams();
            lp.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1.0f);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        /*下拉刷新*/
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                // A pull-down reloads the current tab from the first page.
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

            // Clears the background bitmap before dropping the helper; list events that arrive
            // before onDestroy skip a null rankListViewHelper.
            rankListViewHelper.setEmptyBitmap(null);
            rankListViewHelper = null;
        }

        // Helpers are dropped before the base class tears down the view, so later events find them
        // null and skip their work.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The bus stays registered until here, so it also covers the gap between onDestroyView and
        // onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*---------------- 业务逻辑 ---------------------*/
    /*查询排行榜顶部tab*/
    private void queryTopList() {
        if (rankTopListHelper == null) {
            // The helper is reused if it already exists; only the mode and the load call run each
            // time.
            rankTopListHelper = new RankSubTopHelper(getActivity().getApplication(), getActivity());
        }
        rankTopListHelper.setMode(RankSubTopHelper.MODE_FIVE);
        // The answer arrives asynchronously as a NewSubTopData event, handled by onGetTopList.
        rankTopListHelper.loadNew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(NewSubTopData data) {
        //隐藏总排行时，去掉总排行项
        if (hideTotalRank && !ListUtil.isEmpty(data.items)) {
            // Removes only the first "tatal" item. The break right after remove stops the for-each
            // iterator before it can advance over a changed list, which would otherwise throw
            // ConcurrentModificationException.
            for (RankTopItem item : data.items) {
                if (item.type.equals("tatal")) {
                    data.items.remove(item);
                    break;
                }
            }
        }
        // The mode is set before setData, and the selected tab is read only after the data is in
        // place.
        rankSubTopView.setTopMode("day0");
        rankSubTopView.setData(getActivity(), data.items);
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(RoomCoSubItemSelectData data) {
        mSelectedTop = data.item;
        // Without a list helper (no list loaded or view destroyed) only the tab is recorded.
        if (rankListViewHelper == null)
            return;
        // Passes the clicked tab position to the adapter before the list reloads.
        rankListViewHelper.adapter.changeType = data.position;
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(NewSubItemSelectData data) {
        mSelectedTop = data.item;
        if (rankListViewHelper == null)
            return;
        rankListViewHelper.adapter.changeType = data.position;
        scrollToTop();
        refreshData();
    }

    private void refreshData() {
        // Every refresh restarts from the first page.
        pageNo = STARTPAGE;
        queryRankList();
    }

    /*查询排行榜列表*/
    private void queryRankList() {
        // initList runs before the mSelectedTop check, so the list view helper exists even when no
        // tab is selected yet.
        initList();
        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }
        if (mSelectedTop == null)
            return;
        // A tab type other than "day0" or "tatal" sends no request.
        if ("day0".equals(mSelectedTop.type)) {
            listHelper.queryRoomNewDayRank(pageNo, pageNum, mUserid);
        } else if ("tatal".equals(mSelectedTop.type)) {
            listHelper.queryRoomCoTotalRank(pageNo, pageNum, mUserid);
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
            rankListViewHelper.setRankMode(4);
            rankListViewHelper.setDesModule(1);
            // The helper gets the same mList instance that later result calls pass back in, so
            // both act on one list.
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(UserContributionData data) {
        if (rankListViewHelper == null)
            return;
        // The received rows are handed over together with the page values; only a null helper
        // skips this.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, data.list);
        if (v_under_list != null) {
            // The view under the list is revealed by the first result of either type.
            v_under_list.setVisibility(View.VISIBLE);
        }
        if (emptyTxtRL != null) {
            // A null or empty page shows the hint. INVISIBLE hides it but keeps its layout space.
            if (ListUtil.isEmpty(data.list))
                emptyTxtRL.setVisibility(View.VISIBLE);
            else
                emptyTxtRL.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(ZhuBoRankData data) {
        if (rankListViewHelper == null)
            return;
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, data.list);
        if (v_under_list != null) {
            v_under_list.setVisibility(View.VISIBLE);
        }
        if (emptyTxtRL != null) {
            if (ListUtil.isEmpty(data.list))
                emptyTxtRL.setVisibility(View.VISIBLE);
            else
                emptyTxtRL.setVisibility(View.INVISIBLE);
        }
    }

    /*点击排行榜顶部tab，滑动到顶部*/
    private void scrollToTop() {
        // With an empty list there is nothing to scroll. stopScroll cancels a running fling so it
        // cannot carry on after the jump.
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
                // With no tab selected, the whole method returns at the first item without
                // changing anything.
                if (mSelectedTop == null)
                    return;
                /*取排行榜用户*/
                User user = item.getConsumer();

                /*是关注的用户*/
                if (data.userid.equals(user.userid)) {
                    // Only the first user whose id matches is updated, and the list is notified
                    // once before the loop stops.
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
