/*
 * Lists the guards of a live room's host and opens the buy screen. onInitViews and onResumed ask
 * GuardApi for the host's followers whenever the room has a userid. The LiveGuardResponse comes
 * back through EventBus to onReceiveData on the main thread. That method updates the count,
 * refills guardList, which it shares with LiveGuardAdapter, and switches the empty view. The buy
 * button starts LiveBuyGuardActivity for the same room.
 */
package com.landelia.doulan.newpro.module.live.guard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.newpro.module.live.guard.adapter.LiveGuardAdapter;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardItem;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.pojo.room.RoomInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGuardActivity extends BaseTitleActivity {

    RoomInfo roomInfo;

    LinearLayout backLayout;
    TextView guardCountText;
    RecyclerView recyclerView;
    TextView buyButton;
    LinearLayout emptyLayout;

    /**
     * Passed to the adapter by reference, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    ArrayList<LiveGuardItem> guardList = new ArrayList<>();

    GuardApi guardPresenter;
    LiveGuardAdapter guardAdapter;

    public static void start(Context context, RoomInfo roomInfo){
        Intent intent = new Intent(context,LiveGuardActivity.class);
        intent.putExtra("ROOMINFO",roomInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_guard);
        // Registered before onInitViews sends the first request, so onReceiveData can get its
        // response. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        guardPresenter = new GuardApi(getApplication());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.back_layout);
        guardCountText = findViewById(R.id.tv_count);
        recyclerView = findViewById(R.id.recyclerView);
        buyButton = findViewById(R.id.buyGuardTV);
        emptyLayout = findViewById(R.id.emptyLL);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        roomInfo = (RoomInfo) intent.getSerializableExtra("ROOMINFO");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // A room without a userid sends no request, so the list and the empty view stay in their
        // first state.
        if(!TextUtils.isEmpty(roomInfo.userid)) {
            guardPresenter.loadFollowers(roomInfo.userid);
        }

        // The adapter is bound to guardList once here. Later responses only change the list's
        // contents.
        guardAdapter = new LiveGuardAdapter(this,guardList);
        recyclerView.setAdapter(guardAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        backLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Asks again on every resume, so guards bought in LiveBuyGuardActivity show up after
        // returning.
        if(!TextUtils.isEmpty(roomInfo.userid)) {
            guardPresenter.loadFollowers(roomInfo.userid);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.buyGuardTV:
                LiveBuyGuardActivity.start(this,roomInfo);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(LiveGuardResponse result){

        // The count is set only when shouhu_room is non-empty, so an empty or failed response
        // keeps the old text.
        if(result!=null&&result.data!=null
                &&result.data.shouhu_room!=null&&result.data.shouhu_room.size()>0){
            guardCountText.setText("守护("+result.data.shouhu_room.size()+")");
        }

        // The list is cleared and refilled from result.data.list when present, so a response
        // without data leaves it empty.
        guardList.clear();
        if(result!=null&&result.data!=null&&result.data.list!=null){
            guardList.addAll(result.data.list);
        }
        // Called after every response, even an empty one, so rows from an earlier response are
        // removed too.
        guardAdapter.notifyDataSetChanged();

        if(guardList.size()==0){
            // The empty view follows guardList's size after the refill. For example, 0 items shows
            // it and 3 items hides it.
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
