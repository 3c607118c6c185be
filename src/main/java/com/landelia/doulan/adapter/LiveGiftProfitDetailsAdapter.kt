/*
 * Binds gift income rows, each showing the time the gift was added, the gift name with its count
 * and the money earned. add_time is a string of seconds that is converted into a Date.
 */
package com.landelia.doulan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.LiveProfitGiftResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 直播-礼物列表
 */
class LiveGiftProfitDetailsAdapter(data: MutableList<LiveProfitGiftResponse.LiveProfitGift>) :
    BaseQuickAdapter<LiveProfitGiftResponse.LiveProfitGift, BaseViewHolder>(R.layout.live_profit_details_item, data) {
    override fun convert(helper: BaseViewHolder, item: LiveProfitGiftResponse.LiveProfitGift?) {
        item?.let {
            val timeView = helper.getView<TextView>(R.id.time_view)
            // The pattern places the date and the time on two separate lines.
            val sdf = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")
            val date = item.add_time
            val timeLong = date?.toLong()?.times(1000)
            val addDate = timeLong?.let { it1 -> Date(it1) }
            timeView.text = (sdf.format(addDate))
        }
        // A gift named "rose" with a giftnum of 3 reads "rose x3", and the money below gets a "¥"
        // prefix.
        helper.getView<TextView>(R.id.gift_name).text = ("${item?.giftname} x${item?.giftnum}")
        helper.getView<TextView>(R.id.tv_live_profit).text = ("¥${item?.money}")
    }
}
