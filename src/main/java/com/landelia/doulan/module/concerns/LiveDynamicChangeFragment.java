/*
 * Shows a paged list of dynamic items for the cached current user, with pull-to-refresh, a tag
 * header and a city selector. Queries go out through DynamicListHelper, and results come back as
 * EventBus events on the main thread. Those results are passed to LiveDynamicChangeViewHelper
 * together with mList and the paging values. Paging state lives in pageNo: refresh resets it to
 * STARTPAGE, load-more derives it from mList, and the result handler reads it back. The fragment
 * stays registered with EventBus from onCreate until onDestroy.
 */
package com.landelia.doulan.module.concerns;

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
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.module.home.topview.ItemSelectData;
import com.landelia.doulan.pojo.contacts.LiveDynamicItem;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagItemClickListener;
import com.landelia.doulan.widget.view.dynamic.dynamictagview.TagView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态 fragment
 */
@SuppressLint("ValidFragment")
public class LiveDynamicChangeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private MyRecyclerView rv_list;
    private TagView tagView;
    private PullLayout pullView;
    private AppBarLayout appbar;
    private TextView tv_city;
    private LinearLayout cityLL;

    private LiveDynamicChangeViewHelper liveDynamicChangeViewHelper;
    private DynamicListHelper dynamicListHelper;
    UserCache user;
    /**
     * Holds only the latest batch delivered to liveDynamicDataResult, not the accumulated list;
     * isLikeResult searches and updates just this batch.
     */
    ArrayList<LiveDynamicItem> liveDynamicItem;
    private LoadMoreListener listLoadMoreListener;

    /**
     * Created once and handed by reference both to the view helper through setList and to every
     * onListResult call, so it must not be replaced after initDynamicList runs.
     */
    private ArrayList<LiveDynamicItem> mList;

    private final int STARTPAGE = 0;
    /**
     * Page size sent as the count to queryByUser and onListResult, and used by getNextPage.
     */
    private final int pageNum = 100;
    private int pageNo = 0;


    /**
     * 内容模式：0 时按当前登录用户查询动态
     */
    private int mContentMode = 0;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dynamic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, past onDestroyView, so events can arrive while the
        // view helper is null; the result handlers check for that.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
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
        pullView.setPullableView(rv_list);
        // Footer pulling is off, so load-more is triggered through the list's LoadMoreListener
        // instead.
        pullView.setCanPullFoot(false);
        pullView.setDelayDist(150.0f);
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

        // A tag click marks the tag as selected, jumps to the top and reloads from the first page.
        tagView.setTagClickListener(new TagItemClickListener() {
            @Override
            public void onClickItem(TagItem item) {
                tagView.setSelectedTag(item);
                scrollToTop();
                refreshData();
            }
        });

        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout pullView) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullView) {
                loadmoreData();
            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Head pulling is allowed only when the app bar is fully expanded; at an offset of -40 the
        // collapse scroll owns the gesture and refresh is disabled.
        pullView.setCanPullHead(verticalOffset == 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cityLL:
                ActivityRouter.build("CITYCHOOSEACTIVITY").navigate(getActivity(), null);
                break;
        }
    }

    @Override
    protected void beforeSetListener(Bundle savedInstanceState) {
        super.beforeSetListener(savedInstanceState);
        // The cached user must be non-null, because queryDynamic reads user.userid for the first
        // load triggered on the next line.
        user = UserCache.getInstance().getCache();
        queryDynamic();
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
        if (liveDynamicChangeViewHelper != null) {
            // Dropping the helper makes the result handlers skip list updates until the next query
            // rebuilds it in initDynamicList.
            liveDynamicChangeViewHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化所有数据
     */

    private void initDynamicList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (liveDynamicChangeViewHelper == null) {
            liveDynamicChangeViewHelper = new LiveDynamicChangeViewHelper(getActivity());
            liveDynamicChangeViewHelper.setNowModule(7);
            liveDynamicChangeViewHelper.setList(mList);
            liveDynamicChangeViewHelper.setRecyclerView(rv_list);
            liveDynamicChangeViewHelper.setHeaderView(tagView);
            // newLoadMoreListener caches its instance, so a rebuilt helper receives the same
            // listener.
            liveDynamicChangeViewHelper.setLoadMoreListener(newLoadMoreListener());
            liveDynamicChangeViewHelper.setDynamicListHelper(dynamicListHelper);
            // Runs after all setters, so the helper starts with its list, views and query helper
            // in place.
            liveDynamicChangeViewHelper.init();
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

    /**
     * 查询动态数据
     */
    private void queryDynamic() {
        if (dynamicListHelper == null) {
            dynamicListHelper = new DynamicListHelper(getActivity().getApplication());
        }
        initDynamicList();

        // mContentMode is never changed in this class, so every call queries by the current user;
        // any other mode would only set up the helpers.
        if (mContentMode == 0) {
            dynamicListHelper.queryByUser(pageNo, pageNum, user.userid);
        }
    }

    private void refreshData() {
        // Refresh restarts paging at page 0, so the next result is treated as a first page.
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData() {
        // Load-more before the first query has created the helper does nothing.
        if (dynamicListHelper == null) {
            return;
        }
        // The next page number is derived from how many items mList already holds and the page
        // size of 100. The result is stored in pageNo, sent with the query and read back when
        // the result arrives.
        pageNo = DynamicListHelper.getNextPage(mList, pageNum);
        queryDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeResult(NotifyDynamicData notifyDynamicData) {
        // Finds the first item in the latest batch whose id matches the event, adjusts its count
        // and flag, then stops. The whole batch is pushed to the helper even when no item matched.
        for (int i = 0; i < liveDynamicItem.size(); i++) {
            //判断id不为空且与返回id一致
            if (liveDynamicItem.get(i).id != null && liveDynamicItem.get(i).id.equals(notifyDynamicData.dynamicId)) {
                //判断是否点赞
                if (notifyDynamicData.islike.equals("1")) {//赞+1
                    // Empty counts are skipped because parseInt on an empty string would throw;
                    // the like flag is still set. For example, "5" becomes "6".
                    if (liveDynamicItem.get(i).like_num.length() > 0) {
                        int likeNum = Integer.parseInt(liveDynamicItem.get(i).like_num) + 1;
                        liveDynamicItem.get(i).like_num = likeNum + "";
                    }
                    liveDynamicItem.get(i).setIs_zan("1");
                } else {
                    // Any islike value other than "1" counts as an unlike, so "5" becomes "4" and
                    // the flag is set to "0".
                    if (liveDynamicItem.get(i).like_num.length() > 0) {//赞-1
                        int likeNum = Integer.parseInt(liveDynamicItem.get(i).like_num) - 1;
                        liveDynamicItem.get(i).like_num = likeNum + "";
                    }
                    liveDynamicItem.get(i).setIs_zan("0");
                }
                break;
            }
        }
        if (liveDynamicChangeViewHelper != null) {
            liveDynamicChangeViewHelper.updateItems(liveDynamicItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveDynamicDataResult(ArrayList<LiveDynamicItem> liveDynamicItem) {
        // EventBus matches on the event class, so any ArrayList posted to the bus reaches this
        // handler. The pageNo passed along is whatever value was set when the query was sent.
        this.liveDynamicItem = liveDynamicItem;
        if (liveDynamicChangeViewHelper != null) {
            liveDynamicChangeViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, liveDynamicItem);
        }
    }

    /*动态列表：返回顶部*/
    private void scrollToTop() {
        // Skipped when the list is empty or the view is gone; stopScroll comes first so a running
        // fling cannot carry the list past position 0.
        if (!ListUtil.isEmpty(mList) && rv_list != null) {
            rv_list.stopScroll();
            rv_list.scrollToPosition(0);
        }
    }

    /*动态列表：滚动到顶部*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopItemClick(ItemSelectData data) {
        // Putting the constant first means a null type simply does not match.
        if ("dynamic".equals(data.item.type)) {
            scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData data) {
        // After a new post, the list jumps to the top and reloads from page 0 so the new entry can
        // appear first.
        scrollToTop();
        refreshData();
    }

}
