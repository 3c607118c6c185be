/*
 * Builds a page with a banner, three featured slots and a two-column grid of LiveItem entries,
 * each filled from its own response delivered over EventBus on the main thread. refreshData starts
 * three loads: the recommend list, the top list and the banner list. It runs on view setup and on
 * pull-down, and each response type has a subscriber that updates only its part. Tapping a
 * featured slot either opens a user detail screen or joins a live room, depending on that entry's
 * endtime. The pull header is enabled only while the app bar is fully expanded, and banner
 * auto-scroll follows the resume and pause callbacks.
 */
package com.landelia.doulan.newpro.module.tab_one.fragment;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity;
import com.landelia.doulan.live.api.BannerManager;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.newpro.module.tab_one.adapter.LiveHotAdapter;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveTopResponse;
import com.landelia.doulan.newpro.module.tab_one.view.LiveBannerView;
import com.landelia.doulan.util.ImageLoader;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门列表
 */

public class LiveHotFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private LiveBannerView advbanner;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;

    /**
     * Grid items passed to LiveHotAdapter at creation; later lists reach the adapter through
     * setData.
     */
    ArrayList<LiveItem> datas = new ArrayList<>();
    LiveHotAdapter adapter;
    LiveFeedApi helper;
    BannerManager bannerQueryHelper;

    //TOP3
    RelativeLayout layout1RL;
    RelativeLayout layout2RL;
    RelativeLayout layout3RL;
    ImageView iv_no1;
    ImageView iv_no2;
    ImageView iv_no3;
    TextView tv_name1;
    TextView tv_name2;
    TextView tv_name3;
    TextView tv_num1;
    TextView tv_num2;
    TextView tv_num3;
    /**
     * Latest top list from onReceiveTopData, read by onClick. It is null until the first response
     * arrives, and after a response with no data.
     */
    ArrayList<LiveItem> topList;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_hot);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        layout1RL = (RelativeLayout) findViewById(R.id.layout1RL);
        layout2RL = (RelativeLayout) findViewById(R.id.layout2RL);
        layout3RL = (RelativeLayout) findViewById(R.id.layout3RL);
        advbanner = (LiveBannerView) findViewById(R.id.advbanner);
        iv_no1 = (ImageView) findViewById(R.id.iv_no1);
        iv_no2 = (ImageView) findViewById(R.id.iv_no2);
        iv_no3 = (ImageView) findViewById(R.id.iv_no3);

        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_name3 = (TextView) findViewById(R.id.tv_name3);

        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_num2 = (TextView) findViewById(R.id.tv_num2);
        tv_num3 = (TextView) findViewById(R.id.tv_num3);

        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // The banner is sized to the full screen width in pixels.
        if (null!=this.advbanner){
            this.advbanner.setBannerWidth(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels);
        }
        // The adapter, helper and bannerQueryHelper are created only while still null, so running
        // onInitViews again keeps the existing instances and their data.
        if(null == adapter){
            adapter = new LiveHotAdapter(getContext(), datas);
        }

        adapter.setSpanSize(2);
        // With no span lookup set, every item takes one of the two columns.
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_list.setHasFixedSize(true); //如果Item够简单，高度是确定的，打开FixSize 将提高性能。
        rv_list.setAdapter(adapter);

        pullView.setPullableView(rv_list);
        // Only the head pull is used here; onLoadMore below does nothing.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150F);

        if(helper==null){
           helper = new LiveFeedApi(getActivity().getApplication());
        }

        if (bannerQueryHelper == null) {
            bannerQueryHelper = new BannerManager(getActivity().getApplication());
        }
        this.advbanner.setAdvHelper(bannerQueryHelper);
        this.advbanner.setActivity(getActivity());

        refreshData();

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Lets onOffsetChanged turn the pull header on and off as the app bar moves.
        appbar.addOnOffsetChangedListener(this);

        pullView.setPullListener(new PullLayout.SimplePullListener() {
            @Override
            public void onRefresh(PullLayout pullableView) {
            refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullableView) {

            }
        });

        // All three slots share onClick, which tells them apart by view id.
        layout1RL.setOnClickListener(this);
        layout2RL.setOnClickListener(this);
        layout3RL.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is built up front, but it is used only in the user-detail branches, where the
        // userid extra is added before starting it through ActivityRouter.
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        switch (v.getId()){
            // Each case first checks that topList holds an entry at that index, so taps before the
            // top data arrives, or on a slot past the list size, do nothing. An entry with a
            // non-empty endtime opens the user detail with its userid, while a null or empty
            // endtime sends its roomnumber to lookLive. Example: with a two-entry list, a tap on
            // the third slot is ignored.
            case R.id.layout1RL:{
                if (topList != null && topList.size() > 0) {
                    if(topList.get(0).endtime != null && !topList.get(0).endtime.equals("")){
                        intent.putExtra("userid", topList.get(0).userid);
                        ActivityRouter.find("USERDETAILACTIVITY").start(getActivity(), intent);
                    }else{
                        this.lookLive(topList.get(0).roomnumber);
                    }
                }
            }break;
            case R.id.layout2RL:{
                if (topList != null && topList.size() > 1) {
                    if(topList.get(1).endtime != null && !topList.get(1).endtime.equals("")){
                        intent.putExtra("userid", topList.get(1).userid);
                        ActivityRouter.find("USERDETAILACTIVITY").start(getActivity(), intent);
                    }else{
                        this.lookLive(topList.get(1).roomnumber);
                    }
                }
            }break;
            case R.id.layout3RL:{
                if (topList != null && topList.size() > 2) {
                    if(topList.get(2).endtime != null && !topList.get(2).endtime.equals("")){
                        intent.putExtra("userid", topList.get(2).userid);
                        ActivityRouter.find("USERDETAILACTIVITY").start(getActivity(), intent);
                    }else{
                        this.lookLive(topList.get(2).roomnumber);
                    }
                }
            }break;
        }
    }

    /**
     * Starts WatchLiveActivity through its static start method with ROOMNUMBER set and THISCOVER
     * empty.
     */
    public void lookLive(String roomnumber){
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER",roomnumber);
        intent.putExtra("THISCOVER","");
        WatchLiveActivity.start(getContext(),intent);
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Auto-scroll runs from onResumed until the pause call in onPause below.
        if (this.advbanner != null) {
            this.advbanner.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.advbanner != null) {
            this.advbanner.pauseAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means the app bar is fully expanded. Any negative offset, such as -40 after
        // scrolling up, turns the pull header off.
        boolean canpull = i == 0;
        pullView.setCanPullHead(canpull);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(LiveResponse result) {
        // Only this grid handler ends the pull; the banner and top handlers do not call
        // finishPull. It expects result and result.data to be non-null.
        pullView.finishPull();
        adapter.setData(result.data.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBannerData(LiveBannerResponse result) {
        advbanner.setAdv(result.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTopData(LiveTopResponse result) {
        // topList is replaced before the view checks, so a response with no data or an empty list
        // still changes what onClick uses, while the slot views keep their earlier contents.
        topList = (result != null && result.data != null) ? result.data.list : null;
        if(result!=null && result.data!=null && result.data.list!=null && result.data.list.size()>0) {
            final ArrayList<LiveItem> list = result.data.list;
            // The first slot is filled when at least one entry exists, and the second when at
            // least two exist. Each slot shows the cover from AvatarUrls.IMAGE_HOST plus
            // showcover, the nickname, and viewernum followed by 人; for example, a viewernum of 15
            // shows 15人.
            if (list.size() >= 1) {
                ImageLoader.loadImage(getContext(), iv_no1, AvatarUrls.IMAGE_HOST + list.get(0).showcover);
                tv_name1.setText(list.get(0).nickname);
                tv_num1.setText(list.get(0).viewernum + "人");
            }
            if (list.size() >= 2) {
                ImageLoader.loadImage(getContext(), iv_no2, AvatarUrls.IMAGE_HOST  + list.get(1).showcover);
                tv_name2.setText(list.get(1).nickname);
                tv_num2.setText(list.get(1).viewernum + "人");
            }
            if (list.size() == 3) {
                ImageLoader.loadImage(getContext(), iv_no3, AvatarUrls.IMAGE_HOST  + list.get(2).showcover);
                tv_name3.setText(list.get(2).nickname);
                tv_num3.setText(list.get(2).viewernum + "人");
            }
        }

    }

    /**
     * Each of the three results is handled by its own subscriber above, so none of these calls
     * depends on another.
     */
    public void refreshData() {
            helper.loadRecommendList();
            helper.loadTopList();
            bannerQueryHelper.loadBannerList();
    }


}
