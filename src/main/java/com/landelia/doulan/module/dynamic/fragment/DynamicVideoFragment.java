/*
 * Shows a pull-to-refresh list of video posts, filtered by one tag view, and keeps it in step with
 * EventBus events. Tags are requested on creation with mode 2, and their reply fills the tag view
 * and loads the first page. queryDynamic builds the list helpers on first use, reads the selected
 * tag and requests page pageNo; the reply with queryMode 2 merges into the shared mList. Delete,
 * add and like/comment events edit mList or reload it. The subscribers filter on mode 2 and the
 * top-item type "dynamic_video", because they receive the same events as the picture list.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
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
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagItemClickListener;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态：查询标签列表
 * 请求动态列表(文字和视频、图片公用一个，通过查询模式来区分)
 */
public class DynamicVideoFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private AdvHelper mAdvHelper;

    //////////////标签start////////////
    private TagView tagView;
    private TagListManager tagListHelper;

    //////////////标签end////////////

    //////////////动态列表start////////////
    private PullLayout pullView;
    private DynamicListViewHelper dynamicListViewHelper;
    private DynamicListHelper dynamicListHelper;
    private MyRecyclerView rv_list;
    /**
     * Start page index, used by refreshData and passed to onListResult with each reply.
     */
    private final int STARTPAGE = 0;
    /**
     * Number of items asked for per page, and the page size given to getNextPage.
     */
    private final int pageNum = 100;
    /**
     * Holds the page of the last request; onDynamicListResult passes the current value along, not
     * a value stored with the reply.
     */
    private int pageNo = STARTPAGE;
    /**
     * Shared between the view helper, which renders it, and the delete and notify handlers, which
     * edit it; it stays null until the first query runs initDynamicList.
     */
    private ArrayList<DynamicItem> mList;
    private LoadMoreListener listLoadMoreListener;
    //////////////动态列表end////////////

    private AppBarLayout appbar;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic_video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bus registration must be in place before afterOnCreate posts the tag request, or the
        // tag reply could be missed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The list is not requested here; onTagListResult starts it after the tags arrive.
        queryTags();

    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tagView = (TagView) findViewById(R.id.tagView);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // rv_list is the view whose scroll position decides when a pull can start; foot pulling
        // starts disabled.
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        if (appbar != null) {
            appbar.addOnOffsetChangedListener(this);
        }
        if (tagView != null) {
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tagItem) {
                    // Stores the clicked tag before refreshing, since queryDynamic reads
                    // getSelectedTag for the request.
                    tagView.setSelectedTag(tagItem);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        pullView.setPullListener(new PullLayout.PullListener() {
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A verticalOffset of 0 means the app bar is fully expanded; any collapse makes it
        // negative and turns head pulling off.
        pullView.setCanPullHead(verticalOffset == 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.cityLL:
                ActivityRouter.build("CITYCHOOSEACTIVITY").start(getActivity(), null);
                break;
            default:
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
        // Nulls the helpers so they are rebuilt later; list replies are ignored until
        // initDynamicList runs again, while mList keeps its items.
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
        // The bus stays registered for the fragment's whole life, past onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //////////////广告start////////////
    // 查询广告
    private void queryAdv() {
        if (mAdvHelper == null) {
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }
        mAdvHelper.queryHotAdv();
    }

    // 广告列表回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus status) {
        AdvResponse advResponse = status.advResponse;
    }
//////////////广告end////////////

    /**
     * 查询标签
     */
    private void queryTags() {
        if (tagListHelper == null) {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        // Requests tags with mode 2; onTagListResult ignores any reply with another mode.
        tagListHelper.loadDynamicTags(2);
    }

    /**
     * 标签查询回调
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus status) {
        if (status.dynamicContentMode != 2) {
            return;
        }
        if (tagView != null) {
            // The tag view lays out its tags against the screen width in pixels.
            tagView.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);
        }
        // Starts the first page request, after the tag view has data to select from.
        refreshData();
    }

//////////////////标签end///////////////

    /**
     * 实例化动态列表组件
     */
    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            // Configures the helper once with mode 8, the shared list, the recycler view, the tag
            // header and the load-more callback, then calls init() last.
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            // setHeaderView is called without a null check, unlike the picture list.
            dynamicListViewHelper.setHeaderView((View) tagView);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    // 加载更多回调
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

    /**
     * 请求动态列表
     */
    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        TagItem tagItem = null;

        if (tagView != null) {
            tagItem = tagView.getSelectedTag();
        }
        if (tagItem == null) {
            // Sends an empty id when no tag is selected, and the tag's id otherwise, along with
            // pageNo and pageNum.
            dynamicListHelper.queryVideoDynamic(pageNo, pageNum, "");
        } else {
            dynamicListHelper.queryVideoDynamic(pageNo, pageNum, tagItem.id);
        }
    }

    // 刷新数据
    private void refreshData() {
        pageNo = STARTPAGE;
        queryDynamic();
    }

    // 加载更多数据
    private void loadmoreData() {
        if (dynamicListHelper == null) {
            return;
        }
        // Load-more is skipped until a first query has created dynamicListHelper; after that,
        // getNextPage derives the page from mList and pageNum.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus status) {
        // Accepts only queryMode 2 replies, and only while the view helper exists.
        if (status.queryMode != 2 || dynamicListViewHelper == null) {
            return;
        }
        // pageNo and STARTPAGE let the helper choose between replacing the list and appending to
        // it.
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, status.list);
    }

    // 滑动回到顶部
    private void scrollToTop() {
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
            // Expanding the app bar also brings its offset back to 0, which lets head pulling work
            // again through onOffsetChanged.
            if (appbar != null) {
                appbar.setExpanded(true);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData itemSelectData) {
        // Only the top item typed "dynamic_video" scrolls this list.
        if ("dynamic_video".equals(itemSelectData.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData deleteDynamicData) {
        if (!ListUtil.isEmpty(mList)) {
            // The match is removed after the loop, which avoids a ConcurrentModificationException.
            // Items with a null id are skipped through the catch.
            DynamicItem removed = null;
            for (DynamicItem item : mList) {
                try {
                    if (item.id.equals(deleteDynamicData.id)) {
                        removed = item;
                        break;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            if (removed != null) {
                mList.remove(removed);
                if (dynamicListViewHelper != null) {
                    dynamicListViewHelper.notifyDataChanged();
                }
                // Disables foot pulling whenever an item was removed.
                pullView.setCanPullFoot(false);
            }
        }
        //如果动态列表为空不用更新

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData addDynamicData) {
        // Scrolls first, then reloads page STARTPAGE, so the new post shows at the top.
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData notifyDynamicData) {
        if (!ListUtil.isEmpty(mList)) {
            for (DynamicItem item : mList) {
                try {
                    if (item.id.equals(notifyDynamicData.dynamicId)) {
                        // like_num and comment_num are numeric strings; a null or unparsable value
                        // throws, and the catch skips the item.
                        int likeNum = Integer.valueOf(item.like_num);
                        int commentNum = Integer.valueOf(item.comment_num);
                        // Adds the event's deltas to the stored counts, so comment_num "10" with a
                        // delta of 2 becomes "12".
                        item.like_num = String.valueOf(likeNum + notifyDynamicData.like_num);
                        item.comment_num = String.valueOf(commentNum + notifyDynamicData.comment_num);
                        // The flags change only for non-empty values, and the loop stops after the
                        // first matching id.
                        if (!StringUtil.isEmpty(notifyDynamicData.islike)) {
                            item.iszan = notifyDynamicData.islike;
                        }
                        if (!StringUtil.isEmpty(notifyDynamicData.isbuy)) {
                            item.is_buy = notifyDynamicData.isbuy;
                        }
                        dynamicListViewHelper.notifyDataChanged();
                        break;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }


    }

}
