/*
 * Shows a contribution ranking in which each row gets a rank label and a colour from its adapter
 * position, along with a shortened nickname, an avatar and a formatted amount. Row data is read
 * through getItem(adapterPosition) rather than through the bound item. Tapping an avatar posts an
 * Event on the default EventBus so another component can show that user's info. The adapter holds
 * no state of its own.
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
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse
import com.landelia.doulan.util.GlideImageLoader
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class LiveContributionAdapter(data: MutableList<GroupResponse.Data>?) :
    BaseQuickAdapter<GroupResponse.Data, BaseViewHolder>(R.layout.item_group, data) {

    override fun convert(helper: BaseViewHolder, item: GroupResponse.Data?) {
        val group: GroupResponse.Data? = getItem(helper.adapterPosition)

        // 排名
        if (helper.adapterPosition < 9) {
            helper.getView<TextView>(R.id.tv_ranking).text = "0" + (helper.adapterPosition + 1)
        } else {
            helper.getView<TextView>(R.id.tv_ranking).text = "${helper.adapterPosition + 1}"
        }
        helper.getView<TextView>(R.id.star_dou).text = "星光"
        helper.getView<TextView>(R.id.tv_ranking).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.imv_group_rocket).visibility = View.GONE

        // The first three ranks each get their own colour, and all later ranks share grey.
        if (helper.adapterPosition == 0) {
            helper.getView<TextView>(R.id.tv_ranking).setTextColor(Color.parseColor("#F38465"))
        } else if (helper.adapterPosition == 1) {
            helper.getView<TextView>(R.id.tv_ranking).setTextColor(Color.parseColor("#E1AE06"))
        } else if (helper.adapterPosition == 2) {
            helper.getView<TextView>(R.id.tv_ranking).setTextColor(Color.parseColor("#898DF3"))
        } else {
            helper.getView<TextView>(R.id.tv_ranking).setTextColor(Color.parseColor("#FFBBBBBB"))
        }

        // 昵称
        if (group != null) {
            // A null nickname leaves the text as it was. Names longer than 6 characters keep the
            // first 5 plus "...", so "abcdefg" becomes "abcde...".
            group.nickname?.let {
                var name = it
                if (it.length > 6) {
                    name = it.substring(0, 5) + "..."
                }
                helper.getView<TextView>(R.id.nickname).text = name
            }
        }
        // 头像
        val imvUserPic = helper.getView<ImageView>(R.id.headView)
        GlideImageLoader.loadPlaceholderImage(mContext, imvUserPic, group?.avatar)
        imvUserPic.setOnClickListener {
            postUserInfoEvent(group, it)
        }
        // A missing amount is formatted as "0".
        helper.getView<TextView>(R.id.tv_income_gold).text = formatPoint(group?.money ?: "0")
    }

    /**
     * Subscribers identify this event by its key string and read the user id from value. The view
     * argument is not used.
     */
    private fun postUserInfoEvent(group: GroupResponse.Data?, view: View) {
        var event = Event()
        event.key = "event_key_show_contribution_user_info"
        event.value = group?.userid
        EventBus.getDefault().post(event)
    }

    /**
     * 单位超过万时，取一位小数点
     */
    fun formatPoint(point: String): String? {
        // The parameter is shadowed so that the formatted text can replace it.
        var point = point
        if (TextUtils.isEmpty(point)) {
            return null
        }
        return try {
            val d = point.toDouble()
            // Only values strictly above 10000 are scaled. For example, "12345" becomes 1.2345 and
            // rounds half-up to "1.2万", "15550" gives "1.6万", and "10000" itself is returned as
            // given.
            if (10000 < d) {
                // Dividing by 10000 always gives a terminating decimal, so divide needs no
                // rounding mode here.
                var b = BigDecimal(d).divide(BigDecimal(10000))
                b = b.setScale(1, BigDecimal.ROUND_HALF_UP)
                point = b.toPlainString() + "万"
            }
            point
        } catch (e: Exception) {
            null
        }
    }

}
