/*
 * Shows two live-time figures: a running total from LiveTimeHelper.queryTotalTime and today's time
 * from queryTimeRange with null bounds. Both arrive as EventBus events on the main thread. A tap
 * on the history row opens the range-query screen through ActivityRouter. The todayQueryPending
 * flag ties the today display to this screen's own query, since HistoryLiveTimeActivity listens
 * for the same event type for its range results.
 */
package com.landelia.doulan.newpro.module.tab_four.livetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.livetime.helper.LiveTimeHelper;
import com.landelia.doulan.newpro.module.tab_four.livetime.pojo.MyLiveTimeResponse;
import com.landelia.doulan.newpro.module.tab_four.livetime.pojo.MyLiveTimeToDayResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播时长
 */
public class MyLiveTimeActivity extends BaseTitleActivity {


    /**
     * Reuses a caller's intent, keeping its extras, and only retargets it to this activity; when
     * the intent is null, a fresh one is made.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, MyLiveTimeActivity.class);
        } else {
            intent.setClass(context, MyLiveTimeActivity.class);
        }
        context.startActivity(intent);
    }

    private ImageView iv_back;
    private TextView todayTime;
    private TextView historyTime;
    private LinearLayout historyLv;

    LiveTimeHelper helper;
    /**
     * True from the moment today's query is sent until the first MyLiveTimeToDayResponse arrives.
     */
    private boolean todayQueryPending;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mylivetime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        todayTime = (TextView) findViewById(R.id.tv_today_time);
        historyTime = (TextView) findViewById(R.id.tv_history_time);
        historyLv = (LinearLayout) findViewById(R.id.lv_history_time);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        helper = new LiveTimeHelper(getApplication());
        // Both queries answer through onReceive. The flag is set before the today query is sent so
        // that its reply is not dropped.
        helper.queryTotalTime();
        todayQueryPending = true;
        // Null bounds are passed to the helper for the today query.
        helper.queryTimeRange(null, null);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        historyLv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lv_history_time:
                // Starts the registered LIVEHISTORYACTIVITY route with no intent.
                ActivityRouter.get("LIVEHISTORYACTIVITY").start(this, null);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//接收累计时长查询结果
    public void onReceive(MyLiveTimeResponse response) {
        try {
            // Unlike the today handler, a missing or empty total leaves the text unchanged instead
            // of showing "0".
            if (null != response && null != response.data && !TextUtils.isEmpty(response.data.total_time)) {
                historyTime.setText(formatSecond(Long.parseLong(response.data.total_time)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)//接收今日时长查询结果
    public void onReceive(MyLiveTimeToDayResponse response) {
        // Only the first today event after this screen's query is shown. Later ones are ignored,
        // such as range results from the history screen while this one is still alive.
        if (!todayQueryPending) {
            return;
        }
        todayQueryPending = false;
        try {
            if (null != response && null != response.data && !TextUtils.isEmpty(response.data.total_time)) {
                todayTime.setText(formatSecond(Long.parseLong(response.data.total_time)));
            } else {
                todayTime.setText("0");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /*把秒换成时分秒*/
    private String formatSecond(long second) {
        String time = "";
        long hour, minute, sec;
        // For example, 7200 s gives hour 2, minute 0 and sec 0, printed as 2时0分0秒; zero minutes
        // and seconds are kept once hours are present.
        hour = second / 3600;
        minute = second / 60 - hour * 60;
        sec = second
                - hour * 3600
                - minute * 60;

        if (hour > 0) {
            time = hour + "时" + minute + "分" + sec + "秒";
        } else if (minute > 0) {
            time = minute + "分" + sec + "秒";
        } else {
            time = sec + "秒";
        }
        return time;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }
}
