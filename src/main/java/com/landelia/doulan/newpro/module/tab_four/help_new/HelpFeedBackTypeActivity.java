/*
 * Shows a titled list of help entries passed in through the intent and makes no network request of
 * its own. onGetIntent reads the title and the serializable "data" list. afterFindView then puts
 * the title on screen and hands the list to HelpFeedBackListManager, which shows either the
 * entries or an empty state.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.adapter.HelpFeedBackListManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class HelpFeedBackTypeActivity extends BaseTitleActivity {
    ImageView backButton;
    TextView titleView;
    RecyclerView recyclerView;

    /**
     * Replaced by the list from the intent; the list manager and its adapter keep this same list
     * object.
     */
    public ArrayList<HelpFeedBackData> data = new ArrayList<>();

    String id = "";
    String title = "";
    HelpFeedBackListManager adapter;

    /**
     * 初始化adapter
     */
    private void setupRecyclerView() {
        // Order matters here: the manager needs its RecyclerView and data before init builds the
        // adapters.
        adapter = new HelpFeedBackListManager(this);
        adapter.setRecyclerView(recyclerView);
        adapter.setData(data);
        adapter.init();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void afterFindView(Bundle savedInstanceState) {
        super.afterFindView(savedInstanceState);
        // Uses the title and data that onGetIntent read from the intent.
        titleView.setText(title);
        setupRecyclerView();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // Unchecked cast of the serializable extra; the sender must put an ArrayList of
        // HelpFeedBackData under "data".
        data = (ArrayList<HelpFeedBackData>) intent.getSerializableExtra("data");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feedback_help);
        // Fits content to the system windows and sets the status and navigation bar colors, with
        // dark status bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
    }
}
