/*
 * Hosts a swipeable pager of message pages under a row of top tabs, with both kept in step through
 * the event bus. After creation it asks HomeTopListHelper for the tab list, and the answer arrives
 * as a MessageTopData event on the main thread. That handler binds the tabs and then builds one
 * fragment page per supported tab type. Swiping a page selects the matching tab in onPageSelected,
 * and tapping a tab arrives as ItemSelectData and moves the pager. onFindView must have run before
 * any MessageTopData event arrives, because the handler uses homeTopView and cb_home.
 */
package com.landelia.doulan.module.message.activity;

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
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.message.fragment.conversation.ConversationListFragment;
import com.landelia.doulan.module.message.fragment.focus.AttentionListFragment;
import com.landelia.doulan.module.message.fragment.friend.FriendListFragment;
import com.landelia.doulan.module.message.topview.HomeTopListHelper;
import com.landelia.doulan.module.message.topview.ItemSelectData;
import com.landelia.doulan.module.message.topview.MessageTopData;
import com.landelia.doulan.module.message.topview.MessageTopView;
import com.landelia.doulan.pojo.message.top.MessageTopItem;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单个的MESSAGE
 */
public class MessageSingleActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener {

    private ImageView iv_back;
    private ImageView iv_contacts;
    private MessageTopView homeTopView;
    private ConvenientBanner cb_home;

    private HomeBannerAdapter mAdapter;
    private HomeTopListHelper homeTopListHelper;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Index of the last top item flagged as selected; it stays 0 when none is, so the pager then
     * opens on its first page.
     */
    private int mIndex;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_single);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so any event posted while the base class runs its
        // setup already reaches this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Starts the tab query; the result comes back through the event bus as MessageTopData and
        // is handled by onGetTopList.
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        homeTopView = (MessageTopView) findViewById(R.id.messageTopView);
        cb_home = (ConvenientBanner) findViewById(R.id.cb_home);
        iv_contacts = (ImageView) findViewById(R.id.iv_contacts);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        cb_home.setOnPageChangeListener(this);
        // The contacts button may be missing from the layout, so its click listener is attached
        // only when the view was found.
        if (iv_contacts != null) {
            iv_contacts.setOnClickListener(this);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab highlight when the user swipes; onTopItemClick handles the opposite
        // direction.
        homeTopView.selectItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_contacts) {
            // Opens the contacts screen by its router key, with no extras.
            ActivityRouter.build("CONTACTSACTIVITY").navigate(MessageSingleActivity.this, null);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further events from reaching views of an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void queryTopList() {
        if (homeTopListHelper == null) {
            // Created once and reused on later queries.
            homeTopListHelper = new HomeTopListHelper(getApplication(), this);
        }
        homeTopListHelper.query();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(MessageTopData event_message) {
        // Runs on the main thread because it touches views; the tabs are bound first, then the
        // pages are built from the same item list.
        homeTopView.bindData(this, event_message.items);
        // 添加homeBanner
        initHomeBanner(event_message.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event_message) {
        // The clicked tab's position is used directly as the pager page index.
        cb_home.setCurrentItem(event_message.position);
    }


    private void initHomeBanner(ArrayList<MessageTopItem> items) {
        if (mFragments == null) {
            mFragments = new ArrayList<BaseFragment>();
        }
        for (int i = 0; i < items.size(); i++) {
            MessageTopItem item = items.get(i);
            // When several items are selected, the last one wins; for example, selected flags
            // false, true, true give mIndex 2.
            if (item.selected) {
                mIndex = i;
            }
            // Both the conversation type and TYPE_MSG_MIX show the conversation list; any type not
            // matched here adds no page.
            if ("conversation".equals(item.type) || MessageTopItem.TYPE_MSG_MIX.equals(item.type)) {
                ConversationListFragment fragment = new ConversationListFragment();
                mFragments.add(fragment);
            } else if ("friend".equals(item.type)) {
                FriendListFragment fragment = new FriendListFragment();
                mFragments.add(fragment);
            } else if ("focus".equals(item.type)) {
                AttentionListFragment fragment = new AttentionListFragment();
                mFragments.add(fragment);
            }
        }
        // 初始化adapter, 绑定banner
        mAdapter = new HomeBannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_home.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every fragment stays alive when switching
        // pages instead of being rebuilt.
        cb_home.getViewPager().setOffscreenPageLimit(mFragments.size());
        // Opens on the tab that the query result marked as selected.
        cb_home.setCurrentItem(mIndex);

    }

    /**
     * banner适配器
     */
    private class HomeBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {
        public HomeBannerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(context, fm, fragments);
        }
    }

}
