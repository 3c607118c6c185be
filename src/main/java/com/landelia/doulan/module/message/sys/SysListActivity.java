/*
 * Shows system messages as a paged list on a screen with a back button. afterOnCreate and
 * pull-to-refresh both start a load. queryTagList asks MessageHelper for page pageNo, with pageNum
 * items per page. The reply comes back as a SysMsgListData event, which onTagLiveResult handles on
 * the main thread and passes, together with the same mList, to SysListViewHelper. The request and
 * the reply share pageNo, so a reply is applied with whatever page number is current when it
 * arrives. EventBus delivers replies only while the activity is registered, which is from onCreate
 * to onDestroy.
 */
package com.landelia.doulan.module.message.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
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

public class SysListActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    private ArrayList<SysNewItem> mList;
    private MessageHelper listHelper;
    private SysListViewHelper liveListViewHelper;

    /**
     * Start page number, handed to onListResult alongside the current pageNo.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size, sent with every request and also given to the view helper and getNextPageNo.
     */
    private final int pageNum = 100;
    /**
     * The page most recently requested. refreshData resets it to 0, and loadmoreData sets it from
     * MessageHelper.getNextPageNo.
     */
    private int pageNo = 0;
    private LoadMoreListener listLoadMoreListener;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_syslist);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so the subscriber is already in place while
        // the base class's onCreate runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);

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
        // Pulling from the footer is disabled here. Further pages come through the
        // LoadMoreListener that initList gives the view helper.
        pullView.setCanPullFoot(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onCreate. Without it, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With pageNo at 0, both the request and the reply that answers it use the first page.
     */
    private void refreshData() {
        pageNo = 0;
        queryTagList();
    }

    private void queryTagList() {
        // Creates the list and view helper before the first request, so onTagLiveResult finds them
        // when the reply arrives.
        initList();

        // The MessageHelper is created once and then reused. loadmoreData treats a null helper as
        // meaning no query has run yet.
        if (listHelper == null) {
            listHelper = new MessageHelper(getApplication());
        }

        listHelper.loadList(pageNo, pageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagLiveResult(SysMsgListData result) {
        // The items are paired with the current pageNo rather than with the page that was
        // requested. If a refresh or load-more changed pageNo in the meantime, the reply is
        // applied as that newer page.
        liveListViewHelper.onListResult(pullView, mList, pageNo, pageNum, STARTPAGE, result.list);
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<SysNewItem>();
        }

        // The view helper is set up only once and bound to the same mList instance that
        // onTagLiveResult passes in later.
        if (liveListViewHelper == null) {
            liveListViewHelper = new SysListViewHelper(SysListActivity.this);
            liveListViewHelper.setSpanCount(1);
            liveListViewHelper.setList(mList);
            liveListViewHelper.setRecyclerView(rv_list);
            liveListViewHelper.setLoadMoreListener(newLoadMoreListener());
            liveListViewHelper.init();
        }
    }

    private void loadmoreData() {
        // Before the first query there is nothing to continue, so the call does nothing.
        if (listHelper == null) {
            return;
        }

        // MessageHelper works out the next page from the current mList and the page size.
        pageNo = MessageHelper.getNextPageNo(mList, pageNum);

        queryTagList();
    }

    private LoadMoreListener newLoadMoreListener() {
        // One listener instance is created and then returned on every later call.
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
