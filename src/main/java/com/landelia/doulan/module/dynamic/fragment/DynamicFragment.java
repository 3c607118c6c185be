/*
 * Shows a paged feed of DynamicItem entries filtered only by tag, always requested through
 * queryAllDynamic. The layout may hold tagView, tagView_B or both, so every use is null-checked.
 * afterOnCreate requests tags, and the DynamicTagStatus event fills whichever tag rows exist and
 * starts the first refresh. queryDynamic then asks DynamicListHelper for a page. Results with
 * queryMode 0 come back over EventBus, and DynamicListViewHelper merges them into the shared
 * mList, which the add, delete and notify events also reload or edit in place.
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
 * The class implements OnOffsetChangedListener to gate pull-to-refresh by the app bar. Clicks on
 * cityLL reach the onClick override inherited from BaseFragment.
 */
@SuppressLint("ValidFragment")
public class DynamicFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private TagView tagView;
    /**
     * This second tag row type may be absent from the layout, in which case the field stays null.
     */
    private TagView_B tagView_B;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private AppBarLayout appbar;
    private TextView tv_city;
    private LinearLayout cityLL;

    private DynamicListHelper dynamicListHelper;
    /**
     * mList is created once and only edited in place, since DynamicListViewHelper receives this
     * same reference through setList and onListResult.
     */
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private LoadMoreListener listLoadMoreListener;


    /**
     * Pages start at STARTPAGE and hold pageNum (100) items each. pageNo is the page of the latest
     * request and is read again when the result arrives.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;


    private TagListManager tagListHelper;

    private AdvHelper mAdvHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment stays registered until onDestroy, so results can arrive after onDestroyView
        // has cleared dynamicListViewHelper, which onDynamicListResult checks.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The first list query waits for the tag answer handled in onTagListResult.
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
        tv_city = (TextView) findViewById(R.id.tv_city);
        cityLL = (LinearLayout) findViewById(R.id.cityLL);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Pull gestures come from rv_list, and footer pulling starts disabled.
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

        // Each tag row gets its own listener, and the click stores the selection before the reload
        // because queryDynamic reads it.
        if (tagView != null) {
            tagView.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tag) {
                    tagView.setSelectedTag(tag);
                    scrollToTop();
                    refreshData();
                }
            });
        }

        if (tagView_B != null) {
            tagView_B.setTagClickListener(new TagItemClickListener() {
                @Override
                public void onClickItem(TagItem tag) {
                    tagView_B.setSelectedTag(tag);
                    scrollToTop();
                    refreshData();
                }
            });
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A verticalOffset of 0 means the app bar is fully expanded and pull-to-refresh is
        // allowed; any negative offset, for example -80, turns it off.
        pullView.setCanPullHead((verticalOffset == 0));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cityLL: {
                // Opens the screen registered under this route key with no extras.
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
        // Clearing the view-bound helpers makes the next initDynamicList bind a fresh
        // DynamicListViewHelper to the recreated rv_list, while mList keeps its items.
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
        // Tag set 0 is requested; onTagListResult drops answers for any other content mode.
        tagListHelper.loadDynamicTags(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagListResult(DynamicTagStatus tagStatus) {
        if(tagStatus.dynamicContentMode!=0){
            return;
        }
        // Every tag row that exists receives the same tags at full screen width, and then a single
        // refresh follows.
        if (tagView!=null)
        tagView.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, tagStatus.tags);
        if (tagView_B!=null)
        tagView_B.setData(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels, tagStatus.tags);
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
            if (tagView!=null)
                dynamicListViewHelper.setHeaderView(tagView);
            // With both rows present, tagView_B is passed to setHeaderView last.
            if (tagView_B!=null)
                dynamicListViewHelper.setHeaderView(tagView_B);
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            // dynamicListHelper is created in queryDynamic before this method runs, so the view
            // helper gets a non-null reference.
            dynamicListViewHelper.setDynamicListHelper(dynamicListHelper);
            dynamicListViewHelper.init();
        }
    }

    private LoadMoreListener newLoadMoreListener() {
        // The listener is cached, so the list always holds the same instance that calls
        // loadmoreData.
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
        // When both rows exist the second assignment wins, so tagView_B's selection is sent even
        // if it is null while tagView has one.
        TagItem tagItem =null;
        if(tagView!=null)
            tagItem=tagView.getSelectedTag();

        if(tagView_B!=null)
            tagItem=tagView_B.getSelectedTag();

        // With no selection, an empty tag id is sent. A refresh with tag id "5" selected calls
        // queryAllDynamic(0, 100, "5").
        if (tagItem == null) {
            dynamicListHelper.queryAllDynamic(pageNo, pageNum, "");
        } else {
            dynamicListHelper.queryAllDynamic(pageNo, pageNum, tagItem.id);
        }
    }

    private void refreshData() {
        // pageNo is reset before the query so the result is handled as the first page.
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        if (dynamicListHelper == null) {
            return;
        }
        // The next page comes from DynamicListHelper.getNextPage on mList and the page size.
        // Nothing happens before the first query has created dynamicListHelper.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(AllDyanmicListStatus dynamicListStatus) {
        // Only queryMode 0 belongs to this feed, matching its queryAllDynamic requests, so results
        // of other modes are ignored.
        if(dynamicListStatus.queryMode!=0){
            return;
        }
        if (dynamicListViewHelper == null) {
            return;
        }

        dynamicListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE,
                dynamicListStatus.list);
    }


    private void scrollToTop() {
        // An empty list is left alone. The fling is stopped first so scrollToPosition(0) is not
        // undone by the running scroll.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData selectData) {
        // Only a top item of type "dynamic" scrolls this feed.
        if ("dynamic".equals(selectData.item.type)) {
            scrollToTop();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData data) {
        if (ListUtil.isEmpty(mList)) {
            return;
        }
        // The first item with a matching id is removed. An item with a null id throws inside the
        // try and is skipped.
        for (DynamicItem item : mList) {
            try {
                if (item.id.equals(data.id)) {
                    mList.remove(item);
                    if (dynamicListViewHelper != null) {
                        dynamicListViewHelper.notifyDataChanged();
                    }
                    pullView.setCanPullFoot(false);
                    // The break right after remove keeps the for-each iterator from moving on over
                    // the changed list, which would throw ConcurrentModificationException.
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
                    // String counts are parsed and increased by the event's amounts: comment_num
                    // "4" with data.comment_num 2 becomes "6". A non-numeric count throws before
                    // any field changes, and the catch skips that item.
                    int like_num = Integer.valueOf(item.like_num);
                    int comment_num = Integer.valueOf(item.comment_num);
                    item.like_num = String.valueOf(like_num + data.like_num);
                    item.comment_num = String.valueOf(comment_num + data.comment_num);
                    // Empty flags in the event leave iszan and is_buy unchanged.
                    if (!StringUtil.isEmpty(data.islike)) {
                        item.iszan = data.islike;
                    }
                    if (!StringUtil.isEmpty(data.isbuy)) {
                        item.is_buy = data.isbuy;
                    }
                    // The redraw runs inside the try, after every field of the match has been
                    // updated, and then the loop ends.
                    dynamicListViewHelper.notifyDataChanged();
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

}
