/*
 * Shows reward records, each with its grant time, a label for its reward type and its money
 * amount.
 */
package com.landelia.doulan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.DayTaskRewardRecordResponse.DayTaskRewardRecord
import java.text.SimpleDateFormat
import java.util.Date

class MyRewardAdapter(data: MutableList<DayTaskRewardRecord?>) : BaseQuickAdapter<DayTaskRewardRecord?, BaseViewHolder>(R.layout.item_my_reward, data) {

    override fun convert(helper: BaseViewHolder, item: DayTaskRewardRecord?) {
        try {
            val d = Date()
            // add_time is in seconds, and multiplying by 1000 gives milliseconds, e.g. 1 becomes
            // 1000. A null or non-numeric value throws, and the time text is then left unset.
            d.time = item?.add_time!!.toLong() * 1000
            // The pattern puts the date and the time on separate lines.
            val sdf = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")
            val date = sdf.format(d)
            helper.getView<TextView>(R.id.tv_time).text = date
        } catch (e: Exception) {
        }
        var type = ""
        // Types 1, 2 and 3 map to daily ranking, task and time-slot rewards; any other value shows
        // an empty label.
        when(item?.award_type) {
            "1" -> { type = "日榜奖励"}
            "2" -> { type =  "任务奖励"}
            "3" -> { type =  "时段奖励"}
            else -> {}
        }
        helper.getView<TextView>(R.id.tv_type).text = type
        helper.getView<TextView>(R.id.tv_money).text = "¥${item?.money}"
    }
}
