/*
 * Lists past lucky-draw wins, one row per record with the gift image, "name*count" and the time of
 * the win. Binding only sets data, and there is no click handling.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinListResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils

/**
 * 中奖历史
 */
class LuckyDrawWinRecordAdapter(data: List<LuckyDrawWinListResponse.LuckyDrawWinRecord>) :
        BaseQuickAdapter<LuckyDrawWinListResponse.LuckyDrawWinRecord, BaseViewHolder>(R.layout.item_lucky_draw_record_list, data) {

    override fun convert(helper: BaseViewHolder, item: LuckyDrawWinListResponse.LuckyDrawWinRecord) {

        val giftName = helper.getView<TextView>(R.id.tv_name)
        val time = helper.getView<TextView>(R.id.time)

        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        GlideImageLoader.glideWith(mContext).load(item.giftimage).into(ivGift)

        // Name and count are joined with "*", so five of a gift show as "name*5".
        giftName.text = "${item.giftname}*${item.num}"
        // The label is fixed text. MiscUtils.formatTimestampToSecond turns create_time into the
        // displayed date and time.
        time.text = "中奖时间:${MiscUtils.formatTimestampToSecond(item.create_time)}"
    }
}
