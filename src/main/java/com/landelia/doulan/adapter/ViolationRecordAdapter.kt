/*
 * Binds violation records to item_violation_record rows through BaseQuickAdapter, which calls
 * convert for each row it shows. Status and mode codes are matched as strings to fixed labels. A
 * ban's duration label is looked up in durationOptions by the record's approval_time. A tap on the
 * row goes to the listener given at construction.
 */
package com.landelia.doulan.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.ViolationRecordResponse

class ViolationRecordAdapter(data: MutableList<ViolationRecordResponse.ViolationRecord>,
                             var listener: OnItemClickListener) :
        BaseQuickAdapter<ViolationRecordResponse.ViolationRecord, BaseViewHolder>(
                R.layout.item_violation_record,data) {

    /**
     * Keys are durations in seconds written as strings, e.g. "3600" maps to 1 hour and "86400" to
     * 1 day, so approval_time must match a key exactly.
     */
    var durationOptions: MutableMap<String, String> = mutableMapOf(
            "300" to "5分钟",
            "600" to "10分钟",
            "1800" to "30分钟",
            "3600" to "1小时",
            "43200" to "12小时",
            "86400" to "1天",
            "259200" to "3天",
            "604800" to "7天",
            "1296000" to "15天",
            "2592000" to "30天",
            "7776000" to "90天",
            "15552000" to "180天",
            "31536000" to "365天",
            "9999999999" to "永久")

    interface OnItemClickListener{
        fun onClick(position:Int)
    }
    override fun convert(helper: BaseViewHolder, item: ViolationRecordResponse.ViolationRecord?) {
        // A null item makes the subject null, so no branch runs and the status text keeps whatever
        // the view already had.
        when (item?.status) {
            "1" -> {
                helper.setText(R.id.tv_violation_status, "已解封>")
            }
            "2" -> {
                helper.setText(R.id.tv_violation_status, "申诉中>")

            }
            "3" -> {
                helper.setText(R.id.tv_violation_status, "封禁中>")

            }
        }

        helper.setText(R.id.tv_violation, item?.violation_reason_intro)

        when (item?.mode) {
            "1" -> {
                helper.setText(R.id.tv_punish, "禁播 ${durationOptions.get(item?.approval_time)}")
            }
            "2" -> {
                helper.setText(R.id.tv_punish, "禁用")
            }
            "7" -> {
                helper.setText(R.id.tv_punish, "强制下播")
            }
        }
        // The position is read inside the click handler, so it is the row's position when tapped,
        // not when bound.
        helper.getView<RelativeLayout>(R.id.rl_item).setOnClickListener {
            listener.onClick(helper.bindingAdapterPosition)
        }
    }
}
