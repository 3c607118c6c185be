/*
 * Shows a gift leaderboard in a pull-to-refresh list, split into a host ranking and a spender
 * ranking and narrowed to one gift. On creation it asks TagListManager for the rankable gifts. The
 * RankGiftsStatus event stores them, selects the first gift and loads its ranking. Picking a
 * ranking type or a gift, or pulling down, resets to the first page and queries RankListHelper
 * with the selected gift's id. GiftRankData events feed the rows into RankListViewHelper, and
 * follow events update the follow flag of the matching user. onDestroyView drops the helpers,
 * after which late ranking results are ignored.
 */
package com.landelia.doulan.module.rank.fragment.gift;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.GiftRankData;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.rank.RankGiftsStatus;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.widget.pop.rank.GiftRankTypePopup;
import com.landelia.doulan.widget.pop.rank.GiftTagPopup;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftRankFragment extends BaseFragment {

    private TextView tv_type, tv_tag;
    private LinearLayout tagLL, typeLL;
    private PullLayout pullView;// 下拉刷新视图
    private MyRecyclerView rv_list;//列表 控件

    /**
     * Filled only by onGamesResult; the gift popup positions index into it.
     */
    private ArrayList<TagItem> mTags;
    private TagItem mSelectedTag;
    private GiftTagPopup mTagListPop;// 分类列表
    private GiftRankTypePopup mSendReceivePop;//主播和土豪排行切换popup

    private RankListHelper listHelper;// 排行榜数据
    private RankListViewHelper rankListViewHelper;

    private TagListManager gameListHelper;// 礼物分类数据

    private ArrayList<RankItem> mList;// 底数据排行数据列表

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_giftrank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment subscribes before the base onCreate so it is listening before any setup
        // that may post events; unregistering happens in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryGifts();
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
        // With footer pulling off, the pull gesture only reloads from the top.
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
        // Nulling these lets the next query rebuild them. A GiftRankData event arriving in between
        // is dropped by the null check in onRankListResult.
        if (gameListHelper != null) {
            gameListHelper = null;
        }
        if (listHelper != null) {
            listHelper = null;
        }
        if (rankListViewHelper != null) {
            // The view helper's empty-state bitmap is cleared before the helper itself is
            // released.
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

    // 礼物列表
    private void queryGifts() {
        // The manager is created lazily and kept for reuse. loadRankGifts answers asynchronously
        // with the RankGiftsStatus event handled below.
        if (gameListHelper == null) {
            gameListHelper = new TagListManager(getActivity().getApplication());
        }
        gameListHelper.loadRankGifts();
    }

    // 礼物列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGamesResult(RankGiftsStatus status) {

        // With tags [A, B], A becomes selected, its gift_name labels the tag view and refreshData
        // queries A's gift_id. With an empty or null list, the previous selection stays, which is
        // null at first, so refreshData ends in noData.
        mTags = status.tags;
        if (!CollectionUtil.isEmpty(mTags)) {
            mSelectedTag = mTags.get(0);
            tv_tag.setText(mSelectedTag.gift_name);
        }
        refreshData();
    }

    //主播和土豪排行切换
    private void showSendReceivePop() {
        // The popup and its listener are built once and reused.
        if (mSendReceivePop == null) {
            mSendReceivePop = new GiftRankTypePopup(getActivity());
            mSendReceivePop.setOnGiftRankTypeSelectedListener(new GiftRankTypePopup.OnGiftRankTypeSelectedListener() {
                @Override
                public void onGiftRankTypeSelected(int position, String value) {
                    // Position 0 selects the host ranking; every other position selects the
                    // spender ranking.
                    if (position == 0) {
                        currentTag = ZHUBO;
                    } else {
                        currentTag = TUHAO;
                    }
                    tv_type.setText(value);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        mSendReceivePop.show(tv_type);
    }

    // 礼物列表
    private void showTagListPop() {
        if (mTagListPop == null) {
            mTagListPop = new GiftTagPopup(getActivity());
            // The popup receives mTags only when first built; if it is opened before
            // onGamesResult, it gets whatever mTags holds then.
            mTagListPop.setTags(mTags);
            mTagListPop.setOnGiftTagSelectedListener(new GiftTagPopup.OnGiftTagSelectedListener() {
                @Override
                public void onGiftTagSelected(int position) {
                    // The position is looked up in the current mTags, so the popup's order must
                    // match this list.
                    mSelectedTag = mTags.get(position);
                    tv_tag.setText(mSelectedTag.gift_name);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        mTagListPop.show(tv_type);
    }

    private void refreshData() {
        // pageNo is never set to anything but STARTPAGE, so each request is page 0 with 100 rows.
        pageNo = STARTPAGE;//重新刷新
        queryRankList();
    }

    private void queryRankList() {
        // initList must come first so rankListViewHelper exists; after onDestroyView it is rebuilt
        // here.
        initList();

        if (listHelper == null) {
            listHelper = new RankListHelper(getActivity().getApplication());
        }
        // No selected gift means no gift id to query, so the list is reported empty.
        if (mSelectedTag == null) {
            noData();
            return;
        }
        if (currentTag == ZHUBO) {//主播榜
            // The rank mode is reset on every query, overriding the 2 set in initList, so the view
            // helper matches the chosen ranking. Host uses mode 0 with queryGiftDayRank; spender
            // uses mode 1 with queryGiftWeekRank.
            rankListViewHelper.setRankMode(0);
            listHelper.queryGiftDayRank(pageNo, pageNum, mSelectedTag.gift_id);
        }
        if (currentTag == TUHAO) {//土豪榜
            rankListViewHelper.setRankMode(1);
            listHelper.queryGiftWeekRank(pageNo, pageNum, mSelectedTag.gift_id);
        }
    }

    /**
     * These codes equal the type popup's positions, with 0 for host and 1 for spender.
     */
    private final int ZHUBO = 0;
    private final int TUHAO = 1;
    private int currentTag = ZHUBO;//当前是主播还是土豪

    private final int STARTPAGE = 0;//起始页
    private final int pageNum = 100;//分页条数
    private int pageNo = STARTPAGE;//分页当前页

    private void initList() {
        // mList is created once and shared with the view helper, which fills it; onFollowUser
        // scans the same list.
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
        // Reports a null result list through the same path as real results, with pageNo at
        // STARTPAGE.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(GiftRankData data) {
        // Results that arrive after onDestroyView, when the helper has been released, are ignored.
        if (rankListViewHelper == null) {
            return;
        }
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
        // Only the first item whose consumer matches the followed user id is updated, after which
        // the list is redrawn.
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        for (RankItem rankItem : mList) {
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
}
