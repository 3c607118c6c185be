/*
 * Lists the gifts won in a lucky draw, one row per gift with its image and a single line of name,
 * count and price. The item is non-null here, so every field is read directly.
 */
package com.landelia.doulan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.luckydraw.LuckyDrawResultResponse
import com.landelia.doulan.util.GlideImageLoader

class LuckyDrawResultAdapter(data: List<LuckyDrawResultResponse.LuckyDrawResult>) :
        BaseQuickAdapter<LuckyDrawResultResponse.LuckyDrawResult, BaseViewHolder>(R.layout.item_lucky_draw_result, data) {

    override fun convert(helper: BaseViewHolder, item: LuckyDrawResultResponse.LuckyDrawResult) {
        val giftInfo = helper.getView<TextView>(R.id.tv_gift_name_price)
        // Builds "name*count(price蓝钻)", for example a count of 3 and a price of 10 give
        // "name*3(10蓝钻)".
        giftInfo.text = buildString {
            append(item.giftname)
            append("*")
            append(item.num)
            append("(")
            append(item.giftprice)
            append("蓝钻")
            append(")")
        }
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        // The image is loaded directly through Glide with no placeholder, so the view stays blank
        // until the image arrives.
        GlideImageLoader.glideWith(mContext).load(item.giftimage).into(ivGift)
    }
}
