/*
 * Shows a shop screen with a row of tabs above a swipeable pager of fragments, both built from one
 * event-bus reply. afterOnCreate starts the top-list query through TopListHelper, and the
 * ShopTopData reply arrives in onGetTopList. That method keeps only "zuojia" and "lianghao"
 * entries, binds them to ShopTopView and builds one fragment per entry, so tab positions and page
 * positions match. Tabs and pages stay in sync in both directions: a tab click arrives as an
 * ItemSelectData event and moves the pager, and a page change calls selectItem on the tab view.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.topview.ItemSelectData;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.topview.ShopTopData;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.topview.ShopTopView;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.topview.TopListHelper;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.LiangHaoFragment;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.ZuoJiaFragment;
import com.landelia.doulan.pojo.shop.top.ShopTopItem;

import java.util.ArrayList;

import lib.util.StringUtil;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSingleActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ConvenientBanner cb_shop;
    private ImageView iv_back;
    private ShopTopView shopTopView;

    private ShopBannerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Page to open first. -1 means no page was chosen, so initHomeBanner may take the first item
     * flagged as selected.
     */
    private int mIndex = -1;
    private TextView tv_title;
    private String mTitle;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_single);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate puts the subscribers in place before the top-list
        // query can post its reply.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent startIntent) {
        super.onGetIntent(startIntent);
        // getIntExtra returns 0 when the extra is missing, so mIndex only stays -1 if the caller
        // passes -1 explicitly. For example, with no extra the first page opens even if a later
        // item is flagged selected.
        mIndex = startIntent.getIntExtra("SHOPINDEX",0);
        mTitle = startIntent.getStringExtra("TITLE");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        shopTopView = (ShopTopView)findViewById(R.id.shopTopView);
        cb_shop = (ConvenientBanner)findViewById(R.id.cb_shop);
        tv_title = (TextView)findViewById(R.id.tv_title);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The layout's own title stays unless the intent supplied a non-empty one.
        if(!StringUtil.isEmpty(mTitle))tv_title.setText(mTitle);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        cb_shop.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.iv_back){
            finish();
        }
    }

    private TopListHelper homeTopListHelper;

    private class ShopBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public ShopBannerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> bannerList) {
            super(context, fm, bannerList);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping pages updates the tab highlight, and ShopTopView scrolls itself when it has more
        // than four tabs.
        shopTopView.selectItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void queryTopList() {
        // The helper is created once and reused for any later query.
        if (homeTopListHelper == null) homeTopListHelper = new TopListHelper(getApplication(), this);
        homeTopListHelper.queryTopList();
    }

    /**
     * 顶部列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(ShopTopData mTopData) {
        // Only these two types have fragments in initHomeBanner. Filtering the list here keeps the
        // tab list and the page list the same length and in the same order.
        ArrayList<ShopTopItem> items = new ArrayList<ShopTopItem>();
        for (ShopTopItem item : mTopData.items) {
            if ("zuojia".equals(item.type) || "lianghao".equals(item.type)) items.add(item);
        }
        shopTopView.bind(this, items);
        initHomeBanner(items);
    }

    /**
     * 顶部列表点击
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData selectData) {
        // Moving the pager also fires onPageSelected, which calls selectItem again with the same
        // position.
        cb_shop.setCurrentItem(selectData.position);
    }

    private void initHomeBanner(ArrayList<ShopTopItem> homeTop) {
        // 添加子界面
        if (mFragments == null) mFragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < homeTop.size(); i++) {
            ShopTopItem item = homeTop.get(i);
            // An index from the intent takes precedence; the selected flag is only used when
            // mIndex is still -1.
            if (mIndex == -1 && item.selected) {
                mIndex = i;
            }
            // Only "zuojia" and "lianghao" types get a page; onGetTopList passes only those
            // types, so the page count matches the tab count.
            if ("zuojia".equals(item.type)) {
                ZuoJiaFragment fragment = new ZuoJiaFragment();
                mFragments.add(fragment);
            } else if ("lianghao".equals(item.type)) {
                LiangHaoFragment fragment = new LiangHaoFragment();
                mFragments.add(fragment);
            }
        }
        mAdapter = new ShopBannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_shop.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive while swiping between the
        // fragments.
        cb_shop.getViewPager().setOffscreenPageLimit(1);
        cb_shop.setCurrentItem(mIndex);
    }
}
