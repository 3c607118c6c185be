/*
 * Shows the rank home screen: a row of category tabs above a swipeable pager that holds one
 * ranking fragment per category. On creation the fragment registers with EventBus and asks
 * RankTopHelper to load the categories. The result comes back as a RankTopData event on the main
 * thread. onGetTopList then fills the tab view and builds the pager pages from the same item list.
 * From then on, a swipe reports its page to the tab view through onPageSelected, and a tab click
 * arrives as an ItemSelectData event that moves the pager, so each control keeps the other in
 * step.
 */
package com.landelia.doulan.module.rank.fragment.home;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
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

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own page-change listener for the banner, so that swipes can drive the tab selection.
 */
@SuppressWarnings("unused")
public class RankFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    //////////////////////// 自定义变量////////////////////////
    //顶部分类标签
    private RankTopView rankTopView;
    //轮播
    private ConvenientBanner cb_rank;
    //轮播适配器
    private RankBannerAdapter mAdapter;
    //榜单Fragment
    private ArrayList<BaseFragment> mFragments;
    //默认的页面位置
    private int mIndex;
    //主列表接口帮助类
    private RankTopHelper rankTopListHelper;

    ////////////////////////常用方法////////////////////////

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_homerank);
    }


    /**
     * The category list reaches this fragment only as a RankTopData event, so registration must
     * come before the load that afterOnCreate starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //添加这个页面，在使用EventBus之前
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the category load; the data arrives later in onGetTopList.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        //查找控件
        rankTopView = (RankTopView) findViewById(R.id.rankTopView);
        cb_rank = (ConvenientBanner) findViewById(R.id.cb_rank);
    }


    /**
     * Only the final page selection is used; the other two listener callbacks are left empty.
     */
    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        //设置控件监听事件
        cb_rank.setOnPageChangeListener(this);
    }

    /**
     * The page index is passed on as the tab index with no mapping, so the two line up only when
     * every category item produced a page in initRankBanner.
     */
    @Override
    public void onPageSelected(int position) {
        rankTopView.selectItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Unregisters before super.onDestroy so no event is delivered to a fragment that is being torn
     * down; this pairs with the registration in onCreate.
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
        // The helper is created lazily and reused on later calls.
        if (rankTopListHelper == null)
            rankTopListHelper = new RankTopHelper(getActivity()
                    .getApplication(), getActivity());
        rankTopListHelper.load();
    }

    /**
     * 主页分类结果
     *
     * @param rankTopData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RankTopData rankTopData) {
        // The MAIN thread mode lets this handler touch views directly.
        rankTopView.setData(getActivity(), rankTopData.items);
        //加载轮播
        initRankBanner(rankTopData.items);
    }

    /**
     * 顶部item点击
     *
     * @param selectData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData selectData) {
        // Moves the pager to the position of the clicked tab.
        cb_rank.setCurrentItem(selectData.position);
    }

    //////////////////////// 独有方法////////////////////////

    /**
     * 加载轮播
     */
    private void initRankBanner(ArrayList<RankTopItem> tops) {
        // The list is created once and only ever appended to.
        if (mFragments == null)
            mFragments = new ArrayList<BaseFragment>();
        BaseFragment fragment;
        // Each recognised type adds one page, in list order. For example, items [day, week
        // (selected), unknown] give the pages Day and Week and set mIndex to 1, while the unknown
        // type adds no page.
        for (int i = 0; i < tops.size(); i++) {
            RankTopItem topItem = tops.get(i);
            // If several items are marked selected, the last one wins, because each match
            // overwrites mIndex.
            if (topItem.selected)
                mIndex = i;
            if ("day".equals(topItem.type)) {
                fragment = new DayRankFragment();
                mFragments.add(fragment);
            } else if ("week".equals(topItem.type)) {
                fragment = new WeekRankFragment();
                mFragments.add(fragment);
            } else if ("month".equals(topItem.type)) {
                fragment = new MonthRankFragment();
                mFragments.add(fragment);
            } else if ("tatal".equals(topItem.type)) {
                fragment = new TotalRankFragment();
                mFragments.add(fragment);
            }
            //贡献总榜主播榜
            else if ("zhubo".equals(topItem.type)) {
                fragment = new ZhuBoRankFragment();
                mFragments.add(fragment);
            }
            //贡献总榜土豪榜
            else if ("tuhao".equals(topItem.type)) {
                fragment = new TuHaoRankFragment();
                mFragments.add(fragment);
            } else if ("game".equals(topItem.type)) {
                fragment = new GameRankFragment();
                mFragments.add(fragment);
            }
            //礼物魅力榜
            else if ("gift".equals(topItem.type)) {
                fragment = new GiftRankFragment();
                mFragments.add(fragment);
            }
            //在线时长榜
            else if ("online".equals(topItem.type)) {
                fragment = new OnlineRankFragment();
                mFragments.add(fragment);
            }
        }
        //适配器
        mAdapter = new RankBannerAdapter(getActivity(), getChildFragmentManager(), mFragments);
        cb_rank.setAdapter(mAdapter);
        // Keeps one neighbouring page on each side alive, so their fragments are not rebuilt on
        // every swipe.
        cb_rank.getViewPager().setOffscreenPageLimit(1);
        // The current item is set after the adapter, so that the position refers to pages that
        // already exist.
        cb_rank.setCurrentItem(mIndex);
    }


    ////////////////////////内含类////////////////////////

    /**
     * 榜单适配
     */
    private class RankBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        /**
         * Adds nothing of its own; it only hands the page list to the base banner adapter.
         */
        public RankBannerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> list) {
            super(context, fm, list);
        }

    }

}
