/*
 * Shows the statistics of one live session, passed in as the "data" intent extra: the start date,
 * the start and end clock times, a formatted duration, and several counters. onCreate reads the
 * extra before initView, which needs it.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.bean.LiveCountResponse
import kotlinx.android.synthetic.main.activity_live_count_detail.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LiveCountDetailActivity:BaseActivity() {
    var liveCount: LiveCountResponse.LiveCount? =null
    override fun setViewId(): Int =R.layout.activity_live_count_detail

    override fun initData() {
    }

    override fun initView() {
        setStatusBarHeight()
        try {
            // starttime and live_time are in seconds and are scaled to milliseconds for Date.
            var startDate = Date(liveCount!!.starttime.toLong()*1000)
            val startTime = SimpleDateFormat("HH:mm").format(startDate)
            // This shifts the same Date by the duration, so it must happen after startTime is
            // formatted.
            startDate.time += liveCount!!.live_time.toLong() * 1000
            val endTime = SimpleDateFormat("HH:mm").format(startDate)
            var timeFormat = SimpleDateFormat("HH小时mm分ss秒")

            // The pattern drops larger units for short sessions; for example, 90 seconds uses
            // "mm分ss秒" and prints "01分30秒", while 4000 seconds prints "01小时06分40秒".
            if (liveCount!!.live_time.toLong() > 3600) {
                timeFormat =  SimpleDateFormat("HH小时mm分ss秒")
            } else if (liveCount!!.live_time.toLong() > 60) {
                timeFormat =  SimpleDateFormat("mm分ss秒")
            } else {
                timeFormat = SimpleDateFormat("ss秒")
            }
            // the duration is formatted as a date, so no local offset may be added
            timeFormat.timeZone = TimeZone.getTimeZone("GMT+0")
            val liveTime = timeFormat.format(Date(liveCount!!.live_time.toLong() * 1000))

            tv_start_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(liveCount!!.starttime.toLong()*1000)) + "场"
            tv_live_length.text = "直播时长: $startTime — $endTime 共$liveTime"
            tv_star_value.text = liveCount?.point?.toString()
            tv_people_count.text = liveCount?.viewer_num?.toString()
            tv_add_fans.text = liveCount?.fans?.toString()
            tv_spend_count.text = liveCount?.sender_num?.toString()

        } catch (E:Exception) {

        }
    }

    override fun initEvent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        // The extra must be present and of this type, because initView dereferences liveCount with
        // !!.
        liveCount = intent.getSerializableExtra("data") as LiveCountResponse.LiveCount
        initData()
        initView()
        initEvent()
    }
}
