/*
 * Lists the users a given user follows, their fans, or their guards, in one screen with three tabs
 * and pull-to-refresh paging. The tab code and user id come from the intent built by startFrom.
 * initTab colours the chosen tab and asks UserQueryHelper for the current page. Replies arrive as
 * PersonalListResponse events on the main thread and either replace or extend the shared data
 * list. The activity registers with the default EventBus in onSetContentView and unregisters in
 * onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalListAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心-关注/粉丝/守护列表Activity
 */
public class PersonalListActivity extends BaseTitleActivity {
    ImageView iv_back;
    TextView tv_follow,tv_fans,tv_guard;

    RecyclerView rv_list;
    PersonalListAdapter adapter;
    UserQueryHelper helper;
    /**
     * Tab code: "0" follow, "1" fans, "2" guard; any other value makes initTab do nothing.
     */
    String select_tab = "0";
    String userid="";
    PullLayout pullView;
    /**
     * One-based page number sent with each query. It is also read in onReceiveData to decide
     * between replacing and appending.
     */
    int page=1;
    /**
     * Starts the list without extras, so the default tab "0" is used and userid stays null.
     */
    public static void startFrom(Activity mContext){
        Intent intent = new Intent(mContext,PersonalListActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * select must be one of the tab codes; id becomes the userid passed to every query.
     */
    public static void startFrom(Activity mContext, String select, String id){
        Intent intent = new Intent(mContext,PersonalListActivity.class);
        intent.putExtra("select_tab",select);
        intent.putExtra("userid",id);
        mContext.startActivity(intent);
    }
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_list);
        // Registered here and unregistered in onDestroy, so onReceiveData can receive events for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        // Both extras are missing when started through the no-argument startFrom; select_tab
        // then keeps its default tab.
        String select = getIntent().getStringExtra("select_tab");
        if (select != null) select_tab = select;
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // queries as is.
        userid= getIntent().getStringExtra("userid");
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = findViewById(R.id.rv_list);
        iv_back = findViewById(R.id.iv_back);
        tv_follow = findViewById(R.id.tv_follow);
        tv_fans = findViewById(R.id.tv_fans);
        tv_guard = findViewById(R.id.tv_guard);
        pullView = findViewById(R.id.pullView);
        
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        tv_guard.setOnClickListener(this);

        pullView.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onRefresh(PullLayout pullLayout) {
                super.onRefresh(pullLayout);
                // Resetting to page 1 makes the reply replace the list rather than extend it.
                page=1;
                // initTab sends "follow", "fensi" or "shouhu" for the selected tab.
                initTab();
            }

            @Override
            public void onLoadMore(PullLayout pullLayout) {
                super.onLoadMore(pullLayout);
                // Each load-more asks for the next page, e.g. page 1 to 2, and onReceiveData
                // adds its rows to the list.
                page++;
                initTab();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_follow:
                // Switching tabs starts the new tab again from page 1.
                select_tab = "0";
                page=1;
                initTab();
                break;
            case R.id.tv_fans:
                select_tab = "1";
                page=1;
                initTab();
                break;
            case R.id.tv_guard:
                select_tab = "2";
                page=1;
                initTab();
                break;
        }
    }
    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged is enough to
     * redraw it.
     */
    public ArrayList<PersonalListItem> data = new ArrayList<>();
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Pull gestures are tracked on the recycler view, so refresh and load-more follow its
        // scroll position.
        pullView.setPullableView(rv_list);
        helper = new UserQueryHelper(getApplication());
        adapter = new PersonalListAdapter(this,data);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // First load: the tab from the intent, page 1.
        initTab();

    }

    public String getPage(){
        // Turns the page number into the string form the helper takes, e.g. 2 becomes "2".
        return page+"";
    }

    public void initTab(){
        // Each branch colours the selected tab with color_333333 and the other two with
        // color_999999, then queries with the matching type string.
        if (select_tab.equals("0")){
            tv_follow.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            tv_fans.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            tv_guard.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            helper.queryFollowFensi(userid,"follow",getPage());


        }else if (select_tab.equals("1")){
            tv_follow.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            tv_fans.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            tv_guard.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            helper.queryFollowFensi(userid,"fensi",getPage());
        }else if (select_tab.equals("2")){
            tv_follow.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            tv_fans.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            tv_guard.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            helper.queryFollowFensi(userid,"shouhu",getPage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(PersonalListResponse result) {
        // A page-1 reply replaces the whole list; later pages are added to it.
        if (page == 1) data.clear();
        // With page 3, for example, the rows of the reply are added after those of pages 1 and 2.
        data.addAll(result.data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no list reply is delivered while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void afterOnCreate(Bundle mSavedInstanceState) {

    }
}
