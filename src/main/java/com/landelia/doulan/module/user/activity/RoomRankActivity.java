/*
 * Shows room rankings as a RankTopView header above a swipeable ConvenientBanner with one page per
 * top item. On create it asks RankTopHelper for the item list. The answer arrives as a RankTopData
 * event, which fills the header and builds one RoomNewRankFragment per item for the user id from
 * the intent. The header and banner are kept in step both ways: a swiped page selects the matching
 * header item, and an ItemSelectData event moves the banner. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.landelia.doulan.module.user.activity;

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
import com.landelia.doulan.module.rank.fragment.newromm.RoomNewRankFragment;
import com.landelia.doulan.module.rank.topview.ItemSelectData;
import com.landelia.doulan.module.rank.topview.RankTopData;
import com.landelia.doulan.module.rank.topview.RankTopView;
import com.landelia.doulan.module.rank.topview.RankTopHelper;
import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRankActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private RoomRankPagerAdapter mAdapter;

    private ImageView iv_back;

    private RankTopView rankTopView;

    private ConvenientBanner cb_rank;
    private ArrayList<BaseFragment> mFragments;

    private RankTopHelper rankTopListHelper;

    /**
     * User id from the intent's USERID extra, handed to every rank fragment. It is null when the
     * extra is absent.
     */
    private String mUserid;
    private boolean hideTotal;
    /**
     * Index of the page to open first, taken from the last item flagged selected.
     */
    private int mIndex;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_rank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUserid = intent.getStringExtra("USERID");
        // HIDETOTALRANK defaults to false when the extra is missing.
        hideTotal = intent.getBooleanExtra("HIDETOTALRANK", false);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        //查请求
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping the banner moves the header selection to the same index, so page i always matches
     * item i.
     */
    @Override
    public void onPageSelected(int position) {
        rankTopView.selectItem(position);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The helper is made once and reused; it is given this activity as well as the application.
     */
    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankTopHelper(this.getApplication(), this);
        }
        rankTopListHelper.requestTopList();
    }

    /**
     * The same item list drives both views in the same order, so header item i and page i refer to
     * the same entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RankTopData data) {
        rankTopView.setData(this, data.items, true);
        initRankBanner(data.items);
    }

    /**
     * An ItemSelectData event carries a position, and the banner moves to that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {
        cb_rank.setCurrentItem(data.position);
    }

    /**
     * Builds one fragment per item and opens on the selected one. Example: items A, B (selected),
     * C give three fragments and mIndex 1, so the banner starts on B. If no item is selected,
     * mIndex keeps its previous value, which is 0 on first use. Fragments are appended to
     * mFragments, and that list is created only once.
     */
    private void initRankBanner(ArrayList<RankTopItem> list) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).selected) {
                mIndex = i;
            }
            RoomNewRankFragment fragment = new RoomNewRankFragment(mUserid);
            mFragments.add(fragment);
        }
        mAdapter = new RoomRankPagerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_rank.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring ranking pages are
        // not rebuilt on every swipe.
        cb_rank.getViewPager().setOffscreenPageLimit(1);
        cb_rank.setCurrentItem(mIndex);
    }

    /**
     * Adds no behaviour of its own; it binds BaseBannerFragmentAdapter to BaseFragment pages.
     */
    private class RoomRankPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public RoomRankPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> list) {
            super(context, fm, list);
        }
    }


}
