/*
 * Shows the month leaderboard, scoped to one clan when a clan id is passed in. The flow has three
 * steps. RankSubTopHelper.loadMonth yields a MonthSubTopData event, which fills the sub-tab view
 * and takes its selected item. refreshData then resets paging and asks RankListHelper for the host
 * or spender list of that item. The answer arrives as a MonthRankData event and is bound into the
 * shared mList by RankListViewHelper. Tab clicks and pull-to-refresh both restart from the first
 * page, and FollowUserData events update the follow flag of the matching row. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.landelia.doulan.module.rank.fragment.month;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.MonthRankData;
import com.landelia.doulan.module.rank.subtopview.MonthSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.MonthSubTopData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;
import lib.util.DisplayUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月榜
 */

@SuppressWarnings("unused")
public class MonthRankFragment extends BaseFragment {

    //////////////////////// 独有变量////////////////////////
    //家族id
    private String mClanId;

    //////////////////////// 自定义变量////////////////////////
    //分页起始页
    private final int STARTPAGE = 0;
    //分页数量
    private final int pageNum = 100;
    //当前页数
    private int pageNo = 0;
    //顶部分类标签
    private RankSubTopView rankSubTopView;
    //下拉刷新控件
    private PullLayout pullView;
    //当前选中的子榜单
    private RankTopItem mSelectedTop;
    //主界面列表
    private MyRecyclerView rv_list;
    //榜单接口帮助类
    private RankListHelper listHelper;
    //榜单元素列表帮助类
    private RankListViewHelper rankListViewHelper;
    //主列表接口帮助类
    private RankSubTopHelper rankTopListHelper;
    //列表数据
    private ArrayList<RankItem> mList;
    //下面的占位视图
    private View v_under_list;
    /**
     * Empty-result hint; it is pushed down by the same margin as v_under_list.
     */
    private RelativeLayout emptyTxtRL;


    ////////////////////////常用方法////////////////////////

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dwmtrank);
    }

    /**
     * An absent or empty CLANID leads queryRankList to call the query overloads that take no clan
     * id.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mClanId = bundle.getString("CLANID");
    }

    /**
     * Registers before super.onCreate so the category and list events can be received once loading
     * starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //添加这个页面，在使用EventBus之前
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        //查找控件
        rankSubTopView = (RankSubTopView) findViewById(R.id.rankSubTopView);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        v_under_list = findViewById(R.id.v_under_list);
        emptyTxtRL = (RelativeLayout) findViewById(R.id.emptyTxtRL);
    }


    /**
     * Only pull-down is enabled (setCanPullFoot false), so the list refreshes but never loads
     * further pages.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        //设置控件属性
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
        if (v_under_list != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            // The top margin equals the screen width times 1.00; on a 1080-pixel-wide screen the
            // view starts 1080 pixels down.
            params.topMargin = (int) (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels * 1.00f);
        }

        if (emptyTxtRL != null) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyTxtRL.getLayoutParams();
            params.topMargin = (int) (DisplayUtil.getDisplayMetrics(getActivity()).widthPixels * 1.00f);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        //设置控件监听事件
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullLayout pullLayout) {
                refreshData();
            }
        });
    }

    /**
     * Drops the helpers when the view goes away. queryTopList and initList recreate them lazily,
     * and while rankListViewHelper is null, onRankListResult ignores incoming results.
     */
    @Override
    public void onDestroyView() {
        if (listHelper != null)
            listHelper = null;
        if (rankTopListHelper != null)
            rankTopListHelper = null;
        if (rankListViewHelper != null) {
            rankListViewHelper.setEmptyBitmap(null);
            rankListViewHelper = null;
        }
        super.onDestroyView();
    }

    /**
     * Unregisters before super.onDestroy; this pairs with onCreate.
     */
    @Override
    public void onDestroy() {
        //移除这个页面，在使用EventBus之后
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载页面需要的基础数据
     */
    private void queryTopList() {
        if (rankTopListHelper == null)
            rankTopListHelper = new RankSubTopHelper(getActivity()
                    .getApplication(), getActivity());
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
        rankTopListHelper.loadMonth();
    }

    /**
     * 主页分类结果
     *
     * @param rankTopData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(MonthSubTopData rankTopData) {
        // The mode is set before setData, so the tabs are built for the month view.
        rankSubTopView.setTopMode("month");
        rankSubTopView.setData(getActivity(), rankTopData.items);
        // Reads the selection the view settled on after setData, then loads that tab's list.
        mSelectedTop = rankSubTopView.getSelectedTop();
        refreshData();
    }

    /**
     * 顶部item点击
     *
     * @param selectData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(MonthSubItemSelectData selectData) {
        // Replaces the selection with the clicked item and scrolls back to the top before the new
        // list loads.
        mSelectedTop = selectData.item;
        //滚动至顶部
        scrollToTop();
        refreshData();
    }


    //////////////////////// 独有方法////////////////////////
    /**
     * 刷新榜单列表数据
     */
    private void refreshData() {
        // pageNo is assigned only here, so every request asks for page 0 with a page size of 100.
        pageNo = STARTPAGE;
        queryRankList();
    }

    /**
     * 请求榜单列表数据
     */
    private void queryRankList() {
        // initList runs before the selection check, so the view helper exists even when nothing is
        // selected yet.
        initList();
        if (listHelper == null)
            listHelper = new RankListHelper(getActivity().getApplication());
        if (mSelectedTop == null)
            return;
        // zhubo sets rank mode 0 and tuhao sets rank mode 1. Any other type sends no request, so
        // the list keeps its old rows.
        if ("zhubo".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(0);
            if (StringUtil.isEmpty(mClanId))
                listHelper.queryZhuBo(pageNo, pageNum);
            else
                listHelper.queryZhuBo(pageNo, pageNum, mClanId);
        } else if ("tuhao".equals(mSelectedTop.type)) {
            rankListViewHelper.setRankMode(1);
            if (StringUtil.isEmpty(mClanId))
                listHelper.queryTuHao(pageNo, pageNum);
            else
                listHelper.queryTuHao(pageNo, pageNum, mClanId);
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        if (mList == null)
            mList = new ArrayList<RankItem>();
        // The view helper is built once and bound to mList and rv_list; later calls reuse it and
        // only change its rank mode.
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

    /**
     * 月榜结果
     *
     * @param rankResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(MonthRankData rankResult) {
        // listHelper does not post the answer to a category asked for before the last one, so a
        // late answer for a category no longer selected is not bound.
        if (rankListViewHelper == null)
            return;
        // Passes mList together with the current page, page size and start page, so the view
        // helper can bind the new rows and settle the pull view.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, rankResult.list);
        // The view under the list is shown once any result has arrived.
        if (v_under_list != null)
            v_under_list.setVisibility(View.VISIBLE);
        if (emptyTxtRL != null) {
            // The hint depends on this result alone. INVISIBLE keeps its layout space rather than
            // collapsing it.
            if (CollectionUtil.isEmpty(rankResult.list))
                emptyTxtRL.setVisibility(View.VISIBLE);
            else
                emptyTxtRL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Nothing to scroll when the list is empty or the view is gone.
        if (CollectionUtil.isEmpty(mList) || rv_list == null)
            return;
        rv_list.stopScroll();
        rv_list.scrollToPosition(0);
    }


    /**
     * 关注事件
     *
     * @param onFollowUser
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData onFollowUser) {
        // Without rows there is no user to update.
        if (CollectionUtil.isEmpty(mList))
            return;
        User user = null;
        for (RankItem data : mList) {
            try {
                // With no selection the method returns at the first row without changing anything.
                if (mSelectedTop == null)
                    return;
                // Which user a row holds depends on the category: the receiver for zhubo and the
                // consumer for tuhao.
                if ("zhubo".equals(mSelectedTop.type)) {
                    user = data.getReceiver();
                } else if ("tuhao".equals(mSelectedTop.type)) {
                    user = data.getConsumer();
                }
                // The first row whose user id matches gets the new follow flag and a redraw, then
                // the loop stops. An exception on any row is swallowed and the loop moves on to
                // the next row.
                if (onFollowUser.userid.equals(user.userid)) {
                    user.is_follow = onFollowUser.isfollow;
                    rankListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

}
