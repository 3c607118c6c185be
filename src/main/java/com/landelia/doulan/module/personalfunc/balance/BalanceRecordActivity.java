/*
 * Shows a bill-details screen with three tabs over a paging banner. Creation asks
 * RecordTopListHelper to load the top list, and pages are built only when a RecordTopData event
 * reaches onGetTopList. That method creates one fragment per recognised item type, attaches the
 * fragments through a pager adapter and opens the initial page. Tab clicks and page changes both
 * pass through selectTab, which updates the tab highlight and moves the pager. The activity stays
 * subscribed to the EventBus from creation until destruction.
 */
package com.landelia.doulan.module.personalfunc.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.personalfunc.balance.record.ChargeRecordFragment;
import com.landelia.doulan.module.personalfunc.balance.record.ReceiveListFragment;
import com.landelia.doulan.module.personalfunc.balance.record.SendListFragment;
import com.landelia.doulan.module.personalfunc.balance.record.topview.ItemSelectData;
import com.landelia.doulan.module.personalfunc.balance.record.topview.RecordTopData;
import com.landelia.doulan.module.personalfunc.balance.record.topview.RecordTopListHelper;
import com.landelia.doulan.pojo.record.RecordTopItem;
import com.landelia.doulan.widget.fragment.web.WebFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 账单明细页面
 */
public class BalanceRecordActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ConvenientBanner banner;
    private ImageView backButton;
    private TextView titleView;
    private TextView tab1Text,tab2Text,tab3Text;
    private View tab1Indicator,tab2Indicator,tab3Indicator;

    private RecordTopListHelper topViewHelper;

    private ArrayList<BaseFragment> fragments;
    private RecordPagerAdapter pagerAdapter;
    //选中页面
    private int initialIndex, hotIndex = -1;

    /**
     * Opens the screen without the index extra, so the initial page comes from the selected flag
     * in the loaded items.
     */
    public static void start(Context context){
        Intent i = new Intent(context,BalanceRecordActivity.class);
        context.startActivity(i);
    }
    @Override
    protected void afterOnCreate(Bundle bundle) {
        initTopView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate so the subscribers are in place before any work
        // the base creation starts; onDestroy unregisters them to end delivery.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle bundle) {
        banner = findViewById(R.id.cb_home);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("账单明细");
        tab1Text = findViewById(R.id.tab1);
        tab2Text = findViewById(R.id.tab2);
        tab3Text = findViewById(R.id.tab3);
        tab1Indicator = findViewById(R.id.v_tab1);
        tab2Indicator = findViewById(R.id.v_tab2);
        tab3Indicator = findViewById(R.id.v_tab3);

    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // If the extra is missing, the default -1 lets setupPages fall back to the first item
        // flagged as selected.
        initialIndex = intent.getIntExtra("RECORDRECEIVEINDEX", -1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RecordTopData data){
        setupPages(data.items);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float Offset, int OffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.activity_balancerecord);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle bundle) {
        super.onSetListener(bundle);
        // Page changes from swipes reach onPageSelected, which keeps the tab highlight in step
        // with the visible page.
        banner.setOnPageChangeListener(this);

        //返回按钮
        backButton.setOnClickListener(this);

        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data){
        banner.setCurrentItem(data.position);
    }

    /**
     * Builds one page per item of a recognised type: attention creates a ChargeRecordFragment, hot
     * a SendListFragment, near a ReceiveListFragment, and webview a WebFragment for the item's URL
     * with the user's token appended. Other types add no page. The fragment list is appended to,
     * not replaced. Example: items [attention, hot (selected), near] with no extra give three
     * pages, initialIndex 1 and hotIndex 1.
     */
    private void setupPages(ArrayList<RecordTopItem> items){
        if(fragments==null){
            fragments = new ArrayList<>();
        }

        RecordTopItem item;
        Fragment f;
        for(int i=0;i<items.size();i++){
            item = items.get(i);
            // Only the first selected item counts, because initialIndex is no longer -1 once it is
            // set. If no item is selected and no extra came, it stays -1.
            if(initialIndex==-1&&item.selected){
                initialIndex = i;
            }
            if("attention".equals(item.type)){
                f = new ChargeRecordFragment();
                fragments.add((BaseFragment) f);
            }
            else if("hot".equals(item.type)){
                f = new SendListFragment();
                fragments.add((BaseFragment) f);
                hotIndex = i;
            }
            else if("near".equals(item.type)){
                f = new ReceiveListFragment();
                fragments.add((BaseFragment) f);
            }
            else if("webview".equals(item.type)){
                f = new WebFragment();
                Bundle bundle = new Bundle();
                // The token is read from the current user cache at the moment the page is built.
                bundle.putString("URL", UrlUtils.appendTokenParam(item.url, UserCache.getInstance().getCache().token));
                f.setArguments(bundle);
                ((ArrayList) fragments).add(f);
            }

        }

        pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager(),fragments);
        banner.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every page's fragment alive instead of
        // recreating it on swipes.
        banner.getViewPager().setOffscreenPageLimit(fragments.size());
        banner.setCurrentItem(initialIndex);
    }

    private void initTopView(){
        if(topViewHelper==null){
            topViewHelper = new RecordTopListHelper(getApplication(),this);
        }
        topViewHelper.load();
    }

    private class RecordPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public RecordPagerAdapter(Context mContext, FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(mContext, fm, fragments);
        }

    }

    /**
     * Colours the chosen tab with color_333333 and the other two with color_666666, shows only the
     * chosen tab's indicator, then moves the pager. An index outside 0 to 2 changes no tab and
     * only moves the pager. The tab views must have been found before any call.
     */
    public void selectTab(int index){
        if(index==0){
            tab1Text.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            tab2Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            tab3Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));

            tab1Indicator.setVisibility(View.VISIBLE);
            tab2Indicator.setVisibility(View.GONE);
            tab3Indicator.setVisibility(View.GONE);
        }else if(index==1){
            tab1Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            tab2Text.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            tab3Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));

            tab1Indicator.setVisibility(View.GONE);
            tab2Indicator.setVisibility(View.VISIBLE);
            tab3Indicator.setVisibility(View.GONE);
        }else if(index==2){
            tab1Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            tab2Text.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            tab3Text.setTextColor(ContextCompat.getColor(this,R.color.color_333333));

            tab1Indicator.setVisibility(View.GONE);
            tab2Indicator.setVisibility(View.GONE);
            tab3Indicator.setVisibility(View.VISIBLE);
        }
        banner.setCurrentItem(index);
    }
}
