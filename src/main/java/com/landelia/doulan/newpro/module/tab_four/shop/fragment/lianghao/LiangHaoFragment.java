/*
 * Lists special numbers in a fragment. It shows the cached user's current number and lets the user
 * search, reload or open another screen. LiangHaoBuyHelper runs the queries, with null meaning no
 * search text, and the results arrive as LiangHaoResponse events that replace the list. A User
 * event refreshes the displayed number, and every resume asks UserQueryHelper to reload the user's
 * info. The fragment registers with EventBus in onCreate and unregisters in onDestroy. onCreate
 * must run before onInitViews and onResumed, because those use u and userQueryHelper.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.adapter.LiangHaoAdapter;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.helper.LiangHaoBuyHelper;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiangHaoFragment extends BaseFragment {

    MyRecyclerView rv_haoma;
    TextView tv_loadmore;
    TextView tv_liang_ding;
    TextView tv_change;
    TextView tv_myliang;
    EditText et_search;
    LiangHaoAdapter adapter;
    UserQueryHelper userQueryHelper;
    LiangHaoBuyHelper helper;

    /**
     * The adapter holds this same list instance, so onReceive changes it in place and then
     * notifies the adapter.
     */
    ArrayList<LiangHaoResponse.Data> datas = new ArrayList<LiangHaoResponse.Data>();
    User u;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_lianghaolist);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate puts both subscribers in place before any query is
        // sent.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Snapshot of the cached user, read later in onInitViews and onResumed for the number and
        // id.
        u = UserCache.getInstance().getCache();
        userQueryHelper = new UserQueryHelper(getActivity().getApplication());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_haoma = (MyRecyclerView) findViewById(R.id.rv_haoma);
        tv_loadmore = (TextView) findViewById(R.id.tv_loadmore);
        tv_liang_ding = (TextView) findViewById(R.id.tv_liang_ding);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_myliang = (TextView) findViewById(R.id.tv_myliang);
        tv_change = (TextView) findViewById(R.id.tv_change);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter = new LiangHaoAdapter(getContext(), datas);
        rv_haoma.setAdapter(adapter);
        tv_myliang.setText(u.user_info.usernumber);
        rv_haoma.setLayoutManager(new LinearLayoutManager(getContext()));

        helper = new LiangHaoBuyHelper(getActivity().getApplication());
        // Initial load with no search term.
        helper.query(null);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_loadmore.setOnClickListener(this);
        tv_liang_ding.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored. Returning false leaves the keyboard's default
                // handling in place.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(et_search);
                    // An empty search box sends null, so an empty search behaves like the initial
                    // load.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        helper.query(null);
                    } else {
                        helper.query(et_search.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loadmore: {
                // Repeats the unfiltered query and ignores any text in the search box.
                helper.query(null);
            }
            break;
            case R.id.tv_liang_ding: {
                // Same rule as the keyboard search action: empty text sends null, otherwise the
                // text is the filter.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    helper.query(null);
                } else {
                    helper.query(et_search.getText().toString());
                }
            }
            break;
            case R.id.tv_change: {
                Intent intent = new Intent();
                // The "MYBAGACTIVITY" route is opened with an "index" extra of 1.
                intent.putExtra("index", 1);
                ActivityRouter.build("MYBAGACTIVITY").start((Activity) getContext(), intent);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiangHaoResponse response) {
        // Each reply replaces the whole list rather than appending to it.
        datas.clear();
        datas.addAll(response.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User u) {
        if (this.u != null) {
            this.u = u;
            tv_myliang.setText(u.user_info.usernumber);
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Runs on every resume using the id from the currently held user, so returning to this
        // fragment requests fresh user info.
        userQueryHelper.queryUserInfo(u.user_info.userid);
    }
}
