/*
 * Lists withdrawal records as rows of time, amount and actual amount, and replaces the whole list
 * in place when given new records. The top divider of the first row spans the full width, while
 * every later row indents it by 15dp on both sides.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.WithdrawRecordListResponse
import com.landelia.doulan.util.MiscUtils

class ExchangeDiamondRecordAdapter(data: MutableList<WithdrawRecordListResponse.WithdrawRecord>) :
    BaseQuickAdapter<WithdrawRecordListResponse.WithdrawRecord, BaseViewHolder>(R.layout.list_item_my_profit_exchange_diamond_record, data) {
    override fun convert(helper: BaseViewHolder?, item: WithdrawRecordListResponse.WithdrawRecord?) {
        val topDivider = helper!!.getView<View>(R.id.top_divider)
        val timeTv = helper.getView<TextView>(R.id.tv_time)
        val monkeyTv = helper.getView<TextView>(R.id.tv_rmb)
        val detailTv = helper.getView<TextView>(R.id.tv_detail)

        //改变分隔线距左右距离
        val layoutParams = topDivider.layoutParams as RelativeLayout.LayoutParams
        // The cast assumes the divider's parent is a RelativeLayout. Row 0 gets zero margins, and
        // every other row gets 15dp converted to pixels for its context.
        if (helper!!.bindingAdapterPosition == 0){
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
        }else{
            layoutParams.marginStart = MiscUtils.dpToPx(topDivider.context, 15f)
            layoutParams.marginEnd = MiscUtils.dpToPx(topDivider.context, 15f)
        }
        // Assigning the params back makes the view apply the changed margins.
        topDivider.layoutParams = layoutParams

        timeTv.text = MiscUtils.formatTimestampToSecond(item?.add_time)
        // money is shown after a full-width yuan sign, while actual_money is shown with no prefix.
        monkeyTv.text = "￥${item?.money}"
        detailTv.text = item?.actual_money
    }


    /**
     * Clears the backing list, copies newData into it and redraws every row.
     */
    fun updateRecords(newData: MutableList<WithdrawRecordListResponse.WithdrawRecord>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

}
