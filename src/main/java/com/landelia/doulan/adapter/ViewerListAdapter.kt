/*
 * Binds online-user rows that show rank, avatar, nickname, user level, fan-group medal and a
 * formatted money total. Tapping an avatar posts an Event keyed event_key_show_online_user_info,
 * carrying the user id, to the default EventBus rather than calling back into the host.
 * formatPoint turns large numeric strings into the 万 form for the money label.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Event
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserItem
import com.landelia.doulan.util.GlideImageLoader
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class ViewerListAdapter constructor(fansGropName: String, data: MutableList<OnlineUserItem>?) :
    BaseQuickAdapter<OnlineUserItem, BaseViewHolder>(R.layout.list_item_viewer_list, data) {
    var fansGroupName: String = ""

    init {
        // The name is stored once and shown beside every fan medal.
        fansGroupName = fansGropName
    }

    override fun convert(helper: BaseViewHolder, item: OnlineUserItem?) {
        // No
        val number = helper.getView<TextView>(R.id.number)
        // Rank is the adapter position plus one, so the first row shows 1. The first three rows
        // each get their own color.
        number.text = (helper.getAdapterPosition() + 1).toString()
        if (helper.getAdapterPosition() == 0) {
            number.setTextColor(Color.parseColor("#FFF38465"))
        } else if (helper.getAdapterPosition() == 1) {
            number.setTextColor(Color.parseColor("#FFE1AE06"))
        } else if (helper.getAdapterPosition() == 2) {
            number.setTextColor(Color.parseColor("#FF898DF3"))
        } else {
            number.setTextColor(Color.parseColor("#ffbbbbbb"))
        }
        // HEADER
        val header = helper.getView<ImageView>(R.id.list_item_header)
        GlideImageLoader.loadPlaceholderImage(mContext, header, item?.avatar)

        header.setOnClickListener{Event().apply {
            key = "event_key_show_online_user_info"
            value = item?.userid
        }.let(EventBus.getDefault()::post)}

        // NICKNAME
        val nickName = helper.getView<TextView>(R.id.list_item_nick_name)
        item?.nickname?.let {
            // A name over 6 characters shows its first 5 plus "...". The item itself is left
            // unchanged.
            nickName.text = if (it.length > 6) it.substring(0, 5) + "..." else it
        }
        // LEVEL
        val level = helper.getView<ImageView>(R.id.user_level)
        GlideImageLoader.loadPlaceholderImage(mContext, level, ApiUrls.getUserLevelIconUrl(item?.user_level))
        // FANS GROUP LEVEL
        val fansImg = helper.getView<ImageView>(R.id.fans_group_level)
        val fansTxt = helper.getView<TextView>(R.id.fans_group_level_text)
        fansImg.visibility = View.GONE
        fansTxt.visibility = View.GONE
        // A missing fans_level or "0" hides both medal views. Any other value shows the medal
        // image from getFansMedalUrl along with the group name.
        if (item?.fans_level == null || "0" == item.fans_level) {
            fansImg.visibility = View.GONE
            fansTxt.visibility = View.GONE
        } else {
            fansImg.visibility = View.VISIBLE
            fansTxt.visibility = View.VISIBLE
            GlideImageLoader.loadPlaceholderImage(mContext, fansImg, ApiUrls.getFansMedalUrl(item?.fans_level))
            fansTxt.text = fansGroupName
        }

        // money
        val voice = helper.getView<TextView>(R.id.list_item_voice_count)
        // A null item or null money is formatted as "0".
        voice.text = formatPoint( if (item != null && item.money != null) item.money else "0")  + "星光"
    }

    fun formatPoint(point: String): String? {  //  该函数格式化参数字符串并返回

        // Empty input returns null.
        if (TextUtils.isEmpty(point)) {
            return null
        }

        // A string that does not parse as a double lands in the catch and yields null.
        try { //  formatPoint如果有必要则格式化处理后返回
            val value = point.toDouble()
            // Only values strictly above 10000 are scaled. 25500 divides to 2.55, which rounds
            // half-up to 2.6 and gives 2.6万. 10000 itself returns the original string.
            if (10000.0 < value) {
                val width = BigDecimal(value).divide(BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP)
                return width.toPlainString() + "万"
            }
            return point
        } catch (e: Exception) {
        }

        return null
    }

}
