/*
 * Shows the car_list part of a MyBagResponse in a vertical list with pulling disabled. It calls
 * BagHelper.loadBag when its views are set up, and it fills the list only when a MyBagResponse
 * arrives on the default EventBus. The registration made in onSetContentView is undone in
 * onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.bag.helper.BagHelper;
import com.landelia.doulan.newpro.module.tab_four.bag.adapter.MyBagCarAdapter;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagResponse;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBagCarFragment extends BaseFragment {
    RecyclerView rv_list;
    PullLayout pl_view;
    /**
     * Shared with the adapter by reference, so onReceive refreshes the list by changing this
     * object in place.
     */
    ArrayList<MyBagCarItem> datas = new ArrayList<>();
    MyBagCarAdapter adapter;
    BagHelper helper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.base_fragment_list);
        // EventBus throws if the same instance is registered twice without unregistering, so this
        // must pair with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pl_view = (PullLayout) findViewById(R.id.pl_view);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // With both pull directions off, the list cannot be refreshed by pulling and changes only
        // through onReceive.
        pl_view.setCanPullFoot(false);
        pl_view.setCanPullHead(false);
        adapter = new MyBagCarAdapter(getContext(), datas);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        helper = new BagHelper(getActivity().getApplication());
        helper.loadBag();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MyBagResponse response) {
        datas.clear();
        datas.addAll(response.data.car_list);
        adapter.notifyDataSetChanged();
    }
}
