/*
 * Shows one clan's detail screen for the id passed in the "CLANID" intent extra: the header, the
 * horizontal list of clan leaders, and a pullable anchor list. Loading is split between
 * JiaZuListLoader, which fetches detail, join and exit, and LiveListHelper, which fetches anchors
 * page by page. Results come back as EventBus events on the main thread and are matched against
 * mClanId. Joining or leaving goes through a confirm dialog, and a successful change reloads
 * everything so the button text flips.
 */
package com.landelia.doulan.module.clan.detail;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.clan.JiaZuListLoader;
import com.landelia.doulan.module.clan.detail.adapter.ZuZhangAdapter;
import com.landelia.doulan.module.clan.detail.dialog.StatusConfirmDialog;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.livelist.LiveListHelper;
import com.landelia.doulan.module.livelist.clan.ClanListStatus;
import com.landelia.doulan.pojo.clan.JiaZuDetail;
import com.landelia.doulan.pojo.clan.JiaZuInfo;
import com.landelia.doulan.pojo.clan.ZuZhangInfo;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.view.clan.ClanTypeView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiaZuDetailActivity extends BaseTitleActivity {

    private AppBarLayout appbar;
    private PullLayout pullView;
    private ImageView iv_back, iv_cover;
    private ClanTypeView tv_type;
    private TextView tv_clanname, tv_zhubonum, tv_membernum, tv_time;
    private MyRecyclerView rv_zuzhang, rv_zhubo;
    private TextView tv_status;
    private LinearLayout rankLL;
    /**
     * Read from the intent in onGetIntent; every query and every event filter in this class uses
     * it.
     */
    private String mClanId;
    /**
     * Created lazily by whichever of detail, join or exit runs first, then shared by all three.
     */
    private JiaZuListLoader clanListHelper;
    private JiaZuInfo mJiaZuInfo;
    private JiaZuDetail mJiaZuDetail;
    private LiveListHelper listHelper;
    /**
     * Page index that refreshData resets to; pageNum is the page size sent with each anchor query.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    /**
     * Page sent with the next anchor query: reset on refresh, advanced on load more.
     */
    private int pageNo = 0;

    private LoadMoreListener listLoadMoreListener;
    private ArrayList<LiveItem> mHotList;
    private StatusConfirmDialog mStatusConfirm;
    private ArrayList<ZuZhangInfo> mZuZhangs;
    private ZuZhangAdapter mZuZhangAdapter;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiazu_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the bus holds no reference to a finished
        // activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mClanId = intent.getStringExtra("CLANID");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The leader list and its adapter must exist before refreshData, because
        // onJiaZuDetailResult clears and refills mZuZhangs.
        initZhuZhangList();
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        pullView = (PullLayout) findViewById(R.id.pullView);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_type = (ClanTypeView) findViewById(R.id.tv_type);
        tv_clanname = (TextView) findViewById(R.id.tv_clanname);
        tv_zhubonum = (TextView) findViewById(R.id.tv_zhubonum);
        tv_membernum = (TextView) findViewById(R.id.tv_membernum);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rv_zuzhang = (MyRecyclerView) findViewById(R.id.rv_zuzhang);
        rv_zhubo = (MyRecyclerView) findViewById(R.id.rv_zhubo);
        tv_status = (TextView) findViewById(R.id.tv_status);
        rankLL = (LinearLayout) findViewById(R.id.rankLL);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The pull layout drives refresh and load more for the anchor list, rv_zhubo.
        pullView.setPullableView(rv_zhubo);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        iv_back.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        rankLL.setOnClickListener(this);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded; collapsing
                // it by 120px gives an offset of -120, which disables the header pull.
                pullView.setCanPullHead(verticalOffset == 0);
            }
        });

        //刷新与加载更多
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                loadmoreData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_status:
                changeStatus();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rankLL:
                Intent intent = new Intent();
                // Passes the same extra key this activity reads, so the rank screen gets the clan
                // id.
                intent.putExtra("CLANID", mClanId);
                ActivityRouter
                        .build("JIAZURANKACTIVITY")
                        .start(this, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void queryJiaZuDetail() {
        if (null == clanListHelper) {
            clanListHelper = new JiaZuListLoader(getApplication());
        }
        clanListHelper.queryDetail(this, mClanId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJiaZuDetailResult(JiaZuDetailStatus result) {
        // The bus delivers detail results for any clan, so results for other ids are ignored.
        if (mClanId.equals(result.clanid)) {
            mJiaZuDetail = result.detail;
            // The list is rebuilt in order: the chief at position 0, then any deputies.
            // ZuZhangAdapter picks its layout by that position.
            mZuZhangs.clear();
            ZuZhangInfo zuzhang = mJiaZuDetail.clanzz;
            mZuZhangs.add(zuzhang);
            if (!ListUtil.isEmpty(mJiaZuDetail.clanfzz)) {
                mZuZhangs.addAll(mJiaZuDetail.clanfzz);
            }
            showDetail();
            // Notified after showDetail, once mZuZhangs holds the full new list.
            mZuZhangAdapter.notifyDataSetChanged();
        }
    }

    private void initZhuZhangList() {
        mZuZhangs = new ArrayList<>();
        mZuZhangAdapter = new ZuZhangAdapter(this, mZuZhangs);
        mZuZhangAdapter.setActivity(this);
        rv_zuzhang.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_zuzhang.setAdapter(mZuZhangAdapter);
    }

    private void showDetail() {
        // Kept in mJiaZuInfo so that changeStatus and the confirm dialog can read the membership
        // state later.
        mJiaZuInfo = mJiaZuDetail.claninfo;
        ImageLoader.display(this, iv_cover, AvatarUrls.fullUrl(mJiaZuInfo.img));
        tv_clanname.setText(mJiaZuInfo.clanname);
        tv_zhubonum.setText(mJiaZuInfo.actor_num);
        tv_membernum.setText(mJiaZuInfo.member_num);

        // INVISIBLE rather than GONE, so the type badge keeps its space when the medal name or
        // clan type is empty.
        if (StringUtil.isEmpty(mJiaZuInfo.medalname) || StringUtil.isEmpty(mJiaZuInfo.clantype)) {
            tv_type.setVisibility(View.INVISIBLE);
        } else {
            tv_type.setText(mJiaZuInfo.medalname);
            // Background check order: isHuangJin, then isBaiYin, otherwise jiazu_qt.
            if (mJiaZuInfo.isHuangJin()) {
                tv_type.setBackgroundResource(R.drawable.jiazu_hj);
            } else if (mJiaZuInfo.isBaiYin()) {
                tv_type.setBackgroundResource(R.drawable.jiazu_by);
            } else {
                tv_type.setBackgroundResource(R.drawable.jiazu_qt);
            }
        }
        tv_time.setText(mJiaZuInfo.addtime);
        // The same isInClan flag decides which action the confirm dialog offers.
        if (mJiaZuInfo.isInClan()) {
            tv_status.setText(getResources().getString(R.string.jiazu_detail_exit));
        } else {
            tv_status.setText(getResources().getString(R.string.jiazu_detail_join));
        }
    }


    private void changeStatus() {
        // Clicks are ignored until the first detail result has set mJiaZuInfo.
        if (null == mJiaZuInfo) {
            return;
        }
        showStatusConfirm();
    }
    /**状态修改的确认框*/
    private void showStatusConfirm() {
        // The dialog and its listener are built once. The listener reads mJiaZuInfo when confirm
        // is pressed, so it acts on the latest loaded state, not the state when the dialog was
        // built.
        if (null == mStatusConfirm) {
            mStatusConfirm = new StatusConfirmDialog(this);
            mStatusConfirm.setOnConfirmListener(new StatusConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (mJiaZuInfo.isInClan()) {
                        exitClan();
                    } else {
                        joinClan();
                    }
                }
            });
        }
        // The status is set again on every show: 1 when the user is in the clan (exit), 0
        // otherwise (join).
        if (mJiaZuInfo.isInClan()) {
            mStatusConfirm.setStatus(1);
        } else {
            mStatusConfirm.setStatus(0);
        }
        mStatusConfirm.show();
    }

    private void joinClan() {
        if (null == clanListHelper) {
            clanListHelper = new JiaZuListLoader(getApplication());
        }
        clanListHelper.join(this, mClanId);
    }

    private void exitClan() {
        if (null == clanListHelper) {
            clanListHelper = new JiaZuListLoader(getApplication());
        }
        clanListHelper.exit(this, mClanId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinExitStatusChange(JoinExitStatus status) {
        // Only a successful change for this clan triggers a reload. Failures leave the screen
        // unchanged.
        if (mClanId.equals(status.clanid)) {
            if (status.success) {
                refreshData();
            }
        }
    }


    private void refreshData() {
        // The page is reset first so that queryZhuBos asks for the first page again.
        pageNo = STARTPAGE;
        queryJiaZuDetail();
        queryZhuBos();
    }

    private void loadmoreData() {
        // listHelper is null until the first queryZhuBos, so load more does nothing before the
        // initial load.
        if (null == listHelper) {
            return;
        }
        // LiveListHelper derives the next page from the anchors held in mHotList and the page size
        // of 100.
        pageNo = LiveListHelper.getNextPage(mHotList, pageNum);
        queryZhuBos();
    }

    private void queryZhuBos() {
        // Makes sure mHotList exists before any paging reads it.
        initZhuBoList();
        if (null == listHelper) {
            listHelper = new LiveListHelper(getApplication());
        }
        listHelper.queryClanLives(pageNo, pageNum, mClanId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotLiveResult(ClanListStatus info) {

    }

    private void initZhuBoList() {
        if (null == mHotList) {
            mHotList = new ArrayList<>();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        if (null == listLoadMoreListener) {
            listLoadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadmoreData();
                }
            };
        }
        return listLoadMoreListener;
    }

}
