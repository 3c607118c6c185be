/*
 * Shows a pull-to-refresh list of picture posts with tag headers, loading one page at a time and
 * updating it from EventBus events. The fragment registers on the default bus in onCreate and
 * requests tags; the tag reply fills both tag views and triggers the first list request. Each
 * request reads the selected tag and the current pageNo, and the list reply hands that same pageNo
 * to DynamicListViewHelper. Pulling, tag clicks and new posts reset to STARTPAGE, while load-more
 * asks for the next page. Delete and like/comment events change mList in place and refresh the
 * adapter. Every subscriber checks a mode value, because any other fragment on the bus receives
 * the same events.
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
public class DynamicPicFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private AdvHelper mAdvHelper;

    //////////////标签start////////////
    private TagView tagView;
    private TagView_B tagView_B;
    private TagListManager tagListHelper;

    //////////////标签end////////////

    //////////////动态列表start////////////
    private PullLayout pullView;
    private DynamicListViewHelper dynamicListViewHelper;
    private DynamicListHelper dynamicListHelper;
    private MyRecyclerView rv_list;
    /**
     * Index of the first page; every refresh resets pageNo to it, and onListResult gets it so it
     * can tell a fresh first page from an appended one.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size, sent with every request and used by getNextPage to work out the following page.
     */
    private final int pageNum = 100;
    /**
     * Page of the most recent request; when a result arrives, this field still holds that page and
     * is passed on with it.
     */
    private int pageNo = STARTPAGE;
    /**
     * One list instance shared by the view helper (through setList), by onListResult and by the
     * delete and notify handlers, which change it in place; it is created lazily in
     * initDynamicList.
     */
    private ArrayList<DynamicItem> mList;
    /**
     * Cached so that newLoadMoreListener hands out the same listener object each time it is
     * called.
     */
    private LoadMoreListener listLoadMoreListener;
    //////////////动态列表end////////////

    private AppBarLayout appbar;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic_pic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so that the subscribers are already on the bus when
        // afterOnCreate sends the tag request.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // No list request is made here; the first page is loaded only in onTagListResult, once
        // tags are known.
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
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // The pull layout drives rv_list; pulling at the foot starts disabled, and the delete
        // handler turns it off again.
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
                    // The selection is stored first because queryDynamic reads it back through
                    // getSelectedTag when building the request.
                    tagView.setSelectedTag(tagItem);
                    scrollToTop();
                    refreshData();
                }
            });
        }
        if (tagView_B != null) {
            tagView_B.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tagItem) {
                    tagView_B.setSelectedTag(tagItem);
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
        // AppBarLayout reports 0 only when fully expanded, so pull-to-refresh works only then; a
        // partly collapsed bar gives a negative offset and blocks it.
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
        // Dropping the helpers forces new ones to be built later; while dynamicListViewHelper is
        // null, onDynamicListResult ignores list replies, but mList and its items are kept.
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
        // Unregisters in onDestroy rather than onDestroyView, so events still arrive while the
        // view is gone; the handlers guard on null helpers or views.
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
        // The argument 1 is the same value that onTagListResult checks, so this fragment accepts
        // only the reply to its own request.
        tagListHelper.loadDynamicTags(1);
    }

    /**
     * 标签查询回调
     * @param status
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus status) {
        if (status.dynamicContentMode != 1) {
            return;
        }
        if (tagView != null) {
            // Both tag views get the screen width in pixels along with the same tag list.
            tagView.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);
        }
        if (tagView_B != null) {
            tagView_B.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, status.tags);
        }
        // Loads page STARTPAGE now that the tag views can report a selection.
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
            // The setters run before init(), and dynamicListHelper must already exist, which is
            // why queryDynamic creates it before calling this method.
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(7);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            if (tagView != null) {
                // When both tag views exist, both are passed to setHeaderView, tagView first and
                // tagView_B second.
                dynamicListViewHelper.setHeaderView((View) tagView);
            }
            if (tagView_B != null) {
                dynamicListViewHelper.setHeaderView((View) tagView_B);
            }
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
        // If both views exist, tagView_B is read last, so its selection decides the filter.
        if (tagView_B != null) {
            tagItem = tagView_B.getSelectedTag();
        }
        if (tagItem == null) {
            // When no tag is selected, an empty id is sent in place of a tag id.
            dynamicListHelper.queryPicDynamic(pageNo, pageNum, "");
        } else {
            dynamicListHelper.queryPicDynamic(pageNo, pageNum, tagItem.id);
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
        // The next page number comes from DynamicListHelper.getNextPage, computed from the items
        // already in mList and the page size.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus status) {
        // Replies from other query modes, and replies that arrive after onDestroyView, are
        // dropped.
        if (status.queryMode != 1 || dynamicListViewHelper == null) {
            return;
        }
        // The view helper merges status.list into mList according to pageNo and STARTPAGE and
        // finishes the pull state on pullView.
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, status.list);
    }

    // 滑动回到顶部
    private void scrollToTop() {
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            // stopScroll ends any fling first; otherwise the fling can carry the list on after the
            // jump to position 0.
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData itemSelectData) {
        // Reacts only to a top-bar item of type "dynamic", so a tap on another tab does not scroll
        // this list.
        if ("dynamic".equals(itemSelectData.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData deleteDynamicData) {
        if (!ListUtil.isEmpty(mList)) {
            for (DynamicItem item : mList) {
                try {
                    // An item whose id is null throws here, and the catch skips it; only the first
                    // match is removed.
                    if (item.id.equals(deleteDynamicData.id)) {
                        // Removing from mList inside the for-each is allowed only because the loop
                        // breaks right afterwards and never advances the iterator again.
                        mList.remove(item);
                        if (dynamicListViewHelper != null) {
                            dynamicListViewHelper.notifyDataChanged();
                        }
                        // Pulling at the foot is switched off after every successful removal.
                        pullView.setCanPullFoot(false);
                        break;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        //如果动态列表为空不用更新

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData addDynamicData) {
        scrollToTop();
        // After a new post, the list returns to the top and reloads from the first page so that
        // the post appears.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData notifyDynamicData) {
        if (!ListUtil.isEmpty(mList)) {
            for (DynamicItem item : mList) {
                try {
                    if (item.id.equals(notifyDynamicData.dynamicId)) {
                        // The counts are stored as strings; a null or non-numeric value throws,
                        // and the catch leaves that item unchanged.
                        int likeNum = Integer.valueOf(item.like_num);
                        int commentNum = Integer.valueOf(item.comment_num);
                        // The event carries deltas: like_num "5" with a delta of 1 is stored as
                        // "6".
                        item.like_num = String.valueOf(likeNum + notifyDynamicData.like_num);
                        item.comment_num = String.valueOf(commentNum + notifyDynamicData.comment_num);
                        // The like and bought flags are overwritten only when the event supplies a
                        // non-empty value; only the first item with a matching id is updated.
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
