/*
 * Displays the gifts received by the user whose id arrives in the intent as a four-column grid.
 * After the id check the grid is set up empty, GiftListHelper is asked for that user's gifts, and
 * the UserGiftPhotoData event that follows refills the grid's backing list.
 */
package com.landelia.doulan.module.user.activity.usergift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.gift.GiftListHelper;
import com.landelia.doulan.module.user.gift.UserGiftPhotoData;
import com.landelia.doulan.pojo.gift.Gift;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示用户收到礼物列表
 */
public class UserGiftListActivity extends BaseTitleActivity {


    private String mUserId;

    private GiftListHelper giftListHelper;
    private UserGiftGridAdapter mAdapter;
    private ArrayList<Gift> mGifts;
    // UI
    private ImageView iv_back;
    private MyRecyclerView rv_list;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usergiftlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册event
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mUserId = intent.getStringExtra("USERID");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // An empty id ends the screen before the grid or the query is set up.
        if (StringUtil.isEmpty(mUserId)) {
            finish();
            return;
        }
        initList();
        queryUserGift();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // 反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initList() {
        // mGifts is the list handed to the adapter; later results edit it in place instead of
        // replacing it.
        mGifts = new ArrayList<>();
        mAdapter = new UserGiftGridAdapter(this, mGifts);
        // 4列, 纵向
        rv_list.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        rv_list.setAdapter(mAdapter);

    }

    /**
     * 查询礼物数据
     */
    private void queryUserGift() {
        if (giftListHelper == null)
            giftListHelper = new GiftListHelper(getApplication());
        giftListHelper.queryGifts(mUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftListResult(UserGiftPhotoData result) {
        // Results for any other user id are ignored, so a gift list loaded for a different user
        // cannot overwrite this grid. A null or empty gift list leaves the grid empty after the
        // clear.
        if (mUserId.equals(result.userid)) {
            mGifts.clear();
            if (!ListUtil.isEmpty(result.gifts)) {
                mGifts.addAll(result.gifts);
            }
            // notifyDataSetChanged redraws every cell, since the whole list may have changed.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
    }

}
