/*
 * Lets the user pick a start day and an end day, checks the range, and asks LiveTimeHelper for the
 * live time in between. The total is shown when a MyLiveTimeToDayResponse event arrives. Both days
 * start as today. A single DatePickDialog writes into either the start fields or the end fields
 * depending on mWitch, keeping the shown yyyy-MM-dd text and the seconds value in step. checkInput
 * validates the shown text, while the query sends the seconds values, and the result arrives
 * through EventBus on the main thread, formatted as hours, minutes and seconds.
 */
package com.landelia.doulan.newpro.module.tab_four.livetime;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.landelia.doulan.newpro.module.tab_four.livetime.helper.LiveTimeHelper;
import com.landelia.doulan.newpro.module.tab_four.livetime.pojo.MyLiveTimeToDayResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryLiveTimeActivity extends BaseTitleActivity {


    private TextView endTime;
    private TextView startTime;
    private TextView time;
    private Date dateStart;
    private Date dateEnd;
    /**
     * Start and end as Unix seconds, sent to queryTimeRange as decimal strings.
     */
    private long startTimeLong;
    private long endTimeLong;
    private String startTimeStr;
    private String endTimeStr;
    private TextView tv_query;
    private DatePickDialog mDateDialog;

    /**
     * 0 while the dialog edits the start day, 1 while it edits the end day.
     */
    private int mWitch;
    private ImageView iv_back;

    LiveTimeHelper helper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_historylivetime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so it covers the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        time = (TextView) findViewById(R.id.tv_time);
        tv_query = (TextView) findViewById(R.id.tv_query);
        endTime = (TextView) findViewById(R.id.end_time);
        startTime = (TextView) findViewById(R.id.start_time);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        helper = new LiveTimeHelper(getApplication());

        String dateStr = TimeUtil.formatNow("yyyy-MM-dd");

        endTime.setText(dateStr);
        startTime.setText(dateStr);

        startTimeStr = dateStr;
        endTimeStr = dateStr;

        // The defaults use the current moment in seconds, not the start of today; for example,
        // 123,456 ms becomes 123.
        startTimeLong = new Date().getTime() / 1000;
        endTimeLong = new Date().getTime() / 1000;
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tv_query.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_time:
                showDateDialog(0);
                break;
            case R.id.end_time:
                showDateDialog(1);
                break;
            case R.id.tv_query:
                // The query runs only when checkInput passes, and the reply comes back later
                // through onReceive.
                if (checkInput())
                    helper.queryTimeRange("" + startTimeLong, "" + endTimeLong);
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void queryInfo() {

    }

    private void showDateDialog(int witch) {
        mWitch = witch;

        if (mDateDialog == null) {
            mDateDialog = new DatePickDialog(this);
        }

        // The listener is replaced on every open and reads mWitch when a date is chosen, which
        // lets the single dialog serve both fields.
        mDateDialog.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long dateMills, String dateStr) {
                if (mWitch == 0) {
                    // Milliseconds become seconds by integer division; for example, 86,400,000 ms
                    // becomes 86,400.
                    startTimeLong = dateMills / 1000;
                    startTimeStr = dateStr;
                    startTime.setText(startTimeStr);
                } else if (mWitch == 1) {
                    endTimeLong = dateMills / 1000;
                    endTimeStr = dateStr;
                    endTime.setText(endTimeStr);
                }
            }
        });
        mDateDialog.show();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//接收时长查询结果
    public void onReceive(MyLiveTimeToDayResponse response) {
        try {
            // A null response, null data or empty total shows "0". A non-numeric total is only
            // logged and leaves the previous text in place.
            if (null != response && null != response.data && !TextUtils.isEmpty(response.data.total_time)) {
                time.setText(formatSecond(Long.parseLong(response.data.total_time)));
            } else {
                time.setText("0");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only if both days are filled, both parse as yyyy-MM-dd, the start is not after
     * the end, neither is after now, and they are at most 30 days apart. Each failure shows its
     * own tip string.
     */
    public boolean checkInput() {

        if (TextUtils.isEmpty(startTime.getText().toString())) {
            showToastShort(getResources().getString(R.string.LiveTime_tip_1));
            return false;
        }

        if (TextUtils.isEmpty(endTime.getText().toString())) {
            showToastShort(getResources().getString(R.string.LiveTime_tip_2));
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            dateStart = sdf.parse(startTime.getText().toString());
            dateEnd = sdf.parse(endTime.getText().toString());

            if (dateStart.getTime() > dateEnd.getTime()) {
                showToastShort(getResources().getString(R.string.LiveTime_tip_3));
                return false;
            }

            // Parsed days sit at local midnight, so choosing today passes these checks.
            if (dateStart.getTime() > new Date().getTime()) {
                showToastShort(getResources().getString(R.string.LiveTime_tip_4));
                return false;
            }

            if (dateEnd.getTime() > new Date().getTime()) {
                showToastShort(getResources().getString(R.string.LiveTime_tip_5));
                return false;
            }

            // Counts whole days by integer division, so days 30 apart pass and days 31 apart are
            // rejected.
            long days = (dateEnd.getTime() - dateStart.getTime()) / (1000 * 60 * 60 * 24);

            if (days > 30) {
                showToastShort(getResources().getString(R.string.LiveTime_tip_6));
                return false;
            }
            return true;
        } catch (ParseException e) {
            showToastShort(getResources().getString(R.string.LiveTime_tip_7));
        }

        return false;
    }


    /*把秒换成时分秒*/
    private String formatSecond(long second) {
        String time = "";
        long hour, minute, sec;
        // For example, 3725 s gives hour 1, minute 62 − 60 = 2 and sec 3725 − 3600 − 120 = 5,
        // printed as 1时2分5秒. 65 s gives 1分5秒, and 0 gives 0秒.
        hour = second / 3600;
        minute = second / 60 - hour * 60;
        sec = second - hour * 3600 - minute * 60;

        if (hour > 0) {
            time = hour + "时" + minute + "分" + sec + "秒";
        } else if (minute > 0) {
            time = minute + "分" + sec + "秒";
        } else {
            time = sec + "秒";
        }
        return time;
    }
}
