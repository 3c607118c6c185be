/*
 * Shows a paged live list of nearby items that can only be queried once the user's position is
 * known. afterOnCreate only requests location permission, and the first successful LocationResult
 * stores the city code and coordinates and triggers a refresh. hasLocated makes sure only that
 * first success refreshes; it is cleared on first visibility and when the view is destroyed. Each
 * query sends the page with cityCode, lat and lng to LiveListHelper.queryNearList. Posted dynamic
 * events edit mList in place: they remove an item, adjust an item's like and comment counts, or
 * trigger a refresh.
 */
package com.landelia.doulan.module.near;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.landelia.amap.LocationResult;
import com.landelia.amap.LocationHelper;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.livelist.LiveListHelper;
import com.landelia.doulan.module.livelist.city.NearLiveStatus;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearStaggerFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_list;

    //最新
    private ArrayList<LiveItem> mList;
    /**
     * Refreshes start again from page 0.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size of 100, sent with each query and used by getNextPage.
     */
    private final int pageNum = 100;
    /**
     * Set by refreshData or loadmoreData right before queryNewList reads it.
     */
    private int pageNo = STARTPAGE;
    private LiveListHelper listHelper;
    private LoadMoreListener listLoadMoreListener;

    //定位
    private RxPermissions rxPermissions;
    private String cityCode;
    private String cityName;
    /**
     * Latitude and longitude as strings from the last successful LocationResult; null before one
     * arrives.
     */
    private String lat;
    private String lng;
    /**
     * True once a successful location has triggered a refresh, so later location results only
     * update the fields.
     */
    private boolean hasLocated = false;



    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_near_stagger);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // No list query starts here; the first one is made in onLocationResult.
        startLocation();

    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        // Cleared so the next successful location result refreshes the list again.
        hasLocated = false;

        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);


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
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
    }

    @Override
    public void onDestroyView() {

        if (listHelper != null) {
            listHelper = null;
        }

        // Cleared so a location result after the view is rebuilt fills the new list.
        hasLocated = false;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**直播最新列表**/
    private void refreshData(){
        pageNo = STARTPAGE;
        queryNewList();
    }

    private void loadmoreData(){

        // Load-more needs a previous query; that query also created mList.
        if (listHelper == null)
            return;

        pageNo = LiveListHelper.getNextPage(mList, pageNum);

        queryNewList();
    }

    private void queryNewList(){
        initList();

        if (listHelper == null) {
            listHelper = new LiveListHelper(getActivity().getApplication());
        }

        // Before any location the three values are null; after a failure cityCode is "0" while lat
        // and lng keep any earlier values.
        listHelper.queryNearList(pageNo, pageNum, cityCode, lat, lng);
    }

    private void initList(){
        if (mList == null){
            mList = new ArrayList<>();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewListResult(NearLiveStatus event) {

    }

    private LoadMoreListener newLoadMoreListener(){
        // Built once and reused on every later call.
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

        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        // Emits one Boolean, true only if both permissions are granted.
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
            // The result is expected as a LocationResult event.
            LocationHelper.startLocation();
        } else {
            setCityFailure();
            showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult event) {
        if (event.isSuccess) {
            cityCode = event.cityCode;
            cityName = event.cityName;
            lat = event.lat;
            lng = event.lng;

            //只在首次定位成功后刷新列表
            if (!hasLocated) {
                // refreshData runs before the flag is set, and hasLocated is checked only here.
                refreshData();
                hasLocated = true;
            }

        } else {
            setCityFailure();
        }
    }

    private void setCityFailure() {
        // lat and lng are left as they were.
        cityCode = "0";
        cityName = getResources().getString(R.string.default_location_name);
    }


    /**点击首页顶部的框**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {

        if ("near".equals(event.item.type)) {
            //如果当前列表不为空，则滚动到顶部
            scrollToTop();
        }
    }

    private void scrollToTop() {
        // Does nothing when the list is null or empty, or when the view is missing.
        if (!CollectionUtil.isEmpty(mList)) {
            if (rv_list != null) {
                rv_list.stopScroll();
                rv_list.scrollToPosition(0);
            }
        }
    }


    /**动态**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData event) {

        if (CollectionUtil.isEmpty(mList)) {
            return;
        }

        // Removes the first item whose id matches; a null id throws, the catch swallows it, and
        // the search moves on.
        for (LiveItem item : mList) {
            try {
                if (item.id.equals(event.id)) {
                    // The break right after remove is needed, because removing from an ArrayList
                    // inside for-each makes the next iteration throw
                    // ConcurrentModificationException.
                    mList.remove(item);

                    pullView.setCanPullFoot(false);
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData event) {

        // The new item is picked up by reloading from page 0.
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData event) {

        if (CollectionUtil.isEmpty(mList)) {
            return;
        }

        // Only the first item with a matching id is changed.
        for (LiveItem item : mList) {
            try {
                if (item.id.equals(event.dynamicId)) {
                    //点赞数量
                    int likeNum = Integer.valueOf(item.like_num);
                    //评论数量
                    int commentNum = Integer.valueOf(item.comment_num);

                    // The event carries deltas, e.g. "12" plus 1 gives "13".
                    likeNum += event.like_num;
                    item.like_num = String.valueOf(likeNum);

                    commentNum += event.comment_num;
                    item.comment_num = String.valueOf(commentNum);


                    //点赞状态
                    if (!StringUtil.isEmpty(event.islike)) {
                        // An empty islike keeps the current iszan.
                        item.iszan = event.islike;
                    }

                    break;
                }
            } catch (Exception e) {

            }
        }
    }


}
