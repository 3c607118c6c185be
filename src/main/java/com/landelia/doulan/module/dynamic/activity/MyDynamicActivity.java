/*
 * Shows a pull-to-refresh list of dynamics in one of two modes chosen by the MODE extra: the
 * my-dynamics query or the my-liked query. Requests go out through DynamicListHelper, and results
 * come back as MyDyanmicListStatus events on the main thread. These are handed to
 * DynamicListViewHelper together with the pageNo that is current when they arrive. mList is shared
 * with the view helper, so the delete, add and notify handlers edit it in place and then ask the
 * helper to redraw. A refresh restarts at page 0, while a load-more takes its page from
 * DynamicListHelper.getNextPage.
 */
package com.landelia.doulan.module.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.dynamic.AllDyanmicListStatus;
import com.landelia.doulan.module.dynamic.DynamicListHelper;
import com.landelia.doulan.module.dynamic.DynamicListViewHelper;
import com.landelia.doulan.module.dynamic.MyDyanmicListStatus;
import com.landelia.doulan.module.dynamic.event.AddDynamicData;
import com.landelia.doulan.module.dynamic.event.DeleteDynamicData;
import com.landelia.doulan.module.dynamic.event.NotifyDynamicData;
import com.landelia.doulan.pojo.dynamic.DynamicItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicActivity extends BaseTitleActivity {

    private TextView tv_title;
    private ImageView iv_back;
    private String mTitle;
    /**
     * Any MODE value other than 1 or 2 makes queryDynamic send no request at all.
     */
    private int dynamicMode = 1;//1，我的动态，2：我的喜欢
    private PullLayout pullView;
    private MyRecyclerView rv_list;
    /**
     * Created once in initDynamicList and handed to the view helper, so the helper and every event
     * handler below work on this same list instance.
     */
    private ArrayList<DynamicItem> mList;
    private DynamicListViewHelper dynamicListViewHelper;
    private LoadMoreListener listLoadMoreListener;
    private DynamicListHelper dynamicListHelper;


    /**
     * Paging starts at page 0 with 100 items per page. pageNo holds the page of the latest request
     * and is also the value onDynamicListResult passes along with the result.
     */
    private final int STARTPAGE = 0;
    private final int pageNum = 100;
    private int pageNo = STARTPAGE;
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mydynamic);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate puts the subscriber in place before any hook run by
        // super.onCreate can start a query whose result is posted as an event.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mTitle = intent.getStringExtra("TITLE");
        // Defaults to 1, the my-dynamics mode, when the extra is absent.
        dynamicMode = intent.getIntExtra("MODE",1);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Runs the first query, which also lazily creates both helpers and the list.
        refreshData();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Footer pull is turned off, so further pages are requested through the LoadMoreListener
        // given to the view helper.
        pullView.setCanPullFoot(false);
        if (!StringUtil.isEmpty(mTitle)){
            tv_title.setText(mTitle);
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Tapping the title scrolls the list back to the top, as handled in onClick.
        tv_title.setOnClickListener(this);
        iv_back.setOnClickListener(this);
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_title:
                scrollToTop();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (dynamicListViewHelper != null){
            dynamicListViewHelper = null;
        }
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the list and the view helper only on the first call; later calls do nothing, so the
     * mode, list and listener set here stay fixed for the activity's life.
     */
    private void initDynamicList(){
        if (mList == null){
            mList = new ArrayList<>();
        }
        if (dynamicListViewHelper == null){
            dynamicListViewHelper = new DynamicListViewHelper(this);
            dynamicListViewHelper.setMode(AllDyanmicListStatus.CONTENT_NORMAL_NEAR);
            dynamicListViewHelper.setList(mList);
            dynamicListViewHelper.setRecyclerView( rv_list );
            dynamicListViewHelper.setLoadMoreListener(newLoadMoreListener());
            // dynamicListHelper must already exist at this point, which is why queryDynamic
            // creates it before calling this method.
            dynamicListViewHelper.setDynamicListHelper( dynamicListHelper );
            dynamicListViewHelper.init();
        }
    }

    /**
     * Caches the listener so every call returns the same instance.
     */
    private LoadMoreListener newLoadMoreListener(){
        if (listLoadMoreListener == null){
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
     * Sends the request for the current pageNo. The result arrives later as an event rather than
     * as a return value.
     */
    private void queryDynamic(){
        if (dynamicListHelper == null){
            dynamicListHelper = new DynamicListHelper(getApplication());
        }
        initDynamicList();
        if (dynamicMode == 1){
            dynamicListHelper.queryMyDynamic(pageNo,pageNum,"");
        }else if (dynamicMode == 2){
            dynamicListHelper.queryMyLikeDynamic(pageNo,pageNum,"");
        }

    }

    private void refreshData(){
        // Resetting to page 0 means the next result is handed to onListResult as the first page.
        pageNo = STARTPAGE;
        queryDynamic();
    }

    private void loadmoreData(){
        // Before the first query there is no helper yet, so a load-more request at that point is
        // ignored.
        if (dynamicListHelper == null){
            return;
        }

        pageNo = DynamicListHelper.getNextPage(mList,pageNum);
        queryDynamic();
    }

    /**
     * 动态列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicListResult(MyDyanmicListStatus status) {
        // pageNo is read when the event is delivered, so a refresh or load-more started in between
        // changes which page these items are treated as.
        dynamicListViewHelper.onListResult(pullView,mList,pageNo,pageNum,
                0,status.list);
    }

    private void scrollToTop(){
        if (!ListUtil.isEmpty(mList)){
            if (rv_list!=null){
                // Stopping any running fling first keeps it from carrying the list away from the
                // top right after the jump.
                rv_list.stopScroll();
                rv_list.scrollToPosition(0);
            }
        }
    }

    /**** 删除动态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynamic(DeleteDynamicData item) {
        // With nothing loaded there is nothing to remove.
        if (ListUtil.isEmpty(mList))
            return;
        // Matches by id and removes only the first match. Breaking at once keeps the for-each from
        // continuing over a list that has just been modified.
        for (DynamicItem dynamicItem :mList) {
            try {
                if (dynamicItem.id.equals(item.id)){
                    mList.remove(dynamicItem);
                    // 刷新数据
                    dynamicListViewHelper.notifyDataChanged();
                    // Footer pull stays off after a removal, matching the setting made in
                    // onInitViews.
                    pullView.setCanPullFoot(false);


                    break;
                }
            }catch (Exception e){}
        }
    }

    /**
     * 添加或更新动态
     * @param item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDynamic(AddDynamicData item) {
        // Scrolls to the top and then reloads page 0, rather than inserting the item into the list
        // locally.
        scrollToTop();
        refreshData();

    }

    /**
     * 动态更新喜欢 评论
     * @param item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNotify(NotifyDynamicData item) {
        if (ListUtil.isEmpty(mList))
            return;
        for (DynamicItem dynamicItem :mList) {
            try {
                // Only the first item whose id matches the event's dynamicId is updated.
                if (dynamicItem.id.equals(item.dynamicId)){
                    // Both stored counts are parsed before either is written back. If either fails
                    // to parse, for example an empty string, the exception is caught below and
                    // both counts stay unchanged.
                    int like_num = Integer.valueOf(dynamicItem.like_num);
                    int comment_num = Integer.valueOf(dynamicItem.comment_num);
                    dynamicItem.like_num = String.valueOf(like_num + item.like_num);
                    dynamicItem.comment_num = String.valueOf(comment_num + item.comment_num);
                    // Empty like or buy flags in the event mean no change, so only non-empty
                    // values overwrite the item's flags.
                    if (!StringUtil.isEmpty(item.islike)){
                        dynamicItem.iszan = item.islike;
                    }
                    if (!StringUtil.isEmpty(item.isbuy)){
                        dynamicItem.is_buy = item.isbuy;
                    }
                    // 刷新数据
                    dynamicListViewHelper.notifyDataChanged();


                    break;
                }
            }catch (Exception e){}
        }
    }
}
