/*
 * Shows the user's feedback entries in a pull-to-refresh list. refreshData asks HelpFeedBackApi
 * for the list, but the entries reach the screen only through dataResult. dataResult receives
 * FeedBackFragmentResponse events from the default EventBus and replaces the adapter's contents.
 * The subscription lasts from onCreate to onDestroy. Data is requested once after creation and
 * again on every pull-down; the pull-up footer is disabled.
 */
package com.landelia.doulan.module.message.fragment.feedback;

import android.os.Bundle;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackApi;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackFragment extends BaseFragment{

    PullLayout pullView;
    MyRecyclerView rv_list;
    FeedBackFragmentAdapter adapter;
    ArrayList<FeedBackFragmentData> list = new ArrayList<>();
    HelpFeedBackApi helper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate puts the subscriber in place before any setup that the
        // base class runs in onCreate.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.fragment_dynamictiplist);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        refreshData();

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullView = (PullLayout) findViewById(R.id.pullView);
        rv_list = (MyRecyclerView)findViewById(R.id.rv_list);
    }

    @Override
    protected void afterFindView(Bundle savedInstanceState) {
        super.afterFindView(savedInstanceState);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        // Only pull-down refresh is enabled, which matches the empty onLoadMore below.
        pullView.setCanPullFoot(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new FeedBackFragmentAdapter(getContext(),list);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        pullView.setPullListener(new PullLayout.SimplePullListener() {
            @Override
            public void onRefresh(PullLayout pullableView) {
                super.onRefresh(pullableView);

                refreshData();
            }

            @Override
            public void onLoadMore(PullLayout pullableView) {
                super.onLoadMore(pullableView);

            }
        });
    }

    public void refreshData(){
        // The helper is created on the first refresh and reused afterwards. It needs getActivity()
        // to be non-null, so refreshData must run while the fragment is attached.
        if(helper == null){
            helper = new HelpFeedBackApi(getActivity().getApplication());
        }

        helper.getFeedbackList();
    }

    /**
     * Delivered on the main thread because it changes adapter data and triggers a rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataResult(FeedBackFragmentResponse response){



        // Replaces the whole list rather than appending, because every request here is a full
        // refresh.
        adapter.notifyData(response.data.list);

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment's
        // adapter.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
