/*
 * Lists live items for one TagItem passed in the intent under "TAG", with pull-to-refresh and
 * paging. refreshData resets pageNo to the first page, and queryTagList asks LiveListHelper for
 * pageNum items of that tag. loadmoreData instead takes the next page from
 * LiveListHelper.getNextPage over the current list. The helper is created on the first query and
 * reused after that. Results arrive over EventBus as TagListStatus, so the activity stays
 * registered from onCreate to onDestroy.
 */
package com.landelia.doulan.module.taglive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.livelist.LiveListHelper;
import com.landelia.doulan.module.livelist.tag.TagListStatus;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagLiveActvity extends BaseTitleActivity {

    /**
     * First page index; refreshData resets pageNo to it.
     */
    private final int STARTPAGE = 0;
    /**
     * Page size: each query asks for up to 100 items.
     */
    private final int pageNum = 100;
    /**
     * Page index sent with the next query. It is 0 after a refresh and comes from getNextPage on
     * load-more.
     */
    private int pageNo = 0;
    private TagItem mTag;

    private ImageView iv_back;
    private TextView tv_title;

    private PullLayout pullView;

    private MyRecyclerView rv_list;

    private LoadMoreListener listLoadMoreListener;

    /**
     * Items shown for the tag. The list is created empty on the first query and passed to
     * getNextPage to work out the next page.
     */
    private ArrayList<LiveItem> mList;
    private LiveListHelper listHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_taglive);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mTag = (TagItem) intent.getSerializableExtra("TAG");
    }

    /**
     * Without a tag there is nothing to query, so the screen closes at once instead of sending a
     * query with no tag id.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        if (mTag == null) {
            finish();
            return;
        }
        //查询
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pullView = (PullLayout) findViewById(R.id.pullView);

        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);

        // Pulling down reloads from the first page; pulling up asks for the next page.
        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullableView) {
                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullableView) {
                loadmoreData();
            }
        });

    }

    /**
     * Footer pulling is switched off on the PullLayout, leaving the header refresh as its pull
     * gesture.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        tv_title.setText(mTag.name);
        pullView.setPullableView(rv_list);
        pullView.setCanPullFoot(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the title jumps the list back to the top. stopScroll first halts any running
            // fling so it cannot carry the list away again after the jump.
            case R.id.tv_title:
                if (!ListUtil.isEmpty(mList)) {
                    if (rv_list != null) {
                        rv_list.stopScroll();
                        rv_list.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshData() {
        this.pageNo = STARTPAGE;
        queryTagList();
    }

    private void queryTagList() {
        initList();
        // Created once and reused, so refreshes and load-mores go through the same helper.
        if (listHelper == null) {
            listHelper = new LiveListHelper(getApplication());
        }
        listHelper.queryTagLives(this.pageNo, pageNum, mTag.id);
    }

    private void initList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    //上拉加载更多
    private void loadmoreData() {
        // A null helper means no query has run yet, so there is no page to continue from.
        if (listHelper == null) {
            return;
        }
        // The next page is worked out from mList and the page size rather than by adding one to
        // pageNo.
        this.pageNo = LiveListHelper.getNextPage(mList, pageNum);
        queryTagList();
    }

    //列表上划查看更多的监听器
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
     * Receives TagListStatus results on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagLiveResult(TagListStatus data) {

    }

}
