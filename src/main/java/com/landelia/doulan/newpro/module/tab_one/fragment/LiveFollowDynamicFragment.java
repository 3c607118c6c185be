/*
 * Shows a two-column grid of LiveDynamicItem entries for the cached current user, loaded on view
 * setup and on pull-down. Loading is started through LiveFeedApi with the user id, while content
 * arrives separately through EventBus subscribers that run on the main thread. A delivered list
 * replaces the grid contents, while a single item or a comment response only refreshes the
 * adapter. The same data list object is shared by the fragment, the adapter and the span lookup.
 */
package com.landelia.doulan.newpro.module.tab_one.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.newpro.module.tab_one.adapter.LiveFollowDynamicAdapter;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveDynamicItem;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFollowDynamicFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    PullLayout pullView;
    MyRecyclerView rv_list;

    ArrayList<LiveDynamicItem> data = new ArrayList<>();
    LiveFollowDynamicAdapter adapter;
    LiveFeedApi helper;

    User u;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_near);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment stays subscribed from here until the unregister in onDestroy, so the
        // handlers below run only in that span.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // Read once at creation; refresh skips loading when this user, its user_info or its userid
        // is null.
        u = UserCache.getInstance().getCache();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        helper = new LiveFeedApi(getActivity().getApplication());

        pullView.setPullableView(rv_list);

        // The adapter gets the same data list object, so onReceiveData can clear and refill it in
        // place and then just notify.
        adapter = new LiveFollowDynamicAdapter(getContext(),data);
        adapter.setHelper(helper);
        adapter.setSpanSize(2);
        rv_list.setAdapter(adapter);

        // Two columns; the span lookup below decides per item whether it fills one column or both.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(newSpanSizeLookup());
        rv_list.setLayoutManager(manager);

        refresh();
    }

    public void refresh(){
        if (u != null && u.user_info != null && u.user_info.userid != null) {
            helper.loadUserFollowList(u.user_info.userid);
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        pullView.setPullListener(new PullLayout.SimplePullListener() {

            @Override
            public void onRefresh(PullLayout pullView) {
                super.onRefresh(pullView);
                refresh();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(ArrayList<LiveDynamicItem> result) {
        // The pull indicator is closed for every delivered list, and a null or empty list leaves
        // the current items on screen.
        pullView.finishPull();
        if (result!=null && result.size()>0){
            data.clear();
            data.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    private androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup newSpanSizeLookup() {
        return new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Empty data gives span 1, so the lookup has an answer before the first result
                // arrives.
                if(ListUtil.isEmpty(data)) return 1;
                // Example with types 1, 1, 3: the first two items share a row at one span each,
                // and the third takes both spans on a row of its own. A null item counts as one
                // span.
                LiveDynamicItem dynamicItem = data.get(position);
                if (dynamicItem == null) return 1;
                //返回1，则spanCount个才占一个位置，返回2，则spanCount个占2个位置，以此类推
                return dynamicItem.type == 1 ? 1 : 2;
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(LiveDynamicItem response) {
        // The event's item is not added to data; the adapter is only redrawn from the current
        // list.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentResponse response) {
        // Hands the response's comment list to the adapter, so response and response.data must be
        // non-null here.
        adapter.notifyCommentData(response.data.comments);
    }
}
