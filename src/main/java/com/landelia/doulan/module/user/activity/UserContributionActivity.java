/*
 * Shows the contribution ranking for the user whose id arrives in the intent, driven by EventBus
 * results. After the id check, a sub-top helper loads the tab data. Its UserContributionSubTopData
 * event starts the first list query, and each UserContributionData event fills the shared list
 * through RankListViewHelper. Tab selection and pull-to-refresh both restart from the first page.
 * When viewers open their own ranking, a switch sends the total-rank visibility setting and copies
 * the confirmed value into UserCache; for other users the setting row is hidden. Follow events
 * patch the matching entry in place.
 */
package com.landelia.doulan.module.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.UserContributionData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.UserContributionSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.UserContributionSubTopData;
import com.landelia.doulan.module.setting.switchhelper.RankTotalToggleData;
import com.landelia.doulan.module.setting.switchhelper.ToggleSettingsManager;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserContributionActivity extends BaseTitleActivity {

    /**
     * Set by checkSelf by comparing against the cached logged-in user id; it decides whether the
     * setting row is shown and whether hideTotal is applied.
     */
    private boolean isSelf = false;

    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    /**
     * Only ever reset to STARTPAGE in this class and footer pulling is disabled, so every query
     * asks for page 0 with page size pageNum (100).
     */
    private int pageNo = STARTPAGE;
    private ArrayList<RankItem> mList;
    private RankListViewHelper rankListViewHelper;
    private RankListHelper listHelper;


    // 标题
    private String mTitle;
    // 进入是谁的
    private String mUserId;
    // 是否隐藏总榜
    private boolean hideTotal;

    private RankSubTopHelper rankTopListHelper;
    private RelativeLayout settingRL;
    private SwitchButton sb_total_on;

    // ui
    private TextView tv_title;
    private ImageView iv_back;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private View v_under_list;
    private RelativeLayout emptyTxtRL;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_contribution);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册event
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUserId = intent.getStringExtra("USERID");
        hideTotal = intent.getBooleanExtra("HIDETOTALRANK", false);
        mTitle = intent.getStringExtra("TITLE");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Without a user id nothing can be queried, so the screen closes before checkSelf, which
        // calls equals on mUserId.
        if (StringUtil.isEmpty(mUserId)) {
            finish();
            return;
        }
        checkSelf();
        // Only the tab data is requested here; the list query follows from onGetTopList once that
        // data arrives.
        queryTopList();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        tv_title = (TextView) findViewById(R.id.tv_title);
        v_under_list = findViewById(R.id.v_under_list);
        emptyTxtRL = (RelativeLayout) findViewById(R.id.emptyTxtRL);
        settingRL = (RelativeLayout) findViewById(R.id.settingRL);
        sb_total_on = (SwitchButton) findViewById(R.id.sb_total_on);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Only pull-down refresh is enabled; with no footer pull there is no load-more path.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150f);
        if (!StringUtil.isEmpty(mTitle)) tv_title.setText(mTitle);

        if (v_under_list != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v_under_list.getLayoutParams();
            // Pushes the view down by one screen width, e.g. 1080 px on a 1080-px-wide screen, so
            // it sits under a square region as tall as the display is wide; emptyTxtRL below gets
            // the same offset.
            lp.topMargin = (int) (DisplayUtil.getDisplayMetrics(this).widthPixels * 1.0f);
        }
        if (emptyTxtRL != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyTxtRL.getLayoutParams();
            lp.topMargin = (int) (DisplayUtil.getDisplayMetrics(this).widthPixels * 1.0f);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout layout) {
                refreshData();
            }
        });

        // The listener fires for user toggles; programmatic updates use setCheckedNoEvent so they
        // do not reach it.
        if (sb_total_on != null)
            sb_total_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    toggleRankTotalOn(isChecked);
                }
            });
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
    protected void onDestroy() {
        if (listHelper != null) {
            listHelper = null;
        }
        if (rankTopListHelper != null) {
            rankTopListHelper = null;
        }
        if (rankListViewHelper != null) {
            rankListViewHelper.setEmptyBitmap((Bitmap) null);
            rankListViewHelper = null;
        }
        // 反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    // ======================================== 列表 ====================================

    private void checkSelf() {
        // Compares with the cached logged-in user; afterOnCreate has already checked that mUserId
        // is non-empty.
        if (mUserId.equals(UserCache.getInstance().getCache().userid)) {
            isSelf = true;
            if (sb_total_on != null)
                sb_total_on.setCheckedNoEvent(UserCache.getInstance().getCache().totalrank_show);
        } else {
            isSelf = false;
            if (settingRL != null)
                settingRL.setVisibility(View.GONE);
        }
    }

    // SUP: 查询时候的时候需要设置好type类型
    private void queryTopList() {
        if (rankTopListHelper == null)
            rankTopListHelper = new RankSubTopHelper(getApplication(), this);
        rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
        rankTopListHelper.loadUserContribution();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(UserContributionSubTopData result) {
        // Events that arrive while the activity is not active are dropped.
        if(!isActive)return;

        // 隐藏总榜操作
        if (!isSelf && hideTotal && !ListUtil.isEmpty(result.items)) {
            for (RankTopItem item : result.items) {
                if (item.type.equals("tatal")) {
                    result.items.remove(item);
                    break;
                }
            }
        }

        // Whether or not an item was trimmed, the list is reloaded from the first page.
        refreshData();
    }


    /**
     * tab切换的时候通过这个方法来滚动到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(UserContributionSubItemSelectData args) {
        if(!isActive)return;
        // Resets the scroll position before reloading so the newly selected tab starts at its
        // first row.
        scrollToTop();
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        pageNo = STARTPAGE;
        queryRankList();
    }

    private void queryRankList() {
        initList();
        // Helpers are created lazily and reused, so repeated refreshes share the same query
        // helper.
        if (listHelper == null) listHelper = new RankListHelper(getApplication());
        listHelper.queryContribution(pageNo, pageNum, mUserId);
    }

    // 初始化list
    private void initList() {
        // mList and the view helper are built only on the first query; the same mList is then
        // handed to setList here and to every onListResult call.
        if (mList == null) mList = new ArrayList<>();
        if (rankListViewHelper == null) {
            rankListViewHelper = new RankListViewHelper(this);
            rankListViewHelper.setNowModule(17);
            rankListViewHelper.setRankMode(4);
            rankListViewHelper.setDesModule(1);
            rankListViewHelper.setList(mList);
            rankListViewHelper.setRecyclerView(rv_list);
            rankListViewHelper.init();
            rankListViewHelper.adapter.changeType = 1;
        }
    }

    // 查询助手查询到list之后通过event post过来
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankListResult(UserContributionData result) {
        if(!isActive)return;

        // rankListViewHelper is never null here because queryRankList runs initList before it
        // issues any query; pageNo and pageNum go along with the new rows.
        rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, result.list);

        if (v_under_list != null)
            v_under_list.setVisibility(View.VISIBLE);
        if (emptyTxtRL != null) {
            // INVISIBLE rather than GONE keeps the empty-text view's space in the layout when rows
            // exist; a null or empty result shows it.
            if (ListUtil.isEmpty(result.list))
                emptyTxtRL.setVisibility(View.VISIBLE);
            else
                emptyTxtRL.setVisibility(View.INVISIBLE);
        }
    }

    private void scrollToTop() {
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUser(FollowUserData status) {
        // Unlike the other subscribers, this one has no isActive check, so it also updates rows
        // while the activity is not active.
        if (ListUtil.isEmpty(mList))
            return;
        for (RankItem item : mList) {
            // Any exception for an entry, such as one with no consumer, is swallowed and the loop
            // moves on; only the first entry with a matching user id is updated, and the list is
            // redrawn once.
            try {
                User data = item.getConsumer();
                if (status.userid.equals(data.userid)) {
                    data.is_follow = status.isfollow;
                    rankListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {
            }
        }
    }
    private ToggleSettingsManager switchStatusHelper;
    private void toggleRankTotalOn(boolean isOn){
        // Created on first use; the confirmed state comes back as a RankTotalToggleData event, not
        // as a return value.
        if(switchStatusHelper == null)
            switchStatusHelper = new ToggleSettingsManager(getApplication());
        switchStatusHelper.setRankTotalToggle(this, isOn);
    }

    // 开关状态返回后更新开关的显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushToggle(RankTotalToggleData args){
        // setCheckedNoEvent keeps the listener from firing, which would otherwise send the same
        // setting again and loop.
        sb_total_on.setCheckedNoEvent(args.isOn);
        // 同步进缓存中
        UserCache cache = UserCache.getInstance().getCache();
        // Writing the value into UserCache lets checkSelf restore the switch state the next time
        // this screen opens.
        cache.totalrank_show = args.isOn;
        UserCache.getInstance().saveCache(cache);
    }
}
