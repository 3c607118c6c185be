/*
 * Shows a paged feed of DynamicItem entries, filtered by the selected tag and by a content mode of
 * all, picture or video. afterOnCreate starts the chain with a tag request. The DynamicTagStatus
 * event fills the TagView and triggers the first refresh, and queryDynamic then picks the helper
 * query for the current mode and tag. Results come back as AllDyanmicListStatus events on the main
 * thread, and DynamicListViewHelper merges them into the shared mList. Pull-to-refresh, load-more
 * and the add, delete and notify events either restart from STARTPAGE or edit mList in place and
 * redraw.
 */
package com.landelia.doulan.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class implements OnOffsetChangedListener to switch pull-to-refresh on and off with the app
 * bar. Because cityLL.setOnClickListener(this) compiles, BaseFragment must already be a click
 * listener, and onClick below overrides its handler.
 */
@SuppressLint("ValidFragment")
public class DynamicChangeFragment extends BaseFragment implements  AppBarLayout.OnOffsetChangedListener {

    private TagView tagView;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;
    private TextView tv_city;
    private LinearLayout cityLL;

    private DynamicListHelper dynamicListHelper;
    /**
     * mList is created once and afterwards only edited in place. The same reference is handed to
     * DynamicListViewHelper through setList and again to onListResult on every result.
     */
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private LoadMoreListener listLoadMoreListener;




    /**
     * Pages are counted from STARTPAGE, and each request asks for pageNum (100) items. pageNo
     * holds the page of the latest request, and onDynamicListResult reads it when the answer
     * arrives.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;


    private TagListManager tagListHelper;

    private AdvHelper mAdvHelper;

    // 0 全部 1 图文 2视频
    private int mContentMode = 0;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment stays registered until onDestroy, so the @Subscribe handlers also run
        // between onDestroyView and the next initDynamicList. In that window dynamicListViewHelper
        // is null, which the result handler checks.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // No list query is made here; the first refresh waits for the tag answer in
        // onTagListResult.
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
        tv_city = (TextView) findViewById(R.id.tv_city);
        cityLL = (LinearLayout) findViewById(R.id.cityLL);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Pull gestures are read from rv_list. Footer pulling starts disabled, and onDeleteDynamic
        // disables it again after a removal.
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
        if (cityLL != null) {
            cityLL.setOnClickListener(this);
        }

        tagView.setTagClickListener(new TagItemClickListener() {
            @Override
            public void onClickItem(TagItem tag) {
                // The selection is stored before refreshData because queryDynamic reads
                // getSelectedTag to build the request; the reload restarts at STARTPAGE.
                tagView.setSelectedTag(tag);
                scrollToTop();
                refreshData();
            }
        });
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only while the app bar is fully expanded: an offset of 0 enables
        // it, and a partly collapsed bar, for example -120, disables it.
        pullView.setCanPullHead((verticalOffset == 0));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cityLL: {
                // Opens the screen registered under this route key with no extras; no result is
                // read back here.
                ActivityRouter.build("CITYCHOOSEACTIVITY").start(getActivity(), null);
                break;
            }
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
        // Dropping the view-bound helpers makes initDynamicList build a new DynamicListViewHelper
        // for the recreated rv_list. mList and dynamicListHelper are kept, so the loaded items
        // survive.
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


    private void queryTags() {
        if (tagListHelper == null) {
            tagListHelper = new TagListManager(getActivity().getApplication());
        }
        // Tag set 0 is requested, and onTagListResult ignores every other dynamicContentMode, so
        // only this answer fills the TagView.
        tagListHelper.loadDynamicTags(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus tagStatus) {
        if (tagStatus.dynamicContentMode != 0) {
            return;
        }
        // The tag row is laid out against the full screen width in pixels. The list is then
        // reloaded from the first page so it matches the fresh tags.
        tagView.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, tagStatus.tags);
        refreshData();
    }


    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<DynamicItem>();
        }
        if (dynamicListViewHelper == null) {
            dynamicListViewHelper = new DynamicListViewHelper(getActivity());
            dynamicListViewHelper.setMode(7);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView(rv_list);
            dynamicListViewHelper.setHeaderView(tagView);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            // dynamicListHelper must exist before this block runs, because the view helper
            // receives it only here; queryDynamic creates it before calling initDynamicList for
            // that reason.
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        // The listener is cached so every call returns the same instance; both it and the pull
        // footer lead to loadmoreData.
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
     * The set methods only store the mode for the next query, with no scroll or reload. The change
     * methods below also jump to the top and reload from STARTPAGE.
     */
    public void setContentAll() {
        mContentMode = 0;
    }

    public void setContentPic() {
        mContentMode = 1;
    }

    public void setContentVideo() {
        mContentMode = 2;
    }

    public void changeContentAll() {
        mContentMode = 0;
        scrollToTop();
        refreshData();

    }

    public void changeContentPic() {
        mContentMode = 1;
        scrollToTop();
        refreshData();
    }

    public void changeContentVideo() {
        mContentMode = 2;
        scrollToTop();
        refreshData();
    }

    /**
     * Builds one request from the current state: the mode picks queryAllDynamic, queryPicDynamic
     * or queryVideoDynamic, and the selected tag supplies the id. A mode outside 0 to 2 sends
     * nothing. For example, a refresh in mode 1 with a tag of id "5" calls queryPicDynamic(0, 100,
     * "5").
     */
    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();
        // With no tag selected, an empty string is sent as the tag id.
        if (tagView.getSelectedTag() == null) {
            if (mContentMode == 0) {
                dynamicListHelper.queryAllDynamic(pageNo, pageNum, "");
            } else if (mContentMode == 1) {
                dynamicListHelper.queryPicDynamic(pageNo, pageNum, "");
            } else if (mContentMode == 2) {
                dynamicListHelper.queryVideoDynamic(pageNo, pageNum, "");
            }
        } else {
            if (mContentMode == 0) {
                dynamicListHelper.queryAllDynamic(pageNo, pageNum, tagView.getSelectedTag().id);
            } else if (mContentMode == 1) {
                dynamicListHelper.queryPicDynamic(pageNo, pageNum, tagView.getSelectedTag().id);
            } else if (mContentMode == 2) {
                dynamicListHelper.queryVideoDynamic(pageNo, pageNum, tagView.getSelectedTag().id);
            }
        }
    }

    private void refreshData() {
        // Resetting pageNo before the query marks it as the first page, and onDynamicListResult
        // later passes that value to the view helper together with STARTPAGE.
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        if (dynamicListHelper == null) {
            return;
        }
        // The next page is derived by DynamicListHelper.getNextPage from mList and the page size.
        // A load-more before any query has created dynamicListHelper is ignored.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus dynamicListStatus) {
        // Answers for a mode other than the current one are dropped. After switching from video
        // (2) to all (0), a late result with queryMode 2 never reaches mList.
        if (dynamicListStatus.queryMode != mContentMode || dynamicListViewHelper == null) {
            return;
        }
        // The helper receives the shared mList, the page of the latest request, the page size and
        // the start page, together with the new items.
        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE,
                dynamicListStatus.list);
    }


    private void scrollToTop() {
        // An empty list has nothing to scroll. stopScroll ends any running fling first, so it
        // cannot carry the list away from position 0 after the jump.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData selectData) {
        // Only a top item of type "dynamic" scrolls this list; with the constant first, a null
        // type simply fails the test.
        if ("dynamic".equals(selectData.item.type)) {
            scrollToTop();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData data) {
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        // Items are matched by id and the first match is removed. The catch skips any item whose
        // id is null, so the search goes on.
        for (DynamicItem item : mList) {
            try {
                if (item.id.equals(data.id)) {
                    mList.remove(item);
                    if (dynamicListViewHelper != null) {
                        dynamicListViewHelper.notifyDataChanged();
                    }
                    pullView.setCanPullFoot(false);
                    // Leaving the loop right after remove stops the for-each iterator from
                    // advancing over the changed list, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            } catch (Exception e) {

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
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        for (DynamicItem item : mList) {
            try {
                if (item.id.equals(data.dynamicId)) {
                    // Counts are stored as strings and the event carries amounts to add: like_num
                    // "12" with data.like_num 1 becomes "13". A count that is not a number throws
                    // before anything is assigned, and the catch leaves that item unchanged.
                    int like_num = Integer.valueOf(item.like_num);
                    int comment_num = Integer.valueOf(item.comment_num);
                    item.like_num = String.valueOf(like_num + data.like_num);
                    item.comment_num = String.valueOf(comment_num + data.comment_num);
                    // The flags are overwritten only when the event carries a non-empty value, so
                    // an event that only changes counts keeps iszan and is_buy as they are.
                    if (!StringUtil.isEmpty(data.islike)) {
                        item.iszan = data.islike;
                    }
                    if (!StringUtil.isEmpty(data.isbuy)) {
                        item.is_buy = data.isbuy;
                    }
                    // The redraw sits inside the try, so it runs only after every field of the
                    // match has been updated.
                    dynamicListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

}
