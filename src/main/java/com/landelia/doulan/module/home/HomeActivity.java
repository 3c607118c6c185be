package com.landelia.doulan.module.home;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.amap.LocationHelper;
import com.landelia.commonbase.adapter.base.BaseBannerFragmentAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseMainWithTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.dynamic.fragment.DynamicAttentionFragment;
import com.landelia.doulan.module.dynamic.fragment.DynamicFragment;
import com.landelia.doulan.module.dynamic.fragment.DynamicPicFragment;
import com.landelia.doulan.module.dynamic.fragment.DynamicVideoFragment;
import com.landelia.doulan.module.dynamic.fragment.LittleVideoFragment;
import com.landelia.doulan.module.dynamic.fragment.VideoAttentionFragment;
import com.landelia.doulan.module.dynamic.fragment.VideoHotFragment;
import com.landelia.doulan.module.dynamic.fragment.VideoRandomFragment;
import com.landelia.doulan.module.home.topview.HomeTopData;
import com.landelia.doulan.module.home.topview.HomeTopListHelper;
import com.landelia.doulan.module.home.topview.HomeTopView;
import com.landelia.doulan.module.home.topview.HomeTopView_B;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.main.bottom.MainBottomView;
import com.landelia.doulan.module.main.bottom.MainBottomView_B;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.module.near.NearStaggerFragment;
import com.landelia.doulan.module.rank.fragment.home.RankFragment;
import com.landelia.doulan.newpro.module.tab_one.fragment.LiveFollowDynamicFragment;
import com.landelia.doulan.newpro.module.tab_one.fragment.LiveListFragment;
import com.landelia.doulan.pojo.home.top.HomeTopItem;
import com.landelia.doulan.widget.fragment.web.WebFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It hosts a paged set of fragments built from the server's top list, a top tab bar
 * kept in step with the pager, and unread-message badges.
 */
public class HomeActivity extends BaseMainWithTitleActivity
        implements ViewPager.OnPageChangeListener {

    private MainBottomView mainBottomView;

    private MainBottomView_B mainBottomView_B;

    private HomeTopView homeTopView;

    private HomeTopView_B homeTopView_B;

    private ConvenientBanner cb_home;

    private RelativeLayout leftRL;
    private RelativeLayout rightRL;

    private TextView tv_msg_count;

    private HomeTopListHelper homeTopListHelper;
    private ArrayList<BaseFragment> mFragments;

    private RxPermissions rxPermissions;

    private int hotIndex = -1;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Requests the top list once. The pager is built later, when onGetTopList receives the
        // HomeTopData event.
        queryTopList();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Either view of each A/B pair may be absent from the layout, so every later use checks
        // for null.
        mainBottomView = (MainBottomView) findViewById(R.id.mainBottom);
        mainBottomView_B = (MainBottomView_B) findViewById(R.id.mainBottom_B);
        homeTopView = (HomeTopView) findViewById(R.id.homeTopView);
        homeTopView_B = (HomeTopView_B) findViewById(R.id.homeTopView_B);
        cb_home = (ConvenientBanner) findViewById(R.id.cb_home);
        leftRL = (RelativeLayout) findViewById(R.id.leftRL);
        rightRL = (RelativeLayout) findViewById(R.id.rightRL);
        tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if(mainBottomView != null){
            mainBottomView.init(getApplication(), this);
            mainBottomView.selectTab(0);
        }

        if(mainBottomView_B != null){
            mainBottomView_B.init(getApplication(), this);
            mainBottomView_B.selectTab(0);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if(mainBottomView != null)
            mainBottomView.initListener();
        if(mainBottomView_B != null)
            mainBottomView_B.initListener();

        // cb_home is used without a null check, so the layout must always contain it.
        cb_home.setOnPageChangeListener(this);

        if(leftRL != null)
            leftRL.setOnClickListener(this);
        if(rightRL != null)
            rightRL.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the top tab bar in step when the user swipes the pager.
     */
    @Override
    public void onPageSelected(int position) {
        if(homeTopView != null)
            homeTopView.selectItem(position);
        if(homeTopView_B != null)
            homeTopView_B.selectItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The two corner buttons open activities looked up by route name through Router.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int vId = view.getId();
        switch (vId) {
            case R.id.leftRL:
                ActivityRouter.buildActivity("HOMETOPLEFTACTIVITY").start(this, null);
                break;
            case R.id.rightRL:
                ActivityRouter.buildActivity("HOMETOPRIGHTACTIVITY").start(this, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Refreshes the unread count on every resume. The result arrives through
        // onTotalUnReadChanged.
        MessageHelper.refreshUnRead();
        // Whether to ask for location is a build-flavour resource flag.
        if(getResources().getBoolean(R.bool.flav_config_home_needlocation))
            startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The badge stays INVISIBLE rather than GONE at zero, so the title layout does not shift. Both
     * bottom bars get the same count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData data) {
        if(tv_msg_count != null) {
            if(data.unread > 0) {
                tv_msg_count.setText(String.valueOf(data.unread));
                tv_msg_count.setVisibility(View.VISIBLE);
            } else {
                tv_msg_count.setVisibility(View.INVISIBLE);
            }
        }

        if(mainBottomView != null){
            mainBottomView.setMsgUnRead(data.unread);
        }
        if(mainBottomView_B != null){
            mainBottomView_B.setMsgUnRead(data.unread);
        }

    }

    private void queryTopList() {
        if(homeTopListHelper == null)
            homeTopListHelper = new HomeTopListHelper(getApplication(), this);
        homeTopListHelper.query();
    }

    /**
     * Both top views and the pager are filled from the same item list, so tab positions and page
     * positions line up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopList(HomeTopData data){

        if(homeTopView != null)
            homeTopView.setData(this, data.items);

        if(homeTopView_B != null)
            homeTopView_B.setData(this, data.items);

        initHomeBanner(data.items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data){

        // A tab tap moves the pager. The resulting page change then calls selectItem on the top
        // views.
        cb_home.setCurrentItem(data.position);
    }
    private int mIndex;
    private HomeBannerAdapter mAdapter;
    /**
     * Builds one fragment per known item type, in list order. Types that are not listed, and
     * "attention_user", add no page.
     */
    private void initHomeBanner(ArrayList<HomeTopItem> items) {

        if(mFragments == null){
            mFragments = new ArrayList<>();
        }
        for(int i = 0; i< items.size(); i++){
            HomeTopItem item = items.get(i);
            // The last item marked selected becomes the starting page. If none is marked, mIndex
            // keeps its earlier value, which starts at 0.
            if(item.selected)
                mIndex = i;
            if("attention_user".equals(item.type)){
                Log("3");
                //关注用户暂不添加
            }
            else if("hot".equals(item.type)){
                Log("0");
                // The hot page comes from the router rather than a direct constructor. hotIndex
                // records its position in the item list.
                BaseFragment fHot = ActivityRouter.buildFragment("HOTFRAGMENT").create();
                mFragments.add(fHot);
                hotIndex = i;
            }
            else if("near".equals(item.type)){
                Log("4");
                LiveListFragment frag = new LiveListFragment();
                mFragments.add(frag);
            }
            else if("live_video".equals(item.type)){
                Log("5");
                NearStaggerFragment frag = new NearStaggerFragment();
                mFragments.add(frag);
            } else if ("dynamic".equals(item.type)) {
                Log("6");
                DynamicFragment frag = new DynamicFragment();
                mFragments.add(frag);
            } else if ("dynamic_pic".equals(item.type)) {
                Log("7");
                DynamicPicFragment frag = new DynamicPicFragment();
                mFragments.add(frag);
            } else if ("dynamic_video".equals(item.type)) {
                Log("8");
                DynamicVideoFragment frag = new DynamicVideoFragment();
                mFragments.add(frag);
            } else if ("video_hot".equals(item.type)) {
                Log("9");
                VideoHotFragment frag = new VideoHotFragment();
                mFragments.add(frag);
            } else if ("video_random".equals(item.type)) {
                Log("10");
                VideoRandomFragment frag = new VideoRandomFragment();
                mFragments.add(frag);
            } else if ("dynamic_attention".equals(item.type)) {
                Log("11");
                DynamicAttentionFragment frag = new DynamicAttentionFragment();
                mFragments.add(frag);
            } else if ("video_attention".equals(item.type)) {
                Log("12");
                VideoAttentionFragment frag = new VideoAttentionFragment();
                mFragments.add(frag);
            } else if ("littlevideo".equals(item.type)) {
                Log("13");
                LittleVideoFragment frag = new LittleVideoFragment();
                mFragments.add(frag);
            }
            else if("rank".equals(item.type)){
                Log("15");
                RankFragment frag = new RankFragment();
                mFragments.add(frag);
            }
            else if ("webview".equals(item.type)) {
                Log("16");
                BaseFragment frag = new WebFragment();
                Bundle bundle = new Bundle();
                // Web pages get the cached user token appended to their URL, so they load as the
                // logged-in user.
                bundle.putString("URL",
                        UrlUtils.appendTokenParam(item.url, UserCache.getInstance().getCache().token));
                frag.setArguments(bundle);
                mFragments.add(frag);
            }
            else if("attention_user_new".equals(item.type)){

                BaseFragment fragment = new LiveFollowDynamicFragment();
                mFragments.add(fragment);
            }
        }

        mAdapter = new HomeBannerAdapter(this, getSupportFragmentManager(), mFragments);
        cb_home.setAdapter(mAdapter);

        // Keeps only one page on each side of the current one alive, which limits how many
        // fragments stay active at once.
        cb_home.getViewPager().setOffscreenPageLimit(1);
        cb_home.setCurrentItem(mIndex);

    }


    /**
     * Uses the shared fragment adapter as it is. It exists only to fix the fragment type to
     * BaseFragment.
     */
    private class HomeBannerAdapter extends BaseBannerFragmentAdapter<BaseFragment>{

        public HomeBannerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(context, fm, fragments);
        }
    }

    /**
     * Asks for fine and coarse location together. RxPermissions is created once and reused on
     * later resumes.
     */
    private void startLocation() {
        if (rxPermissions == null)
            rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each emitted value reports whether the permission request was granted.
                    @Override
                    public void onNext(Boolean value) {
                        onLocationPermission(value);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Location starts only when the permission is granted. A denial does nothing.
     */
    public void onLocationPermission(Boolean locatoin) {
        if (locatoin) {
            LocationHelper.startLocation();
        }
    }


}
