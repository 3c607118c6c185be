/*
 * Shows a titled, pull-to-refresh list of clans fetched page by page. Queries go through
 * JiaZuListLoader, and results come back through EventBus: the activity registers in onCreate,
 * unregisters in onDestroy, and onJiaZuListResult hands each JiaZuListStatus, on the main thread,
 * to JiaZuListViewHelper together with the current page. mList is the one list shared by this
 * activity and the view helper, and pageNo records which page the latest query asked for. A
 * refresh resets pageNo to STARTPAGE. Load-more, from either the pull layout or the listener given
 * to the view helper, works out the next page from what mList already holds.
 */
package com.landelia.doulan.module.clan.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.clan.JiaZuListLoader;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.pojo.clan.JiaZuItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiaZuListActivity extends BaseTitleActivity {
    private ImageView iv_back;//返回
    private TextView tv_title;//标题
    private String mTitle;//标题

    /**
     * 中部展示列表
     **/
    private PullLayout pullView;//刷新加载
    private MyRecyclerView rv_list;//列表

    private ArrayList<JiaZuItem> mList;//列表数据
    /**
     * Page numbers start at 0, so the first page requested is page 0.
     */
    private final int STARTPAGE = 0;//起始页码
    /**
     * Page size passed with every query and used again to work out the next page number.
     */
    private final int pageNum = 100;//每页数量
    /**
     * Read by onJiaZuListResult, so it must still hold the page of the query whose result is
     * arriving.
     */
    private int pageNo = STARTPAGE;//起始页数
    private JiaZuListLoader listHelper;//列表加载帮助类
    private JiaZuListViewHelper liveListViewHelper;//列表展示帮助类
    private LoadMoreListener listLoadMoreListener;//使用加载更多展示

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiazu_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscriber is already in place if the base
        // class's creation steps start the first query.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Null when the extra is absent; onInitViews then leaves the layout's title text
        // unchanged.
        mTitle = intent.getStringExtra("TITLE");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // First load; initList inside it hands rv_list to the view helper, so rv_list must already
        // have been found by this point.
        refreshData();//刷新数据
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (!TextUtil.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        pullView.setPullableView(rv_list);
        // Pulling at the foot is switched off, so moving on to later pages relies on the load-more
        // listener given to the view helper.
        pullView.setCanPullFoot(false);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The click lands in onClick below, which only reacts to the back button.
        iv_back.setOnClickListener(this);

        pullView.setPullListener(new PullLayout.OnPullListener() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so no further events reach this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Starts over from page 0; the view helper receives this page number along with the
        // result.
        pageNo = STARTPAGE;
        queryJiaZuList();
    }

    /**
     * 获取家族列表
     */
    private void queryJiaZuList() {
        // Runs before the query so mList and the view helper exist by the time a result arrives.
        initList();
        if (listHelper == null) {
            // Created on the first query, with the application context, and reused for every later
            // query.
            listHelper = new JiaZuListLoader(getApplication());
        }
        listHelper.queryList(pageNo, pageNum);
    }

    /**
     * 列表数据结果
     *
     * @param result 列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJiaZuListResult(JiaZuListStatus result) {
        // ThreadMode.MAIN delivers this on the main thread, so the helper may update views
        // directly.
        liveListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, result.list);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Set up only once; later calls reuse the helper, which holds the same mList that the
        // result callback passes in.
        if (liveListViewHelper == null) {
            liveListViewHelper = new JiaZuListViewHelper(this);
            liveListViewHelper.setNowModule(35);
            liveListViewHelper.setList(mList);
            liveListViewHelper.setRecyclerView(rv_list);
            liveListViewHelper.setLoadMoreListener(newLoadMoreListener());
            liveListViewHelper.init();
        }
    }

    /**
     * 加载更多数据
     */
    private void loadmoreData() {
        // Before the first query there is no loader, so a load-more request is ignored.
        if (listHelper == null) {
            return;
        }

        // The next page comes from how many items mList holds and the page size, not from adding
        // one to pageNo.
        pageNo = JiaZuListLoader.getNextPage(mList, pageNum);//获取当前页码数
        queryJiaZuList();
    }

    /**
     * 加载更多回调
     */
    private LoadMoreListener newLoadMoreListener() {
        // Built once and cached so the view helper always receives the same listener.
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
