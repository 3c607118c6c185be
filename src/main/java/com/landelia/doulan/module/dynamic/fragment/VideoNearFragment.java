/*
 * Shows a pull-to-refresh list of dynamic items filtered by a selectable tag and the user's city.
 * The work is driven by EventBus: onCreate subscribes, afterOnCreate requests tags,
 * onTagListResult fills the tag views and starts the location permission request, and a granted or
 * denied permission ends in queryDynamic with either the located or the fallback city code.
 * queryDynamic builds the helpers on first use and sends the query, and onDynamicListResult hands
 * the returned page to the view helper. Refresh, load-more and the delete, add and notify events
 * all work on the one shared mList.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.amap.LocationHelper;
import com.landelia.amap.LocationResult;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.module.adv.HotAdvStatus;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.AllDyanmicListStatus;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.dynamictag.DynamicTagStatus;
import com.landelia.doulan.pojo.adv.AdvResponse;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagItemClickListener;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView_B;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频页面 附近视频列表
 */

public class VideoNearFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Created lazily by queryAdv and set to null in onDestroyView.
     */
    private AdvHelper mAdvHelper;

    /**
     * Created lazily by queryTags and set to null in onDestroyView, so a later queryTags call
     * builds a new one.
     */
    private TagListManager tagListHelper;
    /**
     * Created on the first queryDynamic call and not cleared in onDestroyView, so loadmoreData's
     * null check only stops load-more before the first query.
     */
    private DynamicListHelper dynamicListHelper;
    /**
     * Built once by initDynamicList. While onDestroyView has left it null, onDynamicListResult
     * drops results, and the next queryDynamic rebuilds it.
     */
    private DynamicListViewHelper dynamicListViewHelper;

    private AppBarLayout appbar;
    private TagView tagView;
    private TagView_B tagView_B;
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    private View recyclerTopTransView;

    /**
     * refreshData resets pageNo to STARTPAGE, loadmoreData sets it from the loaded list, and it is
     * sent with every query and passed again to onListResult together with the page size of 100.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = 0;
    /**
     * The one list instance given to the view helper. Results, deletions and count updates all
     * change it in place before the helper is told to redraw.
     */
    private ArrayList<DynamicItem> mList;
    private LoadMoreListener listLoadMoreListener;

    /**
     * Null until a location result or the fallback arrives. A tag click before that sends a null
     * city code to the query.
     */
    private String cityCode;
    private String cityName;
    private String lng, lat;

    private RxPermissions rxPermissions;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate because the tag, location and list results only
        // ever arrive as posted events, and the fragment must be subscribed before any of them is
        // posted.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // First step of the chain tag result, then location, then the list query.
        queryTags();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tagView = (TagView) findViewById(R.id.tagView);
        tagView_B = (TagView_B) findViewById(R.id.tagView_B);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);

        recyclerTopTransView = (View) findViewById(R.id.recyclerTopTransView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {

        super.onInitViews(savedInstanceState);

        // Only the header pull is used. Load-more comes from the list helper's LoadMoreListener,
        // because pulling the footer is switched off.
        pullView.setPullableView(rv_list);

        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }


    @Override
    protected void onSetListener(Bundle paramBundle) {
        super.onSetListener(paramBundle);

        if (appbar != null) {
            appbar.addOnOffsetChangedListener(this);
        }

        if (tagView != null) {
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    // The selection is stored before refreshData because queryDynamic reads the
                    // selected tag back from the view.
                    tagView.setSelectedTag(item);
                    scrollToTop();
                    refreshData();
                }
            });
        }

        if (tagView_B != null) {
            tagView_B.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    tagView_B.setSelectedTag(item);
                    scrollToTop();
                    refreshData();
                }
            });
        }

        // onRefresh restarts at page 0. onLoadMore is wired up even though footer pulling is
        // disabled.
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout paramPullLayout) {
                refreshData();
            }


            @Override
            public void onLoadMore(PullLayout paramPullLayout) {
                loadmoreData();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {

        //列表滚动到头时，才能下拉刷新
        pullView.setCanPullHead(verticalOffset == 0);

        // An offset of 0 means the app bar is fully expanded. Any collapse at all shows the
        // overlay view.
        if (recyclerTopTransView != null) {
            if (verticalOffset == 0) {
                recyclerTopTransView.setVisibility(View.INVISIBLE);
            } else {
                recyclerTopTransView.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.cityLL:
                // Only opens the city chooser. Nothing in this class reads a chosen city back.
                ActivityRouter.build("CITYCHOOSEACTIVITY").navigate(getActivity(), null);
                break;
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

        if (mAdvHelper != null) {
            mAdvHelper = null;
        }

        if (tagListHelper != null) {
            tagListHelper = null;
        }

        if (dynamicListViewHelper != null) {
            dynamicListViewHelper = null;
        }

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 调用广告接口
     */
    private void queryAdv() {
        if (mAdvHelper == null) {
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }
        mAdvHelper.queryHotAdv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus status) {
        AdvResponse advResponse = status.advResponse;
    }

    /**
     * 调用标签接口
     */
    private void queryTags() {
        if (tagListHelper == null) {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        // The mode value 3 sent here is the same one that onTagListResult checks as
        // dynamicContentMode and onDynamicListResult checks as queryMode. It lets this fragment
        // ignore statuses posted for other modes.
        tagListHelper.loadDynamicTags(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus status) {

        // Tag results for any other mode belong to other screens and are skipped.
        if (status.dynamicContentMode != 3) {
            return;
        }
        if (tagView != null) {
            // Each tag view is given the full screen width in pixels as the width it may lay out
            // in.
            int parentWidth = ScreenUtil.getDisplayMetrics(getActivity()).widthPixels;
            tagView.setData(parentWidth, status.tags);
        }

        if (tagView_B != null) {
            int parentWidth = ScreenUtil.getDisplayMetrics(getActivity()).widthPixels;
            tagView_B.setData(parentWidth, status.tags);
        }

        //查询首页列表
        startLocation();
    }

    /**
     * 初始化动态列表
     */
    private void initDynamicList() {

        // mList is created only once, so the instance the view helper holds stays the one this
        // fragment changes.
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Only the first call after creation, or after onDestroyView, builds and configures the
        // helper. Later calls do nothing.
        if (dynamicListViewHelper == null) {

            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);

            // setHeaderView is called for each tag view that exists, tagView first and then
            // tagView_B.
            if (tagView != null) {
                dynamicListViewHelper.setHeaderView(tagView);
            }

            if (tagView_B != null) {
                dynamicListViewHelper.setHeaderView(tagView_B);
            }


            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());

            // Relies on queryDynamic having created dynamicListHelper just before calling
            // initDynamicList.
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    /**
     * Caches one listener, so a rebuilt view helper gets the same instance.
     */
    private LoadMoreListener newLoadMoreListener() {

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

    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        // When both tag views exist, tagView_B's selection wins, even if it is null. For example,
        // tag A selected in tagView and nothing in tagView_B queries with no tag.
        TagItem tagItem = null;
        if (tagView != null) {
            tagItem = tagView.getSelectedTag();
        }

        if (tagView_B != null) {
            tagItem = tagView_B.getSelectedTag();
        }

        // No selected tag is sent to the query as an empty tag id.
        if (tagItem == null) {
            dynamicListHelper.queryList(pageNo, pageNum, "", this.cityCode);
        } else {
            dynamicListHelper.queryList(pageNo, pageNum, tagItem.id, this.cityCode);
        }

    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryDynamic();
    }


    private void loadmoreData() {

        // Before the first query there is no helper, so load-more is ignored.
        if (dynamicListHelper == null) {
            return;
        }

        // The next page number comes from the current list and the page size of 100.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    /**
     * 动态列表结果
     *
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus status) {

        // Lists queried in other modes are ignored. The result is applied with the current pageNo
        // and page size.
        if (status.queryMode != 3) {
            return;
        }

        if (dynamicListViewHelper == null) {
            return;
        }
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, status.list);
    }

    private void scrollToTop() {
        // Scrolls only when there are items and the view still exists. stopScroll ends any fling
        // first, so the jump to the top holds.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {

        // Only a top-bar selection whose type is "dynamic" scrolls this list.
        if ("dynamic".equals(data.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData data) {

        if (!ListUtil.isEmpty(mList)) {

            // Only the first item with a matching id is removed. The method returns right after
            // remove, so the for-each loop never advances over the changed list.
            for (DynamicItem itemData : mList) {

                // An exception for one item, such as a null id, is swallowed and the search moves
                // on to the next item.
                try {
                    if (itemData.id.equals(data.id)) {
                        mList.remove(itemData);

                        if (dynamicListViewHelper != null) {
                            dynamicListViewHelper.notifyDataChanged();
                        }
                        // Footer pulling is switched off again after a deletion.
                        pullView.setCanPullFoot(false);
                        return;
                    }
                } catch (Exception e) {

                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData data) {
        scrollToTop();
        refreshData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData data) {

        if (!ListUtil.isEmpty(mList)) {

            for (DynamicItem itemData : mList) {

                try {
                    if (itemData.id.equals(data.dynamicId)) {

                        // Counts are stored as strings. Each one is parsed, the event's delta is
                        // added and the sum is written back. For example, like_num "5" plus a
                        // delta of 1 becomes "6". A non-numeric count throws, the catch swallows
                        // it, and the loop goes on to the next item.
                        int like = Integer.valueOf(itemData.like_num);
                        int comment = Integer.valueOf(itemData.comment_num);

                        itemData.like_num = String.valueOf(like + data.like_num);
                        itemData.comment_num = String.valueOf(comment + data.comment_num);

                        // Empty flags in the event leave the item's current like and buy state
                        // unchanged.
                        if (!StringUtil.isEmpty(data.islike)) {
                            itemData.iszan = data.islike;
                        }

                        if (!StringUtil.isEmpty(data.isbuy)) {
                            itemData.is_buy = data.isbuy;
                        }

                        dynamicListViewHelper.notifyDataChanged();
                        return;
                    }
                } catch (Exception e) {

                }
            }

        }

    }

    /**
     * 开始定位，先请求定位权限
     */
    private void startLocation() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // RxPermissions request emits one Boolean, which is true only when both location
        // permissions are granted. That value decides between locating and the fallback.
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                handlePermission((Boolean) value);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            void handlePermission(Boolean value) {
                if (value) {
                    // When granted, the query waits for the LocationResult event handled in
                    // onLocationResult.
                    LocationHelper.startLocating();
                } else {
                    // With permission denied no location result ever comes, so the fallback city
                    // is set here and the list is queried with it.
                    setCityFailure();
                    queryDynamic();
                    showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                }
            }
        });
    }


    /**
     * 定位结果回调
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult result) {

        // The city code and name are taken only from a successful result. A failure uses the same
        // fallback as a denied permission.
        if (result.isSuccess) {
            this.cityCode = result.cityCode;
            this.cityName = result.cityName;
            this.lat = result.lat;
            this.lng = result.lng;
        } else {
            setCityFailure();
        }

        // The list is queried after every location result, successful or not, with the current
        // pageNo, which is 0 before any paging.
        queryDynamic();
    }

    private void setCityFailure() {
        // "0" is the city code the query receives whenever location is unavailable.
        this.cityCode = "0";
        this.cityName = getResources().getString(R.string.default_location_name);
    }

}
