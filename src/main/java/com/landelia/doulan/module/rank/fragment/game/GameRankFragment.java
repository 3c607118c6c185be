/*
 * Shows a game leaderboard in a pull-to-refresh list that can switch between day, week, month and
 * total periods and can be narrowed to a game tag chosen from a popup. Choosing a period or a tag,
 * or pulling the list down, resets to the first page and calls queryRankList, which asks
 * RankListHelper for that period's ranking of the selected game's id. Results come back later as a
 * GameRankData event on the main thread and are handed to RankListViewHelper along with the shared
 * mList. Follow events flip the is_follow flag of the matching user in mList. With no tag
 * selected, the list is reported empty and nothing is queried.
 */
package com.landelia.doulan.module.rank.fragment.game;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.GameRankData;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.game.GameItem;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.widget.pop.rank.GameTagPopup;
import com.landelia.doulan.widget.pop.rank.RankTypePopup;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRankFragment extends BaseFragment {

    private TextView tv_type, tv_tag;
    private LinearLayout tagLL, typeLL;
    private PullLayout pullView;// 下拉刷新视图
    private MyRecyclerView rv_list;//列表 控件

    /**
     * Tag popup positions index straight into this list, so the popup must show tags in this
     * list's order.
     */
    private ArrayList<GameItem> mTags;
    private GameItem mSelectedTag;
    private GameTagPopup mTagListPop;// 分类列表
    private RankTypePopup mSendReceivePop;//日、周、月、总排行切换popup

    private RankListHelper listHelper;// 排行榜数据
    private RankListViewHelper rankListViewHelper;

    private ArrayList<RankItem> mList;// 底数据排行数据列表

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_gamerank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment subscribes before the base onCreate runs, and onDestroy unregisters it, so
        // events are received across the whole created lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryGames();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tagLL = (LinearLayout) findViewById(R.id.tagLL);
        typeLL = (LinearLayout) findViewById(R.id.typeLL);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Footer pulling is turned off, so the pull gesture can only trigger the header refresh
        // below.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150.0F);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        typeLL.setOnClickListener(this);
        tagLL.setOnClickListener(this);
        pullView.setPullListener(new PullLayout.PullListener() {

            @Override
            public void onRefresh(final PullLayout pullLayout) {
                refreshData();
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.typeLL:
                showSendReceivePop();
                break;
            case R.id.tagLL:
                showTagListPop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //日、周、月、总排行切换
    private void showSendReceivePop() {
        // The popup and its listener are built once and reused on later clicks.
        if (mSendReceivePop == null) {
            mSendReceivePop = new RankTypePopup(getActivity());
            mSendReceivePop.setOnRankTypeSelectedListener(new RankTypePopup.OnRankTypeSelectedListener() {
                @Override
                public void onRankTypeSelected(int position, String value) {
                    // Positions 0, 1 and 2 map to DAY, WEEK and MONTH; any other position, for
                    // example 3, falls to TOTAL.
                    if (position == 0) {
                        currentTag = DAY;
                    } else if (position == 1) {
                        currentTag = WEEK;
                    } else if (position == 2) {
                        currentTag = MONTH;
                    } else {
                        currentTag = TOTAL;
                    }
                    tv_type.setText(value);
                    // scrollToTop does nothing while mList is empty, so a first load never
                    // scrolls.
                    scrollToTop();
                    refreshData();
                }
            });
        }
        mSendReceivePop.show(tv_type);
    }

    // 游戏分类列表
    private void showTagListPop() {
        if (mTagListPop == null) {
            mTagListPop = new GameTagPopup(getActivity());
            // The tag list is passed only when the popup is first built; later reassignments of
            // mTags are not pushed to it.
            mTagListPop.setTags(mTags);
            mTagListPop.setOnGameTagSelectedListener(new GameTagPopup.OnGameTagSelectedListener() {
                @Override
                public void onGameTagSelected(int position) {
                    mSelectedTag = mTags.get(position);
                    tv_tag.setText(mSelectedTag.name);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        mTagListPop.show(tv_type);
    }

    private void refreshData() {
        // pageNo is only ever assigned STARTPAGE, so every query asks for page 0 with pageNum
        // (100) rows.
        pageNo = STARTPAGE;//重新刷新
        queryRankList();
    }

    private void queryRankList() {
        // This must run first, because noData and the result handler both call into
        // rankListViewHelper.
        initList();

        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }
        // Without a selected tag there is no game id to query, so the list is reported empty
        // instead.
        if (mSelectedTag == null) {
            noData();
            return;
        }
        // DAY is tested in its own if, but currentTag holds one value, so at most one query runs;
        // for example, currentTag 2 calls only queryMonthRank.
        if (currentTag == DAY) {//日排行
            listHelper.queryDayRank(pageNo, pageNum, mSelectedTag.gameid);
        }
        if (currentTag == WEEK) {//周排行
            listHelper.queryWeekRank(pageNo, pageNum, mSelectedTag.gameid);
        } else if (currentTag == MONTH) {//月排行
            listHelper.queryMonthRank(pageNo, pageNum, mSelectedTag.gameid);
        } else if (currentTag == TOTAL) {//总排行
            listHelper.queryTotalRank(pageNo, pageNum, mSelectedTag.gameid);
        }
    }

    /**
     * These codes equal the period popup's positions 0 to 3.
     */
    private final int DAY = 0;
    private final int WEEK = 1;
    private final int MONTH = 2;
    private final int TOTAL = 3;
    private int currentTag = DAY;//当前排行周期

    private final int STARTPAGE = 0;//起始页
    private final int pageNum = 100;//分页条数
    private int pageNo = STARTPAGE;//分页当前页

    private void initList() {
        // mList is created once and shared with the view helper, which fills it in onListResult;
        // onFollowUser scans this same list.
        if (mList == null) {
            mList = new ArrayList<RankItem>();
        }
        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(getActivity());
            rankListViewHelper.setNowModule(17);
            rankListViewHelper.setRankMode(2);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();//初始化列表
        }
    }

    private void noData() {
        // Reports a null result list through the same onListResult path that real results take.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(GameRankData data) {
        // The current pageNo and the shared mList go along with the event's list, so the helper
        // can place the rows for page 0.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, data.list);
    }

    private void scrollToTop() {
        if (!CollectionUtil.isEmpty(mList)) {
            if (rv_list != null) {
                rv_list.stopScroll();
                rv_list.scrollToPosition(0);
            }
        }
    }

    // 关注后更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData data) {
        // The list is scanned for the first item whose consumer has the followed user's id; that
        // user's is_follow is updated and the list is redrawn.
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        for (RankItem rankItem : mList) {
            // Any exception for an item, such as one thrown for a missing consumer, skips just
            // that item.
            try {
                if (mSelectedTag == null) {
                    return;
                }
                User user = rankItem.getConsumer();
                if (data.userid.equals(user.userid)) {
                    user.is_follow = data.isfollow;
                    rankListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    private void queryGames() {
    }

}
