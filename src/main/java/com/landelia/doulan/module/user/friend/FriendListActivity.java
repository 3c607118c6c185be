/*
 * Shows one user's fan and favourite lists as swipeable fragment pages kept in step with a tab
 * strip above them, and, on the signed-in user's own lists, a search box. After creation the
 * activity asks FriendTopHelper for the tab items; these arrive as a FriendTopData event on the
 * main thread, which fills the tab view and builds the pages. Tab clicks come back as
 * ItemSelectData events that move the banner, and page swipes select the tab at the same position.
 * Typing schedules a delayed message through a weakly held handler, which shows a UserListFragment
 * in the frame layout, and clearing the text hides it again.
 */
package com.landelia.doulan.module.user.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.fragmentswitch.FragmentSwitcher;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.user.friend.fragment.fan.FanListFragment;
import com.landelia.doulan.module.user.friend.fragment.fav.FavListFragment;
import com.landelia.doulan.module.user.friend.search.UserListFragment;
import com.landelia.doulan.module.user.friend.topview.FriendTopData;
import com.landelia.doulan.module.user.friend.topview.FriendTopHelper;
import com.landelia.doulan.module.user.friend.topview.FriendTopView;
import com.landelia.doulan.module.user.friend.topview.ItemSelectData;
import com.landelia.doulan.pojo.user.friend.FriendTopItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.util.StringUtil;
import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListActivity extends BaseTitleActivity {

    private LinearLayout searchLL;
    private ImageView iv_back;
    private EditText et_search;
    private FriendTopView friendTopView;
    private ConvenientBanner cb_banner;

    private FriendTopHelper homeTopListHelper;
    private BannerAdapter mAdapter;

    /**
     * Id of the user whose lists are shown; it is compared with the cached signed-in user's id to
     * decide whether the search bar appears.
     */
    private String mUserId;
    /**
     * Page to open first: 0 when the extra is absent, and -1 is also turned into 0 when the pages
     * are built.
     */
    private int mIndex;
    private ArrayList<BaseFragment> mFragments;
    private FragmentSwitcher mFragmentManager;
    private UserListFragment mUserListFragment;

    /**
     * Milliseconds between the last edit and the search; each edit first removes any pending
     * SEARCH message, so typing "abc" quickly runs one search about 1000 ms after the "c".
     */
    private long keysearchDelay = 1000;
    private MainHandler mHandler = new MainHandler(this);
    private final int SEARCH = 0;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friendlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before the base onCreate runs and is undone in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUserId = intent.getStringExtra("USERID");
        mIndex = intent.getIntExtra("FRIENDINDEX", 0);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        searchLL = (LinearLayout) findViewById(R.id.searchLL);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_search = (EditText) findViewById(R.id.et_search);
        friendTopView = (FriendTopView) findViewById(R.id.friendTopView);
        cb_banner = (ConvenientBanner) findViewById(R.id.cb_banner);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        UserCache userCache = UserCache.getInstance().getCache();
        // mUserId must have been set from the USERID extra, since equals is called on it here.
        if (!mUserId.equals(userCache.userid)) {
            searchLL.setVisibility(View.GONE);
        } else {
            searchLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    hideSoftInput(et_search);
                    showSearchResult();
                }
                // Returning false leaves the editor free to apply its own handling of the action
                // as well.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending search first makes the delay restart on every edit,
                // debouncing the search.
                mHandler.removeMessages(SEARCH);
                if (StringUtil.isEmpty(et_search.getText().toString())) {
                    // Empty text hides the results at once instead of waiting for the delay.
                    hideSearchResult();
                } else {
                    mHandler.sendEmptyMessageDelayed(SEARCH, keysearchDelay);
                }
            }
        });

        cb_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the same index as the page the user swiped to.
                friendTopView.selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void queryTopList() {
        if (homeTopListHelper == null) {
            homeTopListHelper = new FriendTopHelper(getApplication(), this);
        }
        homeTopListHelper.requestTopList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(FriendTopData topData) {
        // Events that arrive while the activity is not active are dropped.
        if (!isActive) {
            return;
        }
        friendTopView.setData(this, topData.items);
        initHomeBanner(topData.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData selectData) {
        if (!isActive) {
            return;
        }
        cb_banner.setCurrentItem(selectData.position);
    }

    /**
     * Adds one page per tab item of type "fan" or "fav"; items of any other type get no page.
     */
    private void initHomeBanner(ArrayList<FriendTopItem> list) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            FriendTopItem item = list.get(i);
            if ("fan".equals(item.type)) {
                FanListFragment fanFragment = new FanListFragment(mUserId);
                mFragments.add(fanFragment);
            } else if ("fav".equals(item.type)) {
                FavListFragment favFragment = new FavListFragment(mUserId);
                mFragments.add(favFragment);
            }
        }

        mAdapter = new BannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_banner.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate their fragments or reload their lists.
        cb_banner.getViewPager().setOffscreenPageLimit(mFragments.size());
        if (mIndex == -1) {
            mIndex = 0;
        }
        cb_banner.setCurrentItem(mIndex);
    }

    /**
     * The switcher and the result fragment are built once and reused, so each later search only
     * updates the key and shows the same fragment again.
     */
    private void showSearchResult() {
        if (mFragmentManager == null) {
            mFragmentManager = new FragmentSwitcher(this, R.id.framelayout);
        }
        if (mUserListFragment == null) {
            mUserListFragment = new UserListFragment();
        }
        mUserListFragment.setSearchKey(et_search.getText().toString());
        mFragmentManager.showFragment(mUserListFragment);
    }

    private void hideSearchResult() {
        // 尚未显示过搜索结果
        if (mFragmentManager == null) {
            return;
        }
        // Hiding keeps the fragment, so the next search reuses it.
        mFragmentManager.hideFragment(mUserListFragment);
    }

    /**
     * Adds nothing to the base adapter; it only fixes the page type to BaseFragment.
     */
    private class BannerAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

        public BannerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> datas) {
            super(context, fm, datas);
        }
    }

    /**
     * Runs when the delayed SEARCH message fires, searching with whatever text the box holds at
     * that moment.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case SEARCH:
                showSearchResult();
                break;
            default:
                break;
        }
    }

    /**
     * Passes messages on to the activity only while the weak reference still reaches it, so a
     * delayed search that fires after the activity has been collected does nothing.
     */
    private class MainHandler extends Handler {
        // 弱引用
        private WeakReference<FriendListActivity> activityRef;

        public MainHandler(FriendListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                FriendListActivity activity = activityRef.get();
                if (activity != null) {
                    activity.handleMessage(msg);
                }
            }
        }
    }

}
