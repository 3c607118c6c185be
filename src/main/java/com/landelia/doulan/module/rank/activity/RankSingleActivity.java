/*
 * Shows the general ranking boards as fragment pages in a ConvenientBanner under a RankTopView
 * bar. After creation it asks RankTopHelper for the top list. The answer arrives as a RankTopData
 * event on the main thread and is filtered to the types in RANK_TYPES. The filtered list then
 * feeds both the top bar and initRankBanner, which builds one page per remaining item. Swiping
 * selects the matching top item, and an ItemSelectData event from a top-item click moves the
 * pager, both using the same position. EventBus registration spans onCreate to onDestroy.
 */
package com.landelia.doulan.module.rank.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.rank.fragment.day.DayRankFragment;
import com.landelia.doulan.module.rank.fragment.game.GameRankFragment;
import com.landelia.doulan.module.rank.fragment.gift.GiftRankFragment;
import com.landelia.doulan.module.rank.fragment.month.MonthRankFragment;
import com.landelia.doulan.module.rank.fragment.online.OnlineRankFragment;
import com.landelia.doulan.module.rank.fragment.total.TotalRankFragment;
import com.landelia.doulan.module.rank.fragment.tuhao.TuHaoRankFragment;
import com.landelia.doulan.module.rank.fragment.week.WeekRankFragment;
import com.landelia.doulan.module.rank.fragment.zhubo.ZhuBoRankFragment;
import com.landelia.doulan.module.rank.topview.ItemSelectData;
import com.landelia.doulan.module.rank.topview.RankTopData;
import com.landelia.doulan.module.rank.topview.RankTopHelper;
import com.landelia.doulan.module.rank.topview.RankTopView;
import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
// 榜单界面
public class RankSingleActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ImageView iv_back;

    // 顶部
    private RankTopHelper rankTopListHelper;
    private RankTopView rankTopView;
    private ArrayList<BaseFragment> mFragments;
    private RankBannerAdapter mAdapter;
    private int mIndex;

    private ConvenientBanner cb_rank;

    // Top item types that have a page in initRankBanner.
    private static final List<String> RANK_TYPES = Arrays.asList(
            "day", "week", "month", "total", "tatal", "zhubo", "tuhao", "game", "gift", "online");

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_single);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate so the subscriber already exists for anything
        // super.onCreate triggers, since the top list only comes back as an event.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rankTopView = (RankTopView) findViewById(R.id.rankTopView);
        cb_rank = (ConvenientBanner) findViewById(R.id.cb_rank);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        cb_rank.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        rankTopView.selectItem(position);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 查询top list
    private void queryTopList() {
        if (rankTopListHelper == null) {
            // The helper is created once and reused; this screen calls queryTopList, not the clan
            // query used by JiaZuRankActivity.
            rankTopListHelper = new RankTopHelper(getApplication(), this);
        }
        rankTopListHelper.queryTopList();
    }

    // 获取到了顶部list数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RankTopData topData) {
        // Only items with a page are shown, so top-bar positions match page indexes.
        ArrayList<RankTopItem> items = new ArrayList<>();
        // An item with a null type is dropped too, since contains(null) finds no match in this
        // list. For example, [day, foo, week(selected)] becomes [day, week(selected)], so week
        // sits at position 1 in both the bar and the pager.
        for (RankTopItem item : topData.items) {
            if (RANK_TYPES.contains(item.type)) {
                items.add(item);
            }
        }
        rankTopView.setData(this, items);
        initRankBanner(items);
    }

    // 点选了顶部的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {
        cb_rank.setCurrentItem(data.position);
    }

    private void initRankBanner(ArrayList<RankTopItem> top) {
        // The list is created once and only appended to, so a second top-list event adds its pages
        // after the first set.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        for (int i = 0; i < top.size(); i++) {
            RankTopItem rankTopItem = top.get(i);
            BaseFragment typeItem;
            if (rankTopItem.selected) {
                // The loop index works as the page index only because every item reaching here
                // passed the RANK_TYPES filter and adds exactly one page; both spellings of the
                // total type map to the same page. RANK_TYPES and the branches below must
                // therefore list the same types. If several items are selected, the last one wins.
                mIndex = i;
            }
            if ("day".equals(rankTopItem.type)) {
                // 日榜
                typeItem = new DayRankFragment();
                // Unlike the clan screen, fragments here get no arguments.
                mFragments.add(typeItem);
            } else if ("week".equals(rankTopItem.type)) {
                // 周榜
                typeItem = new WeekRankFragment();
                mFragments.add(typeItem);
            } else if ("month".equals(rankTopItem.type)) {
                // 月榜
                typeItem = new MonthRankFragment();
                mFragments.add(typeItem);
            } else if ("total".equals(rankTopItem.type) || "tatal".equals(rankTopItem.type)) {
                // 总榜
                typeItem = new TotalRankFragment();
                mFragments.add(typeItem);
            } else if ("zhubo".equals(rankTopItem.type)) {
                // 主播榜
                typeItem = new ZhuBoRankFragment();
                mFragments.add(typeItem);
            } else if ("tuhao".equals(rankTopItem.type)) {
                // 土豪榜
                typeItem = new TuHaoRankFragment();
                mFragments.add(typeItem);
            } else if ("game".equals(rankTopItem.type)) {
                // 游戏榜
                typeItem = new GameRankFragment();
                mFragments.add(typeItem);
            } else if ("gift".equals(rankTopItem.type)) {
                // 礼物榜
                typeItem = new GiftRankFragment();
                mFragments.add(typeItem);
            } else if ("online".equals(rankTopItem.type)) {
                // 在线榜
                typeItem = new OnlineRankFragment();
                mFragments.add(typeItem);
            }
        }

        // A new adapter is set on each call, built over the whole accumulated list.
        mAdapter = new RankBannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_rank.setAdapter(mAdapter);
        // Keeps one neighbouring page on each side alive.
        cb_rank.getViewPager().setOffscreenPageLimit(1);
        // With no selected item, mIndex keeps its previous value, which is 0 on the first call.
        cb_rank.setCurrentItem(mIndex);
    }

    // Required by the interface; only onPageSelected is used.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Adds nothing to BaseBannerFragmentAdapter beyond fixing the page type to BaseFragment.
    private class RankBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public RankBannerAdapter(Context applicationContext, FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(applicationContext, fm, fragments);
        }

    }
}
