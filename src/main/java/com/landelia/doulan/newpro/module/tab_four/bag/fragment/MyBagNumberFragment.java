/*
 * Shows the num_list part of a MyBagResponse in a vertical list with pulling disabled, mirroring
 * the car-list fragment. It calls BagHelper.loadBag during view setup and fills the list in
 * onReceive. Both fragments subscribe to MyBagResponse, so while both are registered, each
 * response posted refreshes both lists.
 */
package com.landelia.doulan.newpro.module.tab_four.bag.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.bag.helper.BagHelper;
import com.landelia.doulan.newpro.module.tab_four.bag.adapter.MyBagNumberAdapter;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagNumberItem;
import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagResponse;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBagNumberFragment extends BaseFragment {
    RecyclerView rv_list;
    PullLayout pl_view;
    /**
     * Handed to the adapter by reference; onReceive changes it in place so that
     * notifyDataSetChanged shows the new rows.
     */
    ArrayList<MyBagNumberItem> datas = new ArrayList<>();
    MyBagNumberAdapter adapter;
    BagHelper helper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.base_fragment_list);
        // Paired with the unregister in onDestroy; a second register on the same instance would
        // make EventBus throw.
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
        helper = new BagHelper(getActivity().getApplication());
        helper.loadBag();
        adapter = new MyBagNumberAdapter(getContext(), datas);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pulling is off in both directions, which leaves onReceive as the only way the list
        // changes.
        pl_view.setCanPullHead(false);
        pl_view.setCanPullFoot(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MyBagResponse response) {
        datas.clear();
        datas.addAll(response.data.num_list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
