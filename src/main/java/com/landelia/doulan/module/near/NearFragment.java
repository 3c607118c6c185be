/*
 * Shows a paged live list for the user's area, with a city row that opens a per-city live screen.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, and gets advert,
 * list, location and top-bar click events through its @Subscribe methods. afterOnCreate starts the
 * location permission request and the first list query side by side. Pull-down refresh and
 * load-more both set pageNo and go through queryNewList, which hands the page to LiveListHelper.
 * Location results fill cityCode and cityName, which the city row passes on when clicked.
 */
package com.landelia.doulan.module.near;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.amap.LocationResult;
import com.landelia.amap.LocationHelper;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.module.adv.NewAdvStatus;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.livelist.LiveListHelper;
import com.landelia.doulan.module.livelist.near.NewLiveListStatus;
import com.landelia.doulan.pojo.adv.AdvResponse;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private LinearLayout cityLL;
    private TextView tv_city;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;
    private View recyclerTopTransView;

    //广告
    private AdvHelper mAdvHelper;

    //最新
    private ArrayList<LiveItem> mList;
    /**
     * First page index; refreshData resets pageNo to it, so a refresh always asks for page 0.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size of 100, sent with every query and used by getNextPage to work out the next page.
     */
    private final int pageNum = 100;
    /**
     * Page to request on the next queryNewList call; refreshData or loadmoreData sets it just
     * before each query.
     */
    private int pageNo = STARTPAGE;
    private LiveListHelper listHelper;
    private LoadMoreListener listLoadMoreListener;

    //定位
    private RxPermissions rxPermissions;
    /**
     * Null until a LocationResult arrives or permission is denied; a failure stores "0" and the
     * default location name.
     */
    private String cityCode;
    private String cityName;



    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_near);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Undone in onDestroy, so events reach this instance for its whole life; EventBus throws
        // if the same subscriber is registered twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The list query does not wait for location, because queryNewList sends only the page
        // number and size.
        startLocation();

        refreshData();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cityLL = (LinearLayout) findViewById(R.id.cityLL);
        tv_city = (TextView) findViewById(R.id.tv_city);

        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        recyclerTopTransView = findViewById(R.id.recyclerTopTransView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Pull-up loading is off, so load-more does not start from the footer gesture.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        // findViewById returns null when the layout lacks the id, so these listeners are added
        // only if the views exist.
        if (appbar != null) {
            appbar.addOnOffsetChangedListener(this);
        }

        if (cityLL != null) {
            // Clicks go to the onClick override below, which handles only cityLL.
            cityLL.setOnClickListener(this);
        }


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
    public void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {

        // An offset of 0 means the app bar is fully expanded; at -40, for example, head pulling is
        // off and the overlay view is shown.
        boolean canPullHead = verticalOffset == 0;
        pullView.setCanPullHead(canPullHead);

        if (recyclerTopTransView != null) {
            if (verticalOffset == 0) {
                recyclerTopTransView.setVisibility(View.INVISIBLE);
            } else {
                recyclerTopTransView.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.cityLL) {
            Intent intent = new Intent();
            // Both extras are null if no location result or failure has happened yet.
            intent.putExtra("CITYCODE", cityCode);
            intent.putExtra("CITYNAME", cityName);
            ActivityRouter.build("CITYLIVEACTIVITY").navigate(getActivity(), intent);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // With the helper cleared, loadmoreData returns early until a refresh creates a new one.
        if (listHelper != null) {
            listHelper = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**广告**/
    private void queryAdv() {
        if (mAdvHelper == null) {
            // Created once with the application context and reused for every later query.
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }
        mAdvHelper.queryNewAdv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(NewAdvStatus event) {
        AdvResponse advResponse = event.advResponse;
    }

    /**直播最新列表**/
    private void refreshData(){
        pageNo = STARTPAGE;
        queryNewList();
    }

    private void loadmoreData(){

        // Load-more only works after a first query has created the helper; that query also created
        // mList.
        if (listHelper == null)
            return;

        // Works out the next page from the items in mList and the page size.
        pageNo = LiveListHelper.getNextPage(mList, pageNum);

        queryNewList();
    }

    private void queryNewList(){
        // Makes sure mList exists before any later getNextPage call reads it.
        initList();

        if (listHelper == null) {
            // Needs the fragment to be attached, because getActivity() must not be null here.
            listHelper = new LiveListHelper(getActivity().getApplication());
        }

        listHelper.queryNewList(pageNo, pageNum);
    }

    private void initList(){
        if (mList == null){
            mList = new ArrayList<>();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewListResult(NewLiveListStatus event) {

    }

    private LoadMoreListener newLoadMoreListener(){
        // Builds one listener and returns the same instance on every later call.
        if (listLoadMoreListener == null) {
            listLoadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadmoreData();
                }
            };
        }

        return listLoadMoreListener;
    }


    /**定位**/
    private void startLocation(){

        // Without the city row there is no permission request, so cityCode and cityName stay null.
        if (cityLL == null)
            return;

        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        // RxPermissions emits a single Boolean, true only when both permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        handlePermission(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void handlePermission(Boolean each){
        if (each) {
            // The outcome is expected back as a LocationResult event in onLocationResult.
            LocationHelper.startLocation();
        } else {
            setCityFailure();
            showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult event) {
        // Only success updates tv_city; on failure the fields change but the label keeps its old
        // text.
        if (event.isSuccess) {
            cityCode = event.cityCode;
            cityName = event.cityName;

            if (tv_city != null) {
                tv_city.setText(cityName);
            }

        } else {
            setCityFailure();
        }
    }

    private void setCityFailure() {
        // "0" marks that no city was found.
        cityCode = "0";
        cityName = getResources().getString(R.string.default_location_name);
    }

    /**点击首页顶部的框**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {

        // Only the "near" tab reacts, and only when the list holds items.
        if ("near".equals(event.item.type)) {
            //如果当前列表不为空，则滚动到顶部
            if (!CollectionUtil.isEmpty(mList)) {
                if (rv_list != null) {
                    rv_list.stopScroll();
                    rv_list.scrollToPosition(0);

                    // Expanding the bar brings the offset back to 0, which turns head pulling on
                    // again in onOffsetChanged; appbar is not null-checked here.
                    appbar.setExpanded(true);
                }
            }
        }
    }


}
