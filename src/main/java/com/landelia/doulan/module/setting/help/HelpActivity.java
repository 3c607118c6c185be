/*
 * Shows the help question list and offers a link to the feedback screen. The activity stays
 * subscribed to EventBus for its whole life. It builds the list view once, then asks
 * QuestionListLoader to fetch questions. The loader answers asynchronously with a QuestionListData
 * event, which onQuerstionList copies into the adapter's list on the main thread. An optional
 * TITLE extra replaces the header text.
 */
package com.landelia.doulan.module.setting.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.setting.help.adapter.Adapter;
import com.landelia.doulan.pojo.setting.help.QuestionItem;
import com.landelia.doulan.router.ActivityRouter;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 帮助 (列表)
 */
public class HelpActivity extends BaseTitleActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView feedbackButton;
    private MyRecyclerView recyclerView;

    private Adapter adapter;
    private ArrayList<QuestionItem> questionItems;
    private QuestionListLoader questionLoader;
    private String title;

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        title = intent.getStringExtra("TITLE");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.command_title);
        feedbackButton = (TextView) findViewById(R.id.tv_feedback);
        recyclerView = (MyRecyclerView) findViewById(R.id.my_recycler_view);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initRecyclerView();
        loadQuestions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //注册订阅者
        EventBus.getDefault().register(this);
        // Registration comes before the base onCreate, so the subscriber is in place ahead of
        // anything the base lifecycle runs; unregistering in onDestroy stops delivery to a
        // finished screen.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //反注册订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_feedback:
                // Launched by router key with null extras, so no TITLE is passed on.
                ActivityRouter.getLauncher("FEEDBACKACTIVITY").launch(this, null);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // The adapter receives this list instance, and later results refill it in place instead of
        // replacing it.
        questionItems = new ArrayList<>();
        adapter = new Adapter(this, questionItems);
        adapter.setActivity(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载问题列表
     */
    private void loadQuestions() {
        // One loader per activity, created on the first load and reused.
        if (questionLoader == null) {
            questionLoader = new QuestionListLoader(getApplication());
        }
        questionLoader.fetchQuestionList();
    }

    /**
     * 订阅加载完成后的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerstionList(QuestionListData data) {
        // Every QuestionListData posted reaches this method; a null or empty list clears the
        // screen, so a failed load shows no questions rather than stale ones.
        questionItems.clear();
        if (!ListUtil.isEmpty(data.list)) {
            questionItems.addAll(data.list);
        }
        adapter.notifyDataSetChanged();
    }
}
