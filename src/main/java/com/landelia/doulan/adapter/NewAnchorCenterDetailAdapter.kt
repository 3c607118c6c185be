/*
 * Draws one vertical bar per live-stream record, with a date label under each bar, and keeps the
 * tapped bar highlighted. convert styles the row from item.isSel right away. It then posts
 * updateItemLayout so that sizes are computed from measured view heights. All rows share
 * stripHeight, maxValue and statType: stripHeight is measured once, and each bar's height is the
 * field chosen by statType, divided by maxValue and scaled to stripHeight.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.util.MiscUtils
import java.text.SimpleDateFormat
import java.util.Date

class NewAnchorCenterDetailAdapter(data: List<LiveCenterResponse.LiveCenter>, var listener: OnItemClickListener) :
    BaseQuickAdapter<LiveCenterResponse.LiveCenter, BaseViewHolder>(R.layout.item_new_anchor_center_detail,data) {

    /**
     * Pixel height a bar reaches when its value equals maxValue; it stays 0 until the first posted
     * layout measures it.
     */
    var stripHeight = 0
    var maxValue = 0
    /**
     * Picks which record field sets bar heights, from 1 to 6; any other value leaves bar heights
     * untouched.
     */
    var statType = 0
    var firstLayout = true
    /**
     * Row last tapped, or -1 before any tap; only the click handler below changes it.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: LiveCenterResponse.LiveCenter) {

        val ivStrip = holder.getView<ImageView>(R.id.iv_strip)
        val tvTime=holder.getView<TextView>(R.id.tvTime)

        // Posted so that heights are read after the row has been laid out, since before that
        // itemView.height may still be 0.
        holder.itemView.post {
            updateItemLayout(holder,item,this,ivStrip)
        }
        // Selected rows show the underline and opaque time text; unselected rows use the same
        // colour at alpha 0x33, about 20 percent.
        if (item.isSel) {
            holder.getView<View?>(R.id.v_line).visibility = View.VISIBLE
            ivStrip.setImageResource(R.color.center_detail_linea_on)
            tvTime.setTextColor(Color.parseColor("#00184C"))
        } else {
            holder.getView<View?>(R.id.v_line).visibility = View.GONE
            ivStrip.setImageResource(R.color.center_detail_linea_no)
            tvTime.setTextColor(Color.parseColor("#3300184C"))
        }

        holder.getView<View?>(R.id.llToItem).setOnClickListener {
            // Clears the previously tapped row's flag and redraws it, so that only the newest tap
            // stays highlighted.
            if (selectedPosition != -1) {
                data[selectedPosition].isSel = false
                notifyItemChanged(selectedPosition)
            }
            // bindingAdapterPosition is read when the tap happens, so it reflects moves made since
            // the row was bound.
            selectedPosition = holder.bindingAdapterPosition
            item.isSel = true
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onClick(holder.bindingAdapterPosition)
        }

    }


    // Sets the date label and scales the bar to the chosen statistic relative to maxValue
    private fun updateItemLayout(
        holder: BaseViewHolder,
        item: LiveCenterResponse.LiveCenter,
        adapter: NewAnchorCenterDetailAdapter,
        ivStrip: ImageView
    ) {
        try {
            val format = SimpleDateFormat("MM-dd")
            // starttime holds seconds, so it is multiplied by 1000 for Date; a non-numeric value
            // throws, is swallowed, and also skips the stripHeight measurement.
            val millis: Long = item.starttime.toLong() * 1000
            holder.setText(R.id.tvTime, format.format(Date(millis)))
            if (adapter.firstLayout) {
                adapter.firstLayout = false
                // Bar space is the row height minus the time label and a 7dp gap; for example, a
                // 200px row, a 30px label and a 14px gap give 156.
                adapter.stripHeight = (holder.itemView.height
                        - (holder.getView<View?>(R.id.tvTime).height + MiscUtils.dpToPx(
                    adapter.mContext,
                    7.0f
                ))
                        )
            }
        } catch (e: Exception) {
        }
        // Height is stripHeight × value / maxValue, truncated; with stripHeight 156, value 50 and
        // maxValue 200, the bar is 39px.
        when (adapter.statType) {
            1 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.live_time.toFloat() / adapter.maxValue)).toInt()
            }

            2 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.point.toFloat() / adapter.maxValue)).toInt()
            }

            3 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.viewer_num.toFloat() / adapter.maxValue)).toInt()
            }

            4 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.fans.toFloat() / adapter.maxValue)).toInt()
            }

            5 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.sender_num.toFloat() / adapter.maxValue)).toInt()
            }

            6 -> {
                ivStrip.layoutParams.height =
                    (adapter.stripHeight * (item.live_comment_num.toFloat() / adapter.maxValue)).toInt()
            }
        }
    }




    /**
     * Receives the adapter position of the tapped row after the selection has been updated.
     */
    interface OnItemClickListener {
        fun onClick(pos: Int)
    }
}
