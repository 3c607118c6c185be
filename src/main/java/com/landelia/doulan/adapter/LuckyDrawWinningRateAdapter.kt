/*
 * Lists each prize of a draw activity with its gift name and its winning probability, shown as the
 * prob value followed by a percent sign, e.g. a prob of 12.5 displays "12.5%".
 */
package com.landelia.doulan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse.Award

class LuckyDrawWinningRateAdapter(data: List<Award>)
    : BaseQuickAdapter<Award, BaseViewHolder>(R.layout.item_lucky_draw_winning_rate, data) {

    override fun convert(helper: BaseViewHolder, item: Award) {
        helper.getView<TextView>(R.id.tv_name).text = item.giftname
        helper.getView<TextView>(R.id.tv_rate).text = "${item.prob}%"
    }
}
