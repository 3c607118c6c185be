/*
 * Lists ranking rows starting from fourth place, in one of two modes set by rankType. In mode 1,
 * each row shows a live badge, a star-points count and a follow button that reports the row to
 * followListener. In mode 2, the button instead shows a blue-diamond amount and does nothing when
 * tapped. In both modes, tapping the avatar opens UserDetailActivity1 for that user.
 */
package com.landelia.doulan.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.callback.StartRankCallback
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse
import com.landelia.doulan.util.GlideImageLoader

class RankAdapter(var rankType: Int, data: List<StartRankResponse.Data>?) :
    BaseQuickAdapter<StartRankResponse.Data, BaseViewHolder>(R.layout.list_item_rank,data) {

    /**
     * May stay null, in which case taps on the follow button do nothing.
     */
    var followListener: StartRankCallback? = null


    fun assignFollowListener(listener: StartRankCallback) {
        this.followListener = listener
    }

    override fun convert(helper: BaseViewHolder, data: StartRankResponse.Data?) {

        val liveStatus = helper.getView<ImageView>(R.id.live_status)
        val shadow = helper.getView<View>(R.id.shadow)
        // Names up to 6 characters are shown whole; longer ones become their first 5 characters
        // plus "...", so an 8-character name shows 5 characters and the dots. A null item throws
        // here.
        if (data!!.nickname.length <= 6) {
            helper.setText(R.id.nickname, data.nickname)
        } else {
            helper.setText(R.id.nickname, data.nickname.substring(0, 5) + "...")
        }

        val imageView = helper.getView<ImageView>(R.id.image)
        GlideImageLoader.loadPlaceholderImage(mContext,imageView, data.avatar)
        // The rank shown is the position plus 4, so position 0 shows 4.
        helper.getView<TextView>(R.id.num).setText((helper.adapterPosition + 4).toString())

        if (rankType == 1) {
            liveStatus.visibility = View.GONE
            // The live badge is shown only when isshowing is exactly "1".
            if (data.isshowing.equals("1")) {
                liveStatus.visibility = View.VISIBLE
            } else {
                liveStatus.visibility = View.GONE
            }
            helper.getView<ImageView>(R.id.diamond).visibility = View.GONE
            helper.getView<TextView>(R.id.num2).visibility = View.VISIBLE
            // A null money value is shown as "0".
            helper.getView<TextView>(R.id.num2).text = "星光:" + (data.money ?: "0")
        } else if (rankType == 2) {
            liveStatus.visibility = View.GONE
            helper.getView<TextView>(R.id.num2).visibility = View.GONE
        }


        if (rankType == 1) {
            // A value of "1" in is_follow gets the grey followed style; any other value gets the
            // blue follow style.
            if (data.is_follow == "1") {
                helper.getView<TextView>(R.id.follow_btn).text = "已关注"
                helper.getView<TextView>(R.id.follow_btn).setTextColor(
                    Color.parseColor("#FFBBBBBB"))
                helper.getView<TextView>(R.id.follow_btn).background =
                    ContextCompat.getDrawable(mContext, R.drawable.rank_unfollow_btn)
            } else {
                helper.getView<TextView>(R.id.follow_btn).text = "关注"
                helper.getView<TextView>(R.id.follow_btn).background =
                    ContextCompat.getDrawable(mContext, R.drawable.rank_follow_btn)
                helper.getView<TextView>(R.id.follow_btn).setTextColor(
                    Color.parseColor("#FF619CFF"))
            }
            // The whole row item goes to the callback, which decides what to do with it.
            helper.getView<TextView>(R.id.follow_btn).setOnClickListener {
                followListener?.onStartRank(data)
            }

        } else if (rankType == 2) {
            helper.getView<TextView>(R.id.follow_btn).text= (data.money ?: "0")+"蓝钻"
            helper.getView<TextView>(R.id.follow_btn).setTextColor(Color.parseColor("#FFBBBBBB"))
            helper.getView<TextView>(R.id.follow_btn).background =
                ContextCompat.getDrawable(mContext, R.drawable.rank_unfollow_btn)
            // An empty listener is set so that taps in this mode do nothing.
            helper.getView<TextView>(R.id.follow_btn).setOnClickListener {  }
        }

        // Sends the row's userid as the "userid" extra.
        imageView.setOnClickListener {
            var intent=Intent(mContext, UserDetailActivity1::class.java)
            intent.putExtra("userid",data.userid)
            mContext.startActivity(intent)
        }
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's hashCode as its id, so equal items share an id.
        return data[position].hashCode().toLong()
    }
}
