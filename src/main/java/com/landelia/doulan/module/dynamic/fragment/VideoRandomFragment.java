/*
 * Shows a paged list of dynamic items filtered by a tag strip, under a city label set from device
 * location or a city picker. After creation the fragment asks for location permission and loads
 * tags for mode 6; the tag result fills the strip and triggers the first refresh. refreshData and
 * loadmoreData set pageNo and call queryDynamic, which lazily builds the list helpers and sends
 * the query. Results, tags, city choices and item edits all arrive as EventBus events on the main
 * thread. mList is shared between the view helper and the handlers that edit items in place.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.amap.LocationHelper;
import com.landelia.amap.LocationResult;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.module.adv.HotAdvStatus;
import com.landelia.doulan.module.city.activity.ChooseCityData;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tbruyelle.rxpermissions2.RxPermissions;

@SuppressLint("ValidFragment")
public class VideoRandomFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener
{

    /**
     * First page index: refreshData resets pageNo to it, and it is also passed to onListResult
     * with each result.
     */
    private final int STARTPAGE = 0;

    /**
     * Page size sent with every query; getNextPage also uses it, together with mList, to work out
     * which page comes next.
     */
    private final int pageNum = 100;

    /**
     * Page of the latest request; onDynamicListResult reads it when a result arrives, so it must
     * not change between a query and its result.
     */
    private int pageNo = STARTPAGE;

    private String cityCode;
    private String cityName;
    private String lat;
    private String lng;

    /**
     * Created once and never cleared, so it outlives view recreation; the view helper gets it
     * through setList, and the delete and notify handlers edit it directly before calling
     * notifyDataChanged.
     */
    private ArrayList<DynamicItem> mList;

    private DynamicListHelper dynamicListHelper;
    private DynamicListViewHelper dynamicListViewHelper;
    private RxPermissions rxPermissions;

    /**
     * 标签
     */
    private TagListManager tagListHelper;

    /**
     * Cached so newLoadMoreListener returns the same instance on every call.
     */
    private LoadMoreListener listLoadMoreListener;
    private TagView tagView;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;
    private TextView tv_city;
    private LinearLayout cityLL;
    /**
     * 广告
     */
    private AdvHelper mAdvHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragment_dynamic_withlocation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Pairs with unregister in onDestroy; the @Subscribe methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(@Nullable Bundle savedInstanceState)
    {
        // The list is not loaded here; the first refreshData runs only once onTagListResult
        // receives the mode 6 tags.
        startLocation();
        queryTags();
    }

    @Override
    public void afterOnCreateAndFirstVisible()
    {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(@Nullable Bundle savedInstanceState)
    {
        tagView = (TagView) findViewById(R.id.tagView);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        tv_city = (TextView) findViewById(R.id.tv_city);
        cityLL = (LinearLayout) findViewById(R.id.cityLL);
    }

    @Override
    protected void onInitViews(@Nullable Bundle savedInstanceState)
    {
        super.onInitViews(savedInstanceState);

        pullView.setPullableView(rv_list);
        // Foot pulling is off, so paging comes from the load-more listener handed to the view
        // helper.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(@Nullable Bundle savedInstanceState)
    {
        super.onSetListener(savedInstanceState);

        if (appbar != null)
        {
            appbar.addOnOffsetChangedListener(this);
        }

        if (cityLL != null)
        {
            cityLL.setOnClickListener(this);
        }

        tagView.setTagClickListener(new TagItemClickListener()
        {
            @Override
            public void onClickItem(TagItem item)
            {
                // Selecting a tag changes the filter id queryDynamic reads, so the list jumps to
                // the top and reloads from the first page.
                tagView.setSelectedTag(item);
                scrollToTop();
                refreshData();
            }
        });

        pullView.setPullListener(new PullLayout.OnPullListener()
        {
            @Override
            public void onRefresh(PullLayout pullLayout)
            {
                // A head pull always restarts at STARTPAGE, discarding the current paging
                // position.
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout)
            {
                loadmoreData();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i)
    {
        // Any nonzero offset means the app bar is partly collapsed, so the refresh pull stays
        // blocked until it is fully open again.
        pullView.setCanPullHead(i == 0);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        if (v.getId() == R.id.cityLL)
        {
            // 选择城市
            ActivityRouter.build("CITYCHOOSEACTIVITY")
                    .start(getActivity(), null);
        }
    }

    @Override
    protected void onResumed()
    {
        super.onResumed();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // These helpers are rebuilt lazily on next use; clearing dynamicListViewHelper makes
        // initDynamicList bind a new one to the new recycler view, while dynamicListHelper and
        // mList are kept.
        if (mAdvHelper != null)
        {
            mAdvHelper = null;
        }

        if (tagListHelper != null)
        {
            tagListHelper = null;
        }

        if (dynamicListViewHelper != null)
        {
            dynamicListViewHelper = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    // 广告
    private void queryAdv()
    {
        // Built on first use; the answer arrives as a HotAdvStatus event.
        if (mAdvHelper == null)
        {
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }

        mAdvHelper.queryHotAdv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus status)
    {
        AdvResponse mAdvResponse = status.advResponse;
    }

    private void queryTags()
    {
        if (tagListHelper == null)
        {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }

        // The same mode value is checked in onTagListResult, which ignores tag results for other
        // modes.
        tagListHelper.loadDynamicTags(6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus status)
    {
        // 是否为6
        if (status.dynamicContentMode != 6)
        {
            return;
        }

        // The strip is laid out against the screen width in pixels, and only then is the first
        // page requested.
        tagView.setData(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);

        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChooseResult(ChooseCityData chooseCityData)
    {
        // Only a completed choice updates the label and reloads from the first page; a cancelled
        // one leaves the city unchanged.
        if (chooseCityData.isChoosed)
        {
            cityCode = chooseCityData.cityCode;
            cityName = chooseCityData.cityName;

            if (tv_city != null)
            {
                tv_city.setText(cityName);
            }

            refreshData();
        }
    }

    private void initDynamicList()
    {
        if (mList == null)
        {
            mList = new ArrayList<DynamicItem>();
        }

        // Built once per view; queryDynamic creates dynamicListHelper before calling here so
        // setDynamicListHelper never receives null on first setup.
        if (dynamicListViewHelper == null)
        {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            // The tag strip is passed in as the list header, so it scrolls with the items.
            dynamicListViewHelper.setHeaderView((View) tagView);

            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());

            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);

            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener()
    {
        if (listLoadMoreListener == null)
        {
            listLoadMoreListener = new LoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    loadmoreData();
                }
            };
        }

        return listLoadMoreListener;
    }

    private void queryDynamic()
    {
        if (dynamicListHelper == null)
        {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }

        // The view helper must exist before a result arrives, otherwise onDynamicListResult skips
        // the result.
        initDynamicList();

        // With no tag selected the query uses an empty filter; otherwise it uses the selected
        // tag's id.
        if (tagView.getSelectedTag() == null)
        {
            dynamicListHelper.query(pageNo, pageNum, "");
        }
        else
        {
            dynamicListHelper.query(pageNo, pageNum, tagView.getSelectedTag().id);
        }
    }

    private void refreshData()
    {
        // Reset before querying so the result is handled as a first page.
        pageNo = STARTPAGE;

        queryDynamic();
    }

    private void loadmoreData()
    {
        // No query has run yet, so there is no list to extend; load-more requests are ignored
        // until the first refresh.
        if (dynamicListHelper == null)
        {
            return;
        }

        // The next page is derived from how many items mList already holds and the page size.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);

        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus status)
    {
        // Mode 6 keeps out results posted for other lists on the same event type; a result that
        // arrives while no view helper exists is dropped.
        if (status.queryMode == 6 && dynamicListViewHelper != null)
        {
            dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, status.list);
        }
    }

    private void scrollToTop()
    {
        // Skipped when the list is empty or the view is gone; stopScroll halts any fling first so
        // it cannot carry on past the jump to position 0.
        if (!CollectionUtil.isEmpty(mList) && rv_list != null)
        {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData response)
    {
        // Only a top item whose type is "dynamic" scrolls this list; other types are ignored.
        if ("dynamic".equals(response.item.type))
        {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData obj)
    {
        if (!CollectionUtil.isEmpty(mList))
        {
            for (DynamicItem item : mList)
            {
                try
                {
                    // An item with a null id throws inside the try and is skipped, so the search
                    // carries on with the next item.
                    if (item.id.equals(obj.id))
                    {
                        // Breaking right after remove avoids the ConcurrentModificationException
                        // the for-each iterator would throw on its next step.
                        mList.remove(item);
                        if (dynamicListViewHelper != null)
                        {
                            dynamicListViewHelper.notifyDataChanged();
                        }
                        pullView.setCanPullFoot(false);
                        break;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData obj)
    {
        // A newly added item triggers a jump to the top and a reload from the first page.
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData obj)
    {
        if (!CollectionUtil.isEmpty(mList))
        {
            for (DynamicItem item : mList)
            {
                try
                {
                    if (item.id.equals(obj.dynamicId))
                    {
                        // Counts are stored as strings: like_num "12" with a delta of 1 becomes
                        // "13". Both values are parsed before either is written, so a
                        // NumberFormatException leaves the item unchanged and the loop moves on.
                        int likeCount = Integer.valueOf(item.like_num);
                        int commentCount = Integer.valueOf(item.comment_num);
                        item.like_num = String.valueOf(likeCount + obj.like_num);
                        item.comment_num = String.valueOf(commentCount + obj.comment_num);

                        // Like and purchase flags are overwritten only when the event carries a
                        // non-empty value.
                        if (!StringUtil.isEmpty(obj.islike))
                        {
                            item.iszan = obj.islike;
                        }

                        if (!StringUtil.isEmpty(obj.isbuy))
                        {
                            item.is_buy = obj.isbuy;
                        }

                        dynamicListViewHelper.notifyDataChanged();

                        break;
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }


    // 定位
    private void startLocation()
    {
        if (rxPermissions == null)
        {
            // Built on first use; request emits a single true only if both location permissions
            // are granted.
            rxPermissions = new RxPermissions(this);
        }

        //申请定位权限，先检查权限是否开启
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
        )
                .subscribe(new Observer<Boolean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Boolean value)
                    {
                        onPermissionResult(value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onComplete()
                    {
                    }

                    private void onPermissionResult(Boolean isGranted)
                    {
                        if (isGranted)
                        {
                            // The fix arrives later as a LocationResult event; on denial the
                            // default city is shown along with a toast.
                            LocationHelper.start();
                        }
                        else
                        {
                            setCityFailure();
                            showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationResult(LocationResult result)
    {
        if (result.isSuccess)
        {
            // Coordinates are stored only on success; on failure lat and lng keep their earlier
            // values.
            cityCode = result.cityCode;
            cityName = result.cityName;

            if (tv_city != null)
            {
                tv_city.setText(cityName);
            }

            lat = result.lat;
            lng = result.lng;
        }
        else
        {
            setCityFailure();
        }
    }

    private void setCityFailure()
    {
        // Fallback used both when permission is denied and when locating fails: the code "0" with
        // the default place name shown in the label.
        cityCode = "0";
        cityName = getResources().getString(R.string.default_location_name);

        if (tv_city != null)
        {
            tv_city.setText(cityName);
        }
    }
}
