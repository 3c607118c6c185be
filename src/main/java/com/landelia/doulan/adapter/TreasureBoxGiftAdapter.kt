/*
 * Binds each prize from an activity detail into a row that shows its winning rate, name, price and
 * image.
 */
package com.landelia.doulan.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse
import com.landelia.doulan.util.GlideImageLoader

class TreasureBoxGiftAdapter(data: List<PlayActivityDetailResponse.Award>) :
    BaseQuickAdapter<PlayActivityDetailResponse.Award, BaseViewHolder>(
        R.layout.item_treasure_box_detail_gift_list,
        data
    ) {
    /**
     * The suppression covers the display strings built by concatenation below.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, award: PlayActivityDetailResponse.Award) {
        val winningRate = helper.getView<TextView>(R.id.tv_winning_rate)
        // Converting to Float shows a decimal part, so a prob of 5 appears as 中奖率5.0%.
        val prob = award.prob.toFloat()
        winningRate.text = "中奖率$prob%"
        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = award.giftname
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        tvPrice.text = award.giftprice + "钻"
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        // Glide loads the image asynchronously into the recycled ImageView, using the adapter's
        // mContext.
        GlideImageLoader.glideWith(mContext).load(award.giftimage).into(ivGift)
    }

}
