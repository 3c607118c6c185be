/*
 * Shows a screen with a bottom bar, a top item view and a swipeable pager of fragments.
 * afterOnCreate asks RankTopListHelper for the top items, and the result arrives as a
 * ContactsTopData event. That event fills the top view and then requests READ_CONTACTS; the
 * pager's fragments are built only when the permission is granted, and otherwise the screen
 * finishes. The top view and the pager stay in step both ways: a page change selects the matching
 * item, and an ItemSelectData event moves the pager. Unread totals are queried on resume and come
 * back as TotalUnReadData events for the bottom bar.
 */
package com.landelia.doulan.module.message.contacts;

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
import com.landelia.doulan.module.main.bottom.MainBottomView;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.module.message.contacts.fragment.contacts.ContactsFragment;
import com.landelia.doulan.module.message.contacts.fragment.tuijian.TuiJianFragment;
import com.landelia.doulan.module.message.contacts.topview.ContactsTopData;
import com.landelia.doulan.module.message.contacts.topview.ContactsTopView;
import com.landelia.doulan.module.message.contacts.topview.ItemSelectData;
import com.landelia.doulan.module.message.contacts.topview.RankTopListHelper;
import com.landelia.doulan.pojo.contacts.ContactsTopItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ContactsTopView contactsTopView;
    private ConvenientBanner cb_banner;
    private ImageView iv_back;
    private MainBottomView mainBottomView;

    private ContactsPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Index of the last item flagged selected, used as the starting page; it stays 0 when no item
     * is flagged.
     */
    private int mIndex;
    private RankTopListHelper rankTopListHelper;
    /**
     * Items from the latest ContactsTopData event, kept so the pages can be built once the
     * permission result arrives.
     */
    private ArrayList<ContactsTopItem> topItems;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate so the subscriber is in place before the base
        // class's creation steps run. It is removed again in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        mainBottomView = findViewById(R.id.mainBottom);
        iv_back = findViewById(R.id.iv_back);
        contactsTopView = findViewById(R.id.contactsTopView);
        cb_banner = findViewById(R.id.cb_banner);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The bottom bar is null-checked throughout, so the layout may leave it out.
        if (mainBottomView != null) {
            mainBottomView.init(getApplication(), this);
            mainBottomView.selectTab(2);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (mainBottomView != null) {
            mainBottomView.setListeners();
        }
        // iv_back and cb_banner are used without null checks, so the layout must contain them.
        iv_back.setOnClickListener(this);
        // Banner page changes drive the top view's selection through onPageSelected.
        cb_banner.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        contactsTopView.selectItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // The query result comes back through onTotalUnReadChanged.
        if (mainBottomView != null) {
            MessageHelper.queryTotalUnRead();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can update the bottom bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData event) {
        if (mainBottomView != null) {
            mainBottomView.setMsgUnRead(event.unread);
        }
    }

    private void queryTopList() {
        if (rankTopListHelper == null) {
            rankTopListHelper = new RankTopListHelper(getApplication(), this);
        }
        rankTopListHelper.query();
    }

    /**
     * Each ContactsTopData event refreshes the top view and requests the permission again, and the
     * pager is built only after that request is granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(ContactsTopData event) {
        contactsTopView.setData(this, event.items);
        topItems = event.items;
        requestPermission();
    }

    /**
     * The event's position is used directly as the pager index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {
        cb_banner.setCurrentItem(event.position);
    }

    private void initRankBanner(ArrayList<ContactsTopItem> items) {
        // mFragments is reused when it already exists, and new fragments are appended to it.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        ContactsTopItem curItem;
        for (int i = 0; i < items.size(); i++) {
            curItem = items.get(i);
            if (curItem.selected) {
                mIndex = i;
            }
            // Only items typed tuijian or contacts add a page. Page positions therefore match item
            // positions only while every item has one of these two types.
            if ("tuijian".equals(curItem.type)) {
                TuiJianFragment fragment = new TuiJianFragment();
                mFragments.add(fragment);
            } else if ("contacts".equals(curItem.type)) {
                ContactsFragment fragment = new ContactsFragment();
                mFragments.add(fragment);
            }
        }

        mAdapter = new ContactsPagerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_banner.setAdapter(mAdapter);

        // Keeps one page on each side of the current page alive.
        cb_banner.getViewPager().setOffscreenPageLimit(1);
        // mIndex is an item index and is used here as the page index.
        cb_banner.setCurrentItem(mIndex);
    }

    public void onPermissionOK() {
        initRankBanner(topItems);
    }


    private RxPermissions rxPermissions;

    private void requestPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The Observer's onNext receives the grant result; onError and onComplete do nothing.
        rxPermissions.request("android.permission.READ_CONTACTS").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                handlePermissionResult(granted);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handlePermissionResult(Boolean granted) {
                if (granted) {
                    onPermissionOK();
                } else {
                    // Refusing the permission closes the screen without building the pages.
                    finish();
                }
            }
        });
    }

    /**
     * Adds nothing to BaseBannerFragmentAdapter beyond fixing its item type to BaseFragment.
     */
    private class ContactsPagerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public ContactsPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> dataList) {
            super(context, fm, dataList);
        }
    }
}
