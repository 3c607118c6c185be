package com.landelia.doulan.module.dynamic.activity;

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
import com.landelia.doulan.application.activity.BaseMainWithTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.dynamic.activity.pop.MorePopup;
import com.landelia.doulan.module.dynamic.topview.DynamicTopData;
import com.landelia.doulan.module.dynamic.topview.DynamicTopHelper;
import com.landelia.doulan.module.dynamic.topview.DynamicTopView;
import com.landelia.doulan.module.dynamic.topview.DynamicTopView_B;
import com.landelia.doulan.module.dynamic.topview.ItemSelectData;
import com.landelia.doulan.module.main.bottom.MainBottomView;
import com.landelia.doulan.module.main.bottom.MainBottomView_B;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.newpro.module.dynamic.fragment.DynamicFragment;
import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;
import com.landelia.doulan.widget.pop.ReportEvent;

import java.util.ArrayList;

import lib.util.ListUtil;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dynamic tab screen: a top strip of tabs drives a banner pager of fragments, and both the A and B
 * bottom and top views are optional in the layout, so each is null-checked.
 */
public class DynamicMainActivity extends BaseMainWithTitleActivity implements ViewPager.OnPageChangeListener {
    private ImageView iv_publish, iv_more, iv_befriendmore;
    private TextView tv_msg_count;
    private MainBottomView mainBottomView;
    private MainBottomView_B mainBottomView_B;
    private DynamicTopView dynamicTopView;
    private DynamicTopView_B dynamicTopView_B;
    private ConvenientBanner cb_home;
    private ArrayList<BaseFragment> mFragments;
    private DynamicBannerAdapter mAdapter;
    private int mIndex;
    DynamicFragment dynamicFragment;
    private MorePopup mMorePop;
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_main);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

        mainBottomView = (MainBottomView) findViewById(R.id.mainBottom);
        mainBottomView_B = (MainBottomView_B) findViewById(R.id.mainBottom_B);
        dynamicTopView = (DynamicTopView)findViewById(R.id.dynamicTopView);
        dynamicTopView_B = (DynamicTopView_B) findViewById(R.id.dynamicTopView_B);
        cb_home = (ConvenientBanner) findViewById(R.id.cb_home);
        tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
        iv_publish = (ImageView) findViewById(R.id.iv_publish);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_befriendmore = (ImageView) findViewById(R.id.iv_befriendmore);
        view_pop_bg = findViewById(R.id.view_pop_bg);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (mainBottomView!=null){
            mainBottomView.init(getApplication(),this);
            // Index 1 marks this screen as the second bottom tab.
            mainBottomView.setSelectedTab(1);
        }
        if (mainBottomView_B != null){
            mainBottomView_B.init(getApplication(),this);
            mainBottomView_B.setSelectedTab(1);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (mainBottomView!=null){
            mainBottomView.setListener();
        }
        if (mainBottomView_B!=null){
            mainBottomView_B.setListener();
        }
        // Registers this activity as the page-change listener so the top strip follows swipes.
        cb_home.setOnPageChangeListener(this);
        if (iv_publish != null){
            iv_publish.setOnClickListener(this);
        }
        if (iv_more != null){
            iv_more.setOnClickListener(this);
        }
        if (iv_befriendmore != null){
            iv_befriendmore.setOnClickListener(this);
        }
    }
    private View view_pop_bg;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_more://更多
                showMorePop();

                break;
            case R.id.iv_befriendmore://交友更多
                ActivityRouter.build("FILTERUSERACTIVITY").navigate(this,  null );
                break;
            case R.id.iv_publish://发表动态

                Intent publishIntent = new Intent();
                ActivityRouter.build("PLUSFUNCTIONACTIVITY").navigate(this,publishIntent );
                overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (dynamicTopView!=null){
            // Keeps the top strip selection in step with the swiped page.
            dynamicTopView.selectItem(position);
        }
        if (dynamicTopView_B!=null){
            dynamicTopView_B.selectItem(position);
        }
        if (iv_befriendmore != null){
            if (!ListUtil.isEmpty(mFragments)){
                // mFragments.get needs position below the fragment count; an empty list skips the
                // lookup.
                BaseFragment baseFragment = mFragments.get(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    protected void onResumed() {
        super.onResumed();
        // Requery on every resume so the badge reflects messages read elsewhere.
        MessageHelper.queryTotalUnRead();//更新全部未读数量
    }

    /**
     * 未读消息总数变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData item) {
        if (tv_msg_count != null){
            // Zero or negative hides the badge but keeps its space, since INVISIBLE is used rather
            // than GONE.
            if (item.unread>0){
                tv_msg_count.setText(String.valueOf(item.unread));
                tv_msg_count.setVisibility(View.VISIBLE);
            }else {
                tv_msg_count.setVisibility(View.INVISIBLE);
            }
        }
        if (mainBottomView!=null){
            mainBottomView.setMsgUnRead(item.unread);
        }
        if (mainBottomView_B!=null){
            mainBottomView_B.setMsgUnRead(item.unread);
        }
    }


    private DynamicTopHelper homeTopListHelper;

    private void queryTopList(){
        // The helper is created once and reused on later queries.
        if (homeTopListHelper == null){
            homeTopListHelper = new DynamicTopHelper(getApplication(),this);
        }
        homeTopListHelper.queryTopList();
    }

    /**
     * 请求完数据
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(DynamicTopData status) {
        if (dynamicTopView!=null){
            dynamicTopView.setData(this, status.items);
        }
        if (dynamicTopView_B!=null){
            dynamicTopView_B.setData(this, status.items);
        }
        // Fragments are built from the same list the top views show, so tab positions match pager
        // positions.
        initHomeBanner(status.items);
    }
    /**
     * 点击了某项
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData status) {
        // Assumes status.position is within the pager's range.
        cb_home.setCurrentItem(status.position);
    }



    /**
     * 举报pop是否显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPopIsShow(ReportEvent item) {
        if (item != null && item.isShow){
            // view_pop_bg is read without a null check here, unlike in showMorePop.
            view_pop_bg.setVisibility(View.VISIBLE);
        }else{
            view_pop_bg.setVisibility(View.INVISIBLE);
        }
    }

    private void initHomeBanner(ArrayList<DynamicTopItem> topItems) {
        // The list is reused and never cleared, so a second top-list result appends more
        // fragments.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        for (int i = 0; i < topItems.size(); i++) {
            DynamicTopItem topItem = topItems.get(i);
            // The last selected item wins; with none selected mIndex keeps its earlier value,
            // initially 0.
            if (topItem.selected){
                mIndex = i;
            }
            //添加frament
            if ("normal_change".equals(topItem.type)){
                //普通切换组件
                Log("dyn8");
                dynamicFragment = new DynamicFragment();
                mFragments.add(dynamicFragment);

            }

        }


        mAdapter = new DynamicBannerAdapter(this,getSupportFragmentManager(),mFragments);
        cb_home.setAdapter(mAdapter);
        // Keeps one page on each side alive while swiping.
        cb_home.getViewPager().setOffscreenPageLimit(1);
        cb_home.setCurrentItem(mIndex);
    }
    private class DynamicBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment>{

        public DynamicBannerAdapter(Context mContext, FragmentManager fm, ArrayList<BaseFragment> data) {
            super(mContext, fm, data);
        }
    }
    private void showMorePop(){
        // The popup and its listener are built once and reused.
        if (mMorePop == null){
            mMorePop = new MorePopup(this);

            mMorePop.setListener(new MorePopup.MorePopupListener(){
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (view_pop_bg != null){
                        view_pop_bg.setVisibility(View.INVISIBLE);
                    }
                }
                @Override
                public void onPic() {
                    super.onPic();
                    // Filter choices go only to the last created DynamicFragment; nothing happens
                    // if none was made.
                    if (dynamicFragment!=null){
                        dynamicFragment.changePic();
                    }
                }

                @Override
                public void onVideo() {
                    super.onVideo();
                    if (dynamicFragment!=null){
                        dynamicFragment.changeVideo();
                    }
                }

                @Override
                public void onAll() {
                    super.onAll();
                    if (dynamicFragment!=null){
                        dynamicFragment.changeAll();
                    }
                }
            });

        }
        mMorePop.show(iv_more);
        if (view_pop_bg != null){
            // Dimming shows with the popup and is cleared in onDismiss.
            view_pop_bg.setVisibility(View.VISIBLE);
        }
    }
}
