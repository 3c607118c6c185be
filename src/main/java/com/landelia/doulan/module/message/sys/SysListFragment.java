/*
 * Shows system messages as a paged list inside a fragment. Each refresh first marks the latest
 * system message as read in MessageCache and then reloads from page 0. Requests go out through
 * MessageHelper.loadList, and the replies come back as SysMsgListData events on the main thread.
 * onTagLiveResult skips replies flagged isOnlyLast and passes the rest to SysListViewHelper, along
 * with mList and the current pageNo. The fragment stays subscribed from onCreate until onDestroy.
 */
package com.landelia.doulan.module.message.sys;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.message.MessageCache;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.message.MessageHelper;
import com.landelia.doulan.module.message.SysMsgListData;
import com.landelia.doulan.pojo.message.SysNewItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息
 */

public class SysListFragment extends BaseFragment {

    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private ArrayList<SysNewItem> mList;
    private MessageHelper listHelper;
    private SysListViewHelper liveListViewHelper;

    /**
     * Start page number, handed to onListResult.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size, used for requests, for results and for computing the next page.
     */
    private final int pageNum = 100;
    /**
     * The page most recently requested. It is 0 after a refresh and is set by getNextPageNo on
     * load-more.
     */
    private int pageNo = 0;
    private LoadMoreListener listLoadMoreListener;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_syslist);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The subscriber is registered before super.onCreate runs, so it is in place for anything
        // that happens during base setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                // 下拉刷新
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                //上拉加载更多
                loadmoreData();
            }
        });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Footer pulling is off. Paging is driven by the LoadMoreListener passed to the view
        // helper in initList.
        pullView.setCanPullFoot(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration in onCreate, so EventBus stops holding and
        // calling the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshData() {
        // getActivity() must be non-null at this point, so this only works while the fragment is
        // attached.
        MessageCache cache = MessageCache.getCache(getActivity().getApplication());
        // Opening or refreshing this list sets the read flag and saves it before any data is
        // loaded.
        cache.lastsysisread = true;
        MessageCache.saveCache(App.getInstance(), cache);
        pageNo = 0;
        queryTagList();
    }

    private void queryTagList() {
        // The list and the view helper must exist before the reply event arrives.
        initList();

        if (listHelper == null) {
            // Created once and reused. Until it exists, loadmoreData does nothing.
            listHelper = new MessageHelper(getActivity().getApplication());
        }

        listHelper.loadList(pageNo, pageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagLiveResult(SysMsgListData result) {
        // Replies flagged isOnlyLast are not page data for this list, so they are ignored.
        if (result.isOnlyLast) {
            return;
        }

        // The reply is applied with pageNo as it stands when it arrives, not as it was when
        // requested.
        liveListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, result.list);
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<SysNewItem>();
        }

        // The view helper is configured once and bound to the same mList instance that is passed
        // with each result.
        if (liveListViewHelper == null) {
            liveListViewHelper = new SysListViewHelper(getActivity());
            liveListViewHelper.setSpanCount(1);
            liveListViewHelper.setList(mList);
            liveListViewHelper.setRecyclerView(rv_list);
            liveListViewHelper.setLoadMoreListener(newLoadMoreListener());
            liveListViewHelper.init();
        }
    }

    private void loadmoreData() {
        if (listHelper == null) {
            return;
        }

        // The next page is derived by MessageHelper from the current mList and the page size.
        pageNo = MessageHelper.getNextPageNo(mList, pageNum);

        queryTagList();
    }

    private LoadMoreListener newLoadMoreListener() {
        // One listener instance is cached and returned on every later call.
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

}
