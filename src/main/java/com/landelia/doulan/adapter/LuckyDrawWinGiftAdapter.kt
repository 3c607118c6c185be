/*
 * Shows the gifts won on the current day as a grid or row of gift images, each with its count.
 * Binding only sets data, and there is no click handling.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse
import com.landelia.doulan.util.GlideImageLoader

/**
 * 当日周中礼物
 */
class LuckyDrawWinGiftAdapter(data: List<LuckyDrawWinDayRankListResponse.WinGift>) :
        BaseQuickAdapter<LuckyDrawWinDayRankListResponse.WinGift, BaseViewHolder>(R.layout.item_lucky_draw_win_gift_list, data) {

    override fun convert(helper: BaseViewHolder, item: LuckyDrawWinDayRankListResponse.WinGift) {
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        val giftNum = helper.getView<TextView>(R.id.tv_num)
        // num is assigned straight to the TextView, so it is shown exactly as the server sent it,
        // with no formatting.
        giftNum.text = item.num
        GlideImageLoader.glideWith(mContext).load(item.giftimage).into(ivGift)
    }
}
