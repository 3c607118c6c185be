/*
 * Lists the current user's own posts with pull-to-refresh, and all of its updates arrive through
 * EventBus subscribers. DynamicApi is asked to load the list at start-up and again on each pull. A
 * list event replaces the items and toggles the empty text. A single DynamicItem event only
 * redraws. A DynamicCommentEvent ends the pull, updates a comment count and removes a deleted post
 * by photo id. The activity registers on the bus in onSetContentView and unregisters in onDestroy.
 * The adapter gets the same items list and the same DynamicApi as its action handler.
 */
package com.landelia.doulan.newpro.module.tab_four.mydynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.callback.ClickCallback;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.widget.view.ColorfullHeader;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDynamicActivity extends BaseTitleActivity {

    RelativeLayout backLayout;
    PullLayout pullLayout;
    MyRecyclerView recyclerView;
    TextView emptyText;
    /**
     * Handed to the adapter at construction. The subscribers change this same list in place and
     * then notify the adapter.
     */
    ArrayList<DynamicItem> items = new ArrayList<>();
    DynamicAdapter adapter;
    DynamicApi presenter;

    /**
     * Starts the screen with no extras, since the list comes from the load started in onInitViews.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyDynamicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.leftRL);
        pullLayout = findViewById(R.id.pl_view);
        recyclerView = findViewById(R.id.recycler_view);
        emptyText = findViewById(R.id.id_noView);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_dynamic);

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();

        // Registering and creating presenter here matters, because onSetListener and onInitViews
        // both call presenter.
        EventBus.getDefault().register(this);
        presenter = new DynamicApi(getApplication());
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
        // Each pull-down calls loadMyVideos again. finishPull is called only in the
        // DynamicCommentEvent subscriber.
        pullLayout.setPullListener(new PullLayout.SimplePullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                presenter.loadMyVideos();
            }
        });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        ColorfullHeader header = new ColorfullHeader(R.color.color_f7f8fa);
        pullLayout.setHeader(header);
        // Only the header pull is enabled, so there is no load-more footer.
        pullLayout.setCanPullFoot(false);
        pullLayout.setPullableView(recyclerView);

        adapter = new DynamicAdapter(this, items, new ClickCallback() {
            @Override
            public void onClick(int position) {

            }
        });
        // Item actions inside the adapter go to the same DynamicApi instance that loads the list.
        adapter.setActions(presenter);
        // isHomePage is false because this adapter shows the user's own posts on this screen
        // rather than the home page.
        adapter.isHomePage = false;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadMyVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ArrayList<DynamicItem> data) {
        Log.e("hhhhh", data.toString());
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();

            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicItem item) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentEvent dynamicCommentEvent) {
        // Every comment event ends a running pull first, whatever else it carries.
        pullLayout.finishPull();
        // Only a positive count is passed to updateCommentCount. Zero or negative counts are
        // ignored.
        if (dynamicCommentEvent != null && dynamicCommentEvent.count > 0) {
            adapter.updateCommentCount(dynamicCommentEvent.count);
        }
        // A non-empty photoId marks a deleted post. The delete dialog is closed, and items whose
        // photoid equals it are removed.
        if (!TextUtils.isEmpty(dynamicCommentEvent.photoId)) {
            adapter.dismissDeleteDialog();
            for (int i = 0; i < items.size(); i++) {
                if (dynamicCommentEvent.photoId.equals(items.get(i).photoid)) {
                    items.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // leftRL is the only id handled; it closes the screen.
        switch (view.getId()) {
            case R.id.leftRL:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
