/*
 * Shows a paged two-column grid of LiveItem entries using LiveHotAdapter, requesting twenty items
 * per page through LiveFeedApi. The page field is shared by the pull listener and the EventBus
 * handler. Pull-down resets it to 1 and reloads, while load-more increments it and requests the
 * next page. Results arrive as LiveBroadcastResponse on the main thread, where page 1 replaces the
 * list and later pages append to it. The fragment is an EventBus subscriber from onCreate until
 * onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_one.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.newpro.module.tab_one.adapter.LiveHotAdapter;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener{

    MyRecyclerView rv_list;
    PullLayout pullView;

    /**
     * The same list object the adapter holds, so it is changed in place and the adapter is only
     * notified.
     */
    ArrayList<LiveItem> list = new ArrayList<>();
    LiveHotAdapter adapter;
    LiveFeedApi helper;

    /**
     * One-based number of the page last requested.
     */
    int page = 1;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_near);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        pullView = (PullLayout) findViewById(R.id.pullView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter = new LiveHotAdapter(getContext(),list);
        adapter.setSpanSize(2);
        adapter.setRoomMode("1");
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));

        pullView.setNeedFooter(true);
        pullView.setPullableView(rv_list);
        pullView.setDelayDist(150F);
        // The first load uses page 1.
        refresh();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.SimplePullListener() {
            @Override
            public void onRefresh(PullLayout pullView) {
                super.onRefresh(pullView);
                page = 1;
                refresh();
            }

            @Override
            public void onLoadMore(PullLayout pullView) {
                super.onLoadMore(pullView);
                // Example: after two load-more pulls page is 3, so refresh asks for the third page
                // of 20.
                page++;
                refresh();

            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    public void refresh(){
        // The helper is created on first use, so refresh works whether it is called from
        // onInitViews or from a pull.
        if(helper==null){
            helper = new LiveFeedApi(getActivity().getApplication());
        }
        helper.loadRecommendPage(page, "20");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveList(LiveBroadcastResponse result) {
        pullView.finishPull();
        // A null or empty response only ends the pull and leaves the list as it was. Since page is
        // set before the request is made, page 1 means a refresh and clears old items first, while
        // any other page appends.
        if(result!=null && result.data!=null && result.data.list!=null && result.data.list.size()>0){
            if (page==1){list.clear();}
            list.addAll(result.data.list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }





}
