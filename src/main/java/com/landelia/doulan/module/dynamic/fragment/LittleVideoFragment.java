/*
 * Shows a paged list of little-video posts, with an optional row of tags above it, and keeps that
 * list in step with EventBus events from elsewhere in the app. When the layout has a tag row, the
 * tags load first and their result starts the first list request. Otherwise the list is requested
 * straight away. Every request goes through queryDynamic, which builds the data helper and the
 * view helper on first use, and each list result is merged into the shared mList using the current
 * pageNo. Delete, add and counter-update events edit or reload that same list.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.LittleVideoListStatus;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.dynamictag.DynamicTagStatus;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagItemClickListener;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.CollectionUtil;
import lib.util.DisplayUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LittleVideoFragment extends BaseFragment {

    private TagView tagView;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private LoadMoreListener listLoadMoreListener;

    //标签列表
    private TagListManager tagListHelper;

    //动态列表
    private final int STARTPAGE = 0;
    /**
     * Page size. It is sent with every request and passed again to getNextPage and onListResult,
     * so the request and the merge use the same value.
     */
    private final int pageNum = 100;
    /**
     * Page of the most recent request. refreshData resets it to STARTPAGE and loadmoreData moves
     * it forward. The same value is handed to onListResult when the answer arrives.
     */
    private int pageNo = 0;
    /**
     * Backing list shared with the view helper. It is created on the first query and survives view
     * recreation because onDestroyView does not clear it. Every event handler edits it in place.
     */
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private DynamicListHelper dynamicListHelper;



    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.fragment_little_video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The subscription lasts from onCreate to onDestroy, so results can still arrive after the
        // view is gone. The result handlers guard on the helpers that onDestroyView clears.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
        // With no tag row there is nothing to filter by, so the list loads at once. With a tag
        // row, the list request waits for onTagListResult.
        if (tagView == null) {
            refreshData();
        } else {
            queryTags();
        }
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
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        /*
         * 设置拉动的view
         */
        pullView.setPullableView(rv_list);
        // Pull-up at the footer stays off. More pages are requested through the LoadMoreListener
        // given to the view helper.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);//缓冲 回弹
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (tagView != null) {
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    // The tag must be selected before refreshData, because queryDynamic reads the
                    // selected tag's id for the request.
                    tagView.setSelectedTag(item);
                    scrollToTop();
                    refreshData();
                }
            });
        }

        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullToRefreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullToRefreshLayout) {
                loadmoreData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the view helper makes the next queryDynamic build a fresh one bound to the new
        // RecyclerView. mList and dynamicListHelper are kept.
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


    // 标签 ###############################################################
    private void queryTags() {
        if (tagListHelper == null) {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        tagListHelper.loadDynamicTagsDefault();
    }

    //返回标签列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus result) {
        // A tag result can still arrive when this layout has no tag row. In that case the list was
        // already requested from afterOnCreate.
        if (tagView == null) {
            return;
        }
        // Tags are laid out against the full screen width in pixels.
        int width = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        tagView.setData(width, result.tags);
        refreshData();
    }

    // #### 动态列表 如果有标签先获取标签 在获取动态列表
    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Built once per view. setDynamicListHelper gets a non-null helper only because
        // queryDynamic creates dynamicListHelper before calling here.
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            dynamicListViewHelper.setHeaderView(tagView);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }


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

    // 请求列表数据
    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        // With no selected tag, the request carries an empty tag id.
        if (tagView != null && tagView.getSelectedTag() != null) {
            dynamicListHelper.queryLittleVideoList(pageNo, pageNum, tagView.getSelectedTag().id);
        } else {
            dynamicListHelper.queryLittleVideoList(pageNo, pageNum, "");
        }
    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        // Before the first queryDynamic there is no list to page from, so load-more does nothing.
        if (dynamicListHelper == null) {
            return;
        }
        // The page is worked out by DynamicListHelper from the items already in mList and the page
        // size, not by adding one to pageNo.
        int nextPage = DynamicListHelper.getNextPage(mList, pageNum);
        pageNo = nextPage;
        queryDynamic();
    }


    //返回动态列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(LittleVideoListStatus result) {
        // dynamicListViewHelper is non-null here only if queryDynamic ran since the view was
        // created; a result arriving after onDestroyView is ignored.
        if (dynamicListViewHelper == null) {
            return;
        }
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, result.list);
    }


    private void scrollToTop() {
        // An empty list has nothing to scroll. stopScroll halts any fling first so the jump to
        // position 0 is not overridden.
        if (!CollectionUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {
        if ("dynamic".equals(event.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData event) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        // Removing inside the for-each works only because the method returns right after the
        // removal, before the iterator advances. An exception from one item, such as a null id, is
        // swallowed and the scan goes on.
        for (DynamicItem temp : mList) {
            try {
                if (temp.id.equals(event.id)) {
                    mList.remove(temp);
                    if (dynamicListViewHelper != null) {
                        dynamicListViewHelper.notifyDataChanged();
                    }
                    pullView.setCanPullFoot(false);
                    return;
                }

            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData event) {
        scrollToTop();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData event) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        // The counts are stored as strings, so each one is parsed, combined with the event's value
        // and written back. If a count doesn't parse, the catch swallows the error, the item is
        // left unchanged and the loop moves on.
        for (DynamicItem temp : mList) {
            try {
                if (temp.id.equals(event.dynamicId)) {
                    int like_num = Integer.valueOf(temp.like_num);
                    int comment_num = Integer.valueOf(temp.comment_num);

                    temp.like_num = String.valueOf(like_num + event.like_num);
                    temp.comment_num = String.valueOf(comment_num + event.comment_num);

                    // A flag is overwritten only when the event carries a non-empty value, so an
                    // event that carries only counts keeps the current like and bought states.
                    if (!StringUtil.isEmpty(event.islike)) {
                        temp.iszan = event.islike;
                    }

                    if (!StringUtil.isEmpty(event.isbuy)) {
                        temp.is_buy = event.isbuy;
                    }
                    dynamicListViewHelper.notifyDataChanged();
                    return;//break loop
                }

            } catch (Exception e) {

            }
        }
    }

}
