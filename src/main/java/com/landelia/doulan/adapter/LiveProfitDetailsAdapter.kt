/*
 * Fills each row of a live-stream profit list from one record. The start time becomes a two-line
 * date, the live duration in seconds becomes HH:mm:ss through formatDuration, and the amount gets
 * a yuan sign. The divider view is hidden on the row that matches the last list entry.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.LiveProfitResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 描述：直播收益明细RecyclerView列表的适配器
 */

class LiveProfitDetailsAdapter(data: List<LiveProfitResponse.LiveProfit>) : BaseQuickAdapter<LiveProfitResponse.LiveProfit, BaseViewHolder>(R.layout.live_profit_details_item, data) {

    protected override fun convert(helper: BaseViewHolder, item: LiveProfitResponse.LiveProfit?) {

        if (item != null) {
            val tvDay = helper.getView<TextView>(R.id.tv_day)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")
            // starttime holds Unix seconds, so it is multiplied by 1000 for Date's milliseconds
            // and formatted in the device's default time zone.
            tvDay.text = simpleDateFormat.format(Date(java.lang.Long.parseLong(item.starttime) * 1000))
        }

        var start = item?.live_time?.toString()
        // start is null only when the item or its live_time is null, and that case shows
        // "00:00:00".
        if (start != null) {
            helper.getView<TextView>(R.id.tv_time_start).text = formatDuration(Integer.parseInt(item!!.live_time))
        } else {
            helper.getView<TextView>(R.id.tv_time_start).text = "00:00:00"
        }

        helper.getView<TextView>(R.id.tv_live_profit).text = "¥" + item?.money
        // Uses equals against the final element, so only the last row hides its divider line.
        if (item == data.get(data.size - 1)) {
            helper.getView<View>(R.id.v).setVisibility(View.INVISIBLE)
        } else {
            helper.getView<View>(R.id.v).setVisibility(View.VISIBLE)
        }


    }

    // Formats a duration in seconds as HH:mm:ss
    private fun formatDuration(duration: Int): String? {
        var minute = 0
        var second = 0
        var hour = 0
        // Both branches split the value the same way, and second stays 0 for whole minutes. For
        // example, 3725 gives second 5 and minute 62, then hour 1 and minute 2.
        if (duration % 60 != 0) {
            second = duration % 60
            minute = duration / 60
            hour = minute / 60
            minute %= 60
        } else if (duration % 60 == 0) {
            minute = duration / 60
            hour = minute / 60
            minute %= 60
        }

        var strMinute: StringBuilder? = null
        if (minute < 10) {
            strMinute = StringBuilder("0")
        } else {
            strMinute = StringBuilder()
        }
        val strHour: StringBuilder
        if (hour < 10) {
            strHour = StringBuilder("0")
        } else {
            strHour = StringBuilder()
        }
        // Each part under 10 gets one leading "0", so 3725 yields "01:02:05", while hours of 100
        // or more print in full.
        val strDuration = StringBuilder(strHour.append(hour).append(":").toString()).append(strMinute).append(minute)
                .append(":").toString()
        return if (second < 10) {
            strDuration + "0" + second
        } else {
            strDuration + second
        }
    }
}
