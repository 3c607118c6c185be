/*
 * Shows the balance record screen as a swipeable pager of pages, with three text tabs above it and
 * a back button. The page list is not fixed: queryTopList asks RecordTopListHelper to load it, the
 * result arrives over EventBus as RecordTopData, and initHomeBanner turns each entry into a
 * fragment by its type. Tab taps, page swipes and ItemSelectData events all move the pager, and
 * selTab keeps the tab colours in step with the current page. The starting page comes from the
 * intent extra or, failing that, from the first entry flagged selected.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.personalfunc.balance.record.topview.ItemSelectData;
import com.landelia.doulan.module.personalfunc.balance.record.topview.RecordTopData;
import com.landelia.doulan.module.personalfunc.balance.record.topview.RecordTopListHelper;
import com.landelia.doulan.pojo.record.RecordTopItem;
import com.landelia.doulan.widget.fragment.web.WebFragment;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceRecordActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {
    private ConvenientBanner cb_home;
    private ArrayList<BaseFragment> mFragments;
    private RecordPagerAdapter mAdapter;
    private RecordTopListHelper homeTopListHelper;
    /**
     * Item position of the "hot" entry, or -1 until one has been built.
     */
    private int hotIndex = -1;

    private ImageView iv_back;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;

    /**
     * Page to open; -1 means none was asked for, and initHomeBanner then picks it from the loaded
     * entries.
     */
    private int mIndex;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balancerecord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the RecordTopData and ItemSelectData handlers are in
        // place before any base-class creation step runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);

        mIndex = intent.getIntExtra("RECORDRECEIVEINDEX", -1);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_home = (ConvenientBanner) findViewById(R.id.cb_home);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab3 = (TextView) findViewById(R.id.tab3);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        cb_home.setOnPageChangeListener(this);
        iv_back.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab1:
                selTab(0);
                break;
            case R.id.tab2:
                selTab(1);
                break;
            case R.id.tab3:
                selTab(2);
                break;
        }
    }

    /**
     * Colours the chosen tab dark and the other two light, then moves the pager. An index outside
     * 0 to 2 leaves the colours unchanged but still moves the pager.
     */
    public void selTab(int index) {
        if (index == 0) {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tab2.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tab3.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else if (index == 1) {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tab2.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tab3.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else if (index == 2) {
            tab1.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tab2.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tab3.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }

        cb_home.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes come back through selTab so the tabs follow the page; selTab then sets the
        // current item to the page already shown.
        selTab(position);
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
        if (homeTopListHelper == null) {
            homeTopListHelper = new RecordTopListHelper(getApplication(), this);
        }

        homeTopListHelper.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(RecordTopData topData) {
        initHomeBanner(topData.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData itemSelectData) {
        cb_home.setCurrentItem(itemSelectData.position);
    }

    private void initHomeBanner(ArrayList<RecordTopItem> topItems) {
        // The list is created only once, so fragments built here are appended to any from an
        // earlier result.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // mIndex and hotIndex use positions in topItems. These match page positions only while
        // every entry has one of the four known types, because an entry of any other type adds no
        // page.
        for (int i = 0; i < topItems.size(); i++) {
            RecordTopItem item = topItems.get(i);

            // Only the first selected entry counts, and only when the intent gave no index.
            if (mIndex == -1 && item.selected) {
                mIndex = i;
            }
            // Entry types map to pages: "attention" to charge records, "hot" to the send list,
            // "near" to the receive list, and "webview" to a web page.
            if ("attention".equals(item.type)) {
                ChargeRecordFragment turnOverFragment = new ChargeRecordFragment();

                mFragments.add(turnOverFragment);
            } else if ("hot".equals(item.type)) {
                SendListFragment familyJoinFragment = new SendListFragment();

                mFragments.add(familyJoinFragment);
                hotIndex = i;
            } else if ("near".equals(item.type)) {
                ReceiveListFragment makeFriendsFragment = new ReceiveListFragment();

                mFragments.add(makeFriendsFragment);
            } else if ("webview".equals(item.type)) {
                BaseFragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                // The web page gets its URL with the cached user's token appended, built once when
                // the page list is made.
                bundle.putString("URL", UrlUtils.appendTokenParam(item.url, UserCache.getInstance().getCache().token));
                webFragment.setArguments(bundle);
                mFragments.add(webFragment);
            }
        }

        // The adapter is rebuilt on each result, around the shared fragment list.
        mAdapter = new RecordPagerAdapter(this, getSupportFragmentManager(), mFragments);

        cb_home.setAdapter(mAdapter);

        // keep every page in memory
        cb_home.getViewPager().setOffscreenPageLimit(mFragments.size());

        cb_home.setCurrentItem(mIndex);
    }

    /**
     * Adds nothing to BaseBannerFragmentAdapter; it serves the fragments in mFragments to the
     * banner's pager.
     */
    private class RecordPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {
        public RecordPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> mFragments) {
            super(context, fm, mFragments);
        }
    }
}
