/*
 * Shows a paged, tag-filtered list of followed dynamics under a collapsing app bar with
 * pull-to-refresh. Loading is driven by events: afterOnCreate requests the mode-7 tags,
 * onTagListResult fills the tag views and calls refreshData, queryDynamic asks DynamicListHelper
 * for a page, and onDynamicListResult hands the returned items to DynamicListViewHelper, which
 * renders them into the shared mList. pageNo is the shared paging state: refreshData resets it to
 * STARTPAGE, and loadmoreData advances it before each query. Other EventBus events change mList in
 * place when dynamics are deleted, added or updated.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.adv.AdvHelper;
import com.landelia.doulan.module.adv.HotAdvStatus;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.FollowDyanmicListStatus;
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

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicAttentionFragment extends BaseFragment implements
        AppBarLayout.OnOffsetChangedListener
{

    //广告
    private AdvHelper mAdvHelper;
    private AppBarLayout appbar;
    private PullLayout pullView;
    private MyRecyclerView rv_list;

    private TagView tagView;
    private TagView_B tagView_B;
    private TagListManager tagListHelper;

    //动态列表
    private DynamicListHelper dynamicListHelper;
    private DynamicListViewHelper dynamicListViewHelper;

    private ArrayList<DynamicItem> mList;

    private final int STARTPAGE = 0;
    /**
     * Page size sent with every query and also used to work out the next page.
     */
    private final int pageNum = 100;
    /**
     * Page asked for by the latest query; it is also passed to the render call in
     * onDynamicListResult.
     */
    private int pageNo = 0;
    private LoadMoreListener listLoadMoreListener;

    @Override
    protected void onSetContentView(Bundle paramBundle) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle paramBundle) {

        // Registration comes before super.onCreate so the subscribers exist before any base-class
        // lifecycle step runs. The unregister is in onDestroy, not onDestroyView, so events still
        // arrive after the view is gone.
        EventBus.getDefault().register(this);
        super.onCreate(paramBundle);
    }

    @Override
    protected void afterOnCreate(Bundle paramBundle) {
        // Only the tags are requested here; the first list query waits for the tag result in
        // onTagListResult.
        queryTags();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(Bundle paramBundle) {
        tagView = (TagView) findViewById(R.id.tagView);
        tagView_B = (TagView_B) findViewById(R.id.tagView_B);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);


    }

    @Override
    protected void onInitViews(Bundle paramBundle) {
        super.onInitViews(paramBundle);

        pullView.setPullableView(rv_list);
        // Pulling the footer is turned off; paging comes from the LoadMoreListener given to the
        // list helper.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);
    }

    @Override
    protected void onSetListener(Bundle paramBundle) {
        super.onSetListener(paramBundle);
        if (appbar != null) appbar.addOnOffsetChangedListener(DynamicAttentionFragment.this);
        if (tagView != null)
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    // Picking a tag starts again from the first page, scrolling up first so the
                    // new results show from the top.
                    tagView.setSelectedTag(item);
                    scrollToTop();
                    refreshData();
                }
            });
        if (tagView_B != null)
            tagView_B.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    tagView_B.setSelectedTag(item);
                    scrollToTop();
                    refreshData();
                }
            });
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout layout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout layout) {
                loadmoreData();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so the pull
        // gesture does not compete with the app bar collapsing.
        pullView.setCanPullHead(verticalOffset == 0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.cityLL) {//跳转到城市选择界面
            ActivityRouter.build("CITYCHOOSEACTIVITY").navigate(getActivity(), null);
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
        // The helpers are dropped along with the view. The lazy null checks in initDynamicList and
        // queryTags create them again when they are next used, while mList survives and is handed
        // to the new view helper.
        if (mAdvHelper != null)
            mAdvHelper = null;
        if (tagListHelper != null)
            tagListHelper = null;
        if (dynamicListViewHelper != null)
            dynamicListViewHelper = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //请求广告位
    private void queryAdv() {
        if (mAdvHelper == null)
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        mAdvHelper.queryHotAdv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus hotStatus)
    {
        AdvResponse response = hotStatus.advResponse;
    }
    //请求标签
    private void queryTags() {
        if (tagListHelper == null)
            tagListHelper = new TagListManager(getActivity().getApplication());
        tagListHelper.loadDynamicTags(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus status)
    {
        // DynamicTagStatus carries results for every mode, so only the mode-7 results requested in
        // queryTags are used.
        if (status.dynamicContentMode != 7)
            return;
        // Both tag views get the same tags, laid out for the full screen width, and then the list
        // loads from the first page.
        if (tagView != null) tagView.setData(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);
        if (tagView_B != null) tagView_B.setData(ScreenUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);
        refreshData();
    }

    private void initDynamicList() {
        // mList is created once and shared by reference with the view helper, so later removals
        // and edits on it are what the helper displays.
        if (mList == null)
            mList = new ArrayList<>();
        // The view helper is set up only once. tagView_B is set as header after tagView, and the
        // helper receives the DynamicListHelper that queryDynamic must create beforehand.
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(7);
            // 设置数据
            dynamicListViewHelper.setList(mList);
            // 设置列表控件
            dynamicListViewHelper.setRecyclerView(rv_list);
            // 设置动态标签
            if (tagView != null)
                dynamicListViewHelper.setHeaderView(tagView);
            // 设置动态标签
            if (tagView_B != null)
                dynamicListViewHelper.setHeaderView(tagView_B);
            // 设置加载更多监听
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            // 设置帮助器
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener()
    {
        // Cached, so every setup shares one listener instance.
        if(listLoadMoreListener == null)
        {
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
        // This must be created before initDynamicList, because that method passes
        // dynamicListHelper into the view helper; in the reverse order the view helper would get
        // null.
        if (dynamicListHelper == null)
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        // 初始化动态列表
        initDynamicList();
        // 开始请求
        TagItem item = null;
        if (tagView != null)
            item = tagView.getSelectedTag();
        // When both tag views exist, tagView_B's selection wins because it is read last.
        if (tagView_B != null)
            item = tagView_B.getSelectedTag();
        if (item == null)
            dynamicListHelper.queryFollowDynamicList(pageNo, pageNum, "", FollowDyanmicListStatus.CONTENT_NORMAL);
        else
            dynamicListHelper.queryFollowDynamicList(pageNo, pageNum, item.id, FollowDyanmicListStatus.CONTENT_NORMAL);
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        // There is nothing to page until queryDynamic has created the helper.
        if (dynamicListHelper == null)
            return;
        // pageNo is set before querying, so onDynamicListResult renders against the page that was
        // actually requested.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(FollowDyanmicListStatus status)
    {
        // Results whose content_mode is not 0 are ignored by this list.
        if(status.content_mode != 0)
            return;
        // Results that arrive after onDestroyView has nulled the helper, or before the list
        // exists, are dropped.
        if (dynamicListViewHelper == null)
            return;
        // 刷新列表
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, status.list);
    }

    private void scrollToTop() {
        // There is nothing to scroll when the list is empty; stopScroll halts a running fling so
        // it cannot carry the list away from position 0.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData topitem)
    {
        // Putting the constant first keeps a null type from throwing; only a top item of type
        // "dynamic" scrolls this list.
        if ("dynamic".equals(topitem.item.type))
            scrollToTop();
    }

    //删除动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData data) {
        if (ListUtil.isEmpty(mList))
            return;
        // Removes the first item whose id matches. The loop breaks right after remove, so the
        // for-each iterator never advances over the changed list, which would throw
        // ConcurrentModificationException. An item with a null id throws inside the try and is
        // skipped.
        for (DynamicItem i : mList) {
            try {
                if (i.id.equals(data.id)) {
                    mList.remove(i);
                    if (dynamicListViewHelper != null)
                        dynamicListViewHelper.notifyDataChanged();

                    pullView.setCanPullFoot(false);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    //新增动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData data) {
        // A new dynamic is picked up by reloading from the first page rather than by inserting it
        // locally.
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData status) {
        if (ListUtil.isEmpty(mList))
            return;
        for (DynamicItem dyitem : mList) {
            try {
                // The event's like_num and comment_num are deltas added to the stored string
                // counts: "5" likes plus 1 gives "6", and plus -1 gives "4". Both counts are
                // parsed before either is written, so a non-numeric count throws, the catch
                // swallows it, and the item is left unchanged.
                if (dyitem.id.equals(status.dynamicId)) {
                    int olddz = Integer.valueOf(dyitem.like_num);
                    int oldpl = Integer.valueOf(dyitem.comment_num);
                    dyitem.like_num = String.valueOf(olddz + status.like_num);
                    dyitem.comment_num = String.valueOf(oldpl + status.comment_num);
                    // A flag is overwritten only when the event carries a non-empty value, so
                    // events that only change counts keep the current like and buy state.
                    if (!StringUtil.isEmpty(status.islike))
                        dyitem.iszan = status.islike;
                    if (!StringUtil.isEmpty(status.isbuy))
                        dyitem.is_buy = status.isbuy;
                    dynamicListViewHelper.notifyDataChanged();
                    // Only the first item with a matching id is updated.
                    return;
                }
            } catch (Exception e) {
            }
        }
    }

}
