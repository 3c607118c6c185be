/*
 * Shows a paged list of video posts, fetched through queryFollowDynamicList, under a collapsing
 * app bar with up to two tag rows, and keeps it in step with EventBus events. Tag loading always
 * comes first: onTagListResult accepts only the mode-4 tag result, fills whichever tag rows the
 * layout has and then starts the first list request. queryDynamic builds the helpers on first use
 * and asks for video content. onDynamicListResult accepts only results with content_mode 2 and
 * merges them into the shared mList using the current pageNo. App bar offset changes allow
 * pull-to-refresh only while the bar is fully expanded. Delete, add and counter-update events edit
 * or reload mList.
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
import lib.util.CollectionUtil;
import lib.util.DisplayUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAttentionFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private TagView tagView;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private LoadMoreListener listLoadMoreListener;
    //广告接口
    private AdvHelper mAdvHelper;

    //标签列表
    private TagListManager tagListHelper;
    /**
     * Optional second tag row. When it is present, queryDynamic takes the selected tag from it
     * rather than from tagView.
     */
    private TagView_B tagView_B;

    //动态列表
    private final int STARTPAGE = 0;
    /**
     * Page size. It is sent with each request and reused by getNextPage and onListResult, so the
     * request and the merge agree on it.
     */
    private final int pageNum = 100;
    /**
     * Page of the latest request. It is reset by refreshData, advanced by loadmoreData and handed
     * to onListResult when the answer arrives.
     */
    private int pageNo = 0;
    /**
     * Shared with the view helper. It is created on the first query and kept across view
     * recreation, since onDestroyView leaves it alone.
     */
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private DynamicListHelper dynamicListHelper;

    private AppBarLayout appbar;

    /**
     * 盖在recyclerView上方的view，appbarlayout处于初始状态时隐藏
     */
    private View recyclerTopTransView;

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The subscription spans onCreate to onDestroy, so events can arrive after the view is
        // gone. The list result handler checks the view helper that onDestroyView clears.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {

        // The feed is never requested directly here. The first request comes from onTagListResult,
        // so the list stays empty until a mode-4 tag result arrives.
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
        recyclerTopTransView = findViewById(R.id.recyclerTopTransView);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        /*
         * 设置拉动的view
         */
        pullView.setPullableView(rv_list);
        // Footer pull stays off. Further pages come through the LoadMoreListener handed to the
        // view helper.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150);//缓冲 回弹
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (appbar != null) {
            // The fragment is its own offset listener, so onOffsetChanged runs for every scroll of
            // the app bar.
            appbar.addOnOffsetChangedListener(this);
        }

        if (tagView != null) {
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem item) {
                    // Selecting the tag before refreshData matters, because queryDynamic reads the
                    // selected tag when it builds the request.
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
                    // Same order as the first row: select first, so the refresh request carries
                    // this row's tag.
                    tagView_B.setSelectedTag(item);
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

    /**
     * @param verticalOffset appbarlayout的偏移量，0表示appbarlayout的初始状态，负值表示向上收起的状态
     */
    @Override
    public void onOffsetChanged(AppBarLayout unused, int verticalOffset) {
        // Pull-to-refresh is allowed only at offset 0. With the bar partly collapsed, for example
        // at offset -40, a downward pull does not start a refresh.
        pullView.setCanPullHead(verticalOffset == 0);
        if (recyclerTopTransView != null) {
            if (verticalOffset == 0) {
                // INVISIBLE rather than GONE keeps the overlay's layout space, so showing and
                // hiding it does not shift the list.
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
                // Navigates through ActivityRouter to the route named CITYCHOOSEACTIVITY with a
                // null argument. The base onClick runs first for every id.
                ActivityRouter.create("CITYCHOOSEACTIVITY").navigate(getActivity(), null);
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
            // Clearing the helpers here means the next queryDynamic builds a view helper bound to
            // the new RecyclerView, while mList and dynamicListHelper survive.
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

    // 广告##################################################################################################################
    private void queryAdv() {
        if (mAdvHelper == null) {
            mAdvHelper = new AdvHelper(getActivity().getApplication());
        }
        mAdvHelper.queryHotAdv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotAdvResult(HotAdvStatus event) {
        AdvResponse response = event.advResponse;

    }

    // 标签 ###############################################################
    private void queryTags() {
        if (tagListHelper == null) {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        // Tags are requested for mode 4. onTagListResult matches on that same number.
        tagListHelper.loadDynamicTags(4);
    }

    //返回标签列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus result) {
        // EventBus delivers every posted DynamicTagStatus to each registered subscriber, so
        // results for any other mode are dropped here.
        if (result.dynamicContentMode != 4) {
            return;
        }

        if (tagView != null) {
            // Each row is laid out against the full screen width in pixels.
            int width = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            tagView.setData(width, result.tags);
        }
        if (tagView_B != null) {
            int width = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            tagView_B.setData(width, result.tags);
        }
        // The first feed request happens only here, after the rows have their tags, so a selected
        // tag can be read.
        refreshData();
    }

    // #### 动态列表 如果有标签先获取标签 在获取动态列表
    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Built once per view. dynamicListHelper is already non-null here because queryDynamic
        // creates it before calling this method.
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(8);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            // When both rows exist, both are passed in turn with tagView_B last. When only one
            // exists, only that one is set.
            if (tagView != null) {
                dynamicListViewHelper.setHeaderView(tagView);
            }
            if (tagView_B != null) {
                dynamicListViewHelper.setHeaderView(tagView_B);
            }

            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }


    private LoadMoreListener newLoadMoreListener() {
        // Creates the listener once and hands out the same instance on later calls.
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
        // tagView_B is read after tagView, so its value decides the tag whenever that row exists,
        // even when it returns null and tagView has a selection.
        TagItem tag = null;
        if (tagView != null) {
            tag = tagView.getSelectedTag();
        }
        if (tagView_B != null) {
            tag = tagView_B.getSelectedTag();
        }
        // With no tag, the request carries an empty tag id.
        if (tag == null) {
            dynamicListHelper.queryFollowDynamicList(pageNo, pageNum, "", FollowDyanmicListStatus.CONTENT_VIDEO);
        } else {
            dynamicListHelper.queryFollowDynamicList(pageNo, pageNum, tag.id, FollowDyanmicListStatus.CONTENT_VIDEO);
        }


    }

    private void refreshData() {
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        // Before any query there is nothing to page from, so load-more does nothing.
        if (dynamicListHelper == null) {
            return;
        }
        // DynamicListHelper derives the next page from the items in mList and the page size, not
        // by incrementing pageNo.
        int nextPage = DynamicListHelper.getNextPage(mList, pageNum);
        pageNo = nextPage;
        queryDynamic();
    }


    //返回动态列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(FollowDyanmicListStatus result) {
        // Only results with content_mode 2 are taken, since every FollowDyanmicListStatus reaches
        // each subscriber. A result arriving after onDestroyView finds no view helper and is
        // ignored.
        if (result.content_mode != 2 || dynamicListViewHelper == null) {
            return;
        }
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, result.list);

    }


    private void scrollToTop() {
        // With an empty list there is nothing to scroll. stopScroll ends any fling before the jump
        // to position 0.
        if (!CollectionUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData event) {
        // Only a top-bar selection whose type is "dynamic" scrolls this list.
        if ("dynamic".equals(event.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData event) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        // Removing during the for-each works only because the method returns immediately
        // afterwards. An exception from one item, such as a null id, is swallowed and the scan
        // continues.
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
        // A new post reloads the list from the first page instead of being inserted locally.
        scrollToTop();
        refreshData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData event) {
        if (CollectionUtil.isEmpty(mList)) {
            return;
        }
        // The counts are held as strings, so each is parsed, combined with the event's value and
        // stored back. If parsing fails, the catch swallows it, that item stays unchanged and the
        // loop goes on.
        for (DynamicItem temp : mList) {
            try {
                if (temp.id.equals(event.dynamicId)) {
                    int like_num = Integer.valueOf(temp.like_num);
                    int comment_num = Integer.valueOf(temp.comment_num);

                    temp.like_num = String.valueOf(like_num + event.like_num);
                    temp.comment_num = String.valueOf(comment_num + event.comment_num);

                    // A flag is replaced only when the event carries a non-empty value, so a
                    // counts-only event keeps the current like and bought states.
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
