/*
 * Shows the ranking boards for one clan as fragment pages in a ConvenientBanner under a
 * RankTopView bar; the clan id arrives in the CLANID intent extra. After creation it asks
 * RankTopHelper for the clan's top list. The result comes back as a RankTopData event on the main
 * thread, which fills the top bar and builds one page per recognized board type, each page given
 * the clan id. The bar and the pager stay in step both ways: swiping a page selects the matching
 * top item, and an ItemSelectData event from a top-item click moves the pager. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.landelia.doulan.module.rank.activity;

import android.content.Context;
import android.content.Intent;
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
import com.landelia.doulan.module.rank.fragment.month.MonthRankFragment;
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

@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
// 榜单界面

public class JiaZuRankActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ImageView iv_back;

    private String mClanId;

    // 顶部
    private RankTopHelper rankTopListHelper;
    private RankTopView rankTopView;
    private ArrayList<BaseFragment> mFragments;
    private RankBannerAdapter mAdapter;
    private int mIndex;

    private ConvenientBanner cb_rank;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_single);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // The clan id is read before the pages are built, because initRankBanner copies it into
        // every fragment's arguments; without the extra it stays null.
        mClanId = intent.getStringExtra("CLANID");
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
        // Keeps the top bar's highlight on the page the user swiped to.
        rankTopView.selectItem(position);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 查询top list
    private void queryTopList() {
        // The helper is created on first use and reused for later queries.
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankTopHelper(getApplication(), this);
        }
        rankTopListHelper.queryClanTopList();
    }

    // 获取到了顶部list数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RankTopData topData) {
        rankTopView.setData(this, topData.items);
        initRankBanner(topData.items);
    }

    // 点选了顶部的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {
        cb_rank.setCurrentItem(data.position);
    }

    private void initRankBanner(ArrayList<RankTopItem> top) {
        // The list is created once and only appended to here, so each call adds its pages after
        // any pages already present.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        for (int i = 0; i < top.size(); i++) {
            RankTopItem rankTopItem = top.get(i);
            BaseFragment typeItem;
            if (rankTopItem.selected) {
                // Records the page index. For example, with [day, week(selected), month], mIndex
                // is 1 and the week page opens.
                mIndex = mFragments.size();
            }
            // Each item gets its own Bundle, so no two fragments share one arguments object.
            Bundle bundle = new Bundle();
            bundle.putString("CLANID", mClanId);
            // Types are compared as exact literal strings, and an item matching no branch adds no
            // page. Because mIndex is taken before this check, a selected unmatched item points at
            // the slot the next matched item fills. For example, with [day, x(selected), week],
            // mIndex is 1 and the week page opens.
            if ("day".equals(rankTopItem.type)) {
                // 日榜
                typeItem = new DayRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            } else if ("week".equals(rankTopItem.type)) {
                // 周榜
                typeItem = new WeekRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            } else if ("month".equals(rankTopItem.type)) {
                // 月榜
                typeItem = new MonthRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            } else if ("tatal".equals(rankTopItem.type)) {
                // 总榜
                typeItem = new TotalRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            } else if ("zhubo".equals(rankTopItem.type)) {
                // 主播榜
                typeItem = new ZhuBoRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            } else if ("tuhao".equals(rankTopItem.type)) {
                // 土豪榜
                typeItem = new TuHaoRankFragment();
                typeItem.setArguments(bundle);
                mFragments.add(typeItem);
            }
        }

        // A new adapter is set on every call, built over the whole accumulated fragment list.
        mAdapter = new RankBannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_rank.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive.
        cb_rank.getViewPager().setOffscreenPageLimit(1);
        // Opens the selected board; if no item was selected, mIndex keeps its previous value,
        // which is 0 on the first call.
        cb_rank.setCurrentItem(mIndex);
    }

    // Only page selection is used; the scroll and scroll-state callbacks exist for the interface
    // and are left empty.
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
