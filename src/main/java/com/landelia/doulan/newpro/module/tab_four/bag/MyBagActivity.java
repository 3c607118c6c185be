/*
 * Hosts a two-page pager of bag lists under two text tabs, with the car-list fragment at page 0
 * and the number-list fragment at page 1. Tab clicks move the pager, and page changes recolour the
 * tabs. As a result, the dark colour (color_333333) marks the tab of the visible page and the grey
 * one (color_999999) marks the other. The views looked up in onFindView are the shared state read
 * by listener setup, click handling and adapter setup, so they must be found before those hooks
 * run.
 */
package com.landelia.doulan.newpro.module.tab_four.bag;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.bag.fragment.MyBagCarFragment;
import com.landelia.doulan.newpro.module.tab_four.bag.fragment.MyBagNumberFragment;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

public class MyBagActivity extends BaseTitleActivity {


    View leftRL;
    /**
     * tv_tab selects page 0 and tv_tab1 selects page 1; both onClick and the page-change listener
     * keep their text colours in step with the pager.
     */
    TextView tv_tab, tv_tab1;
    /**
     * Pager holding the two bag fragments; its page index is the item's index in the list built in
     * onInitViews.
     */
    ConvenientBanner cb_shop;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybag);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        leftRL = findViewById(R.id.leftRL);
        tv_tab = (TextView) findViewById(R.id.tv_tab);
        tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
        cb_shop = (ConvenientBanner) findViewById(R.id.cb_shop);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Passing this sends all three clicks to onClick below, which tells them apart by view id.
        leftRL.setOnClickListener(this);
        tv_tab.setOnClickListener(this);
        tv_tab1.setOnClickListener(this);

        cb_shop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 highlights the first tab. Any other position highlights the second,
                // and with the two pages added in onInitViews that means page 1.
                if (position == 0) {
                    tv_tab.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_333333));
                    tv_tab1.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_999999));
                }
                else {
                    tv_tab.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_999999));
                    tv_tab1.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_333333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftRL:
                finish();
                break;

            case R.id.tv_tab:
                //坐骑
                tv_tab.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_333333));
                tv_tab1.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_999999));
              // Index 0 is the MyBagCarFragment page, matching its position in beanList.
              cb_shop.setCurrentItem(0);
                break;
            case R.id.tv_tab1:
                //靓号
                tv_tab.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_999999));
                tv_tab1.setTextColor(ContextCompat.getColor(MyBagActivity.this, R.color.color_333333));
                // Index 1 is the MyBagNumberFragment page.
                cb_shop.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // List order fixes the page index, car list at 0 and number list at 1, and both onClick
        // and onPageSelected depend on that order.
        ArrayList<BaseFragment> beanList = new ArrayList<>();
        beanList.add(new MyBagCarFragment());
        beanList.add(new MyBagNumberFragment());
        cb_shop.setPageAdapter(new BagPagerAdapter(this, getSupportFragmentManager(), beanList));

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Adds nothing to the base adapter; it only fixes the item type to BaseFragment and passes the
     * context, fragment manager and list through.
     */
    private class BagPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {
        public BagPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> beanList) {
            super(context, fm, beanList);
        }
    }

}
