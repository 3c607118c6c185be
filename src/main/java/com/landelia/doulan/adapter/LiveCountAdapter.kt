/*
 * Lists live sessions grouped into cards, where each row shows its start date, its start time and
 * its start-to-end span. The isTop and isBottom flags on the item decide which corners are
 * rounded, whether the date header shows and whether a divider is drawn. Tapping a row opens
 * LiveCountDetailActivity with the item as the "data" extra.
 */
package com.landelia.doulan.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.LiveCountResponse
import com.landelia.doulan.kotlin.activity.LiveCountDetailActivity
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 开播消息
 */
class LiveCountAdapter(data: List<LiveCountResponse.LiveCount>) :
    BaseQuickAdapter<LiveCountResponse.LiveCount, BaseViewHolder>(R.layout.item_live_count, data) {
    override fun convert(holder: BaseViewHolder, item: LiveCountResponse.LiveCount?) {
        val tvTitleTime = holder.getView<TextView>(R.id.tv_title_time)
        val rv_radius_bg = holder.getView<RoundedImageView>(R.id.rv_radius_bg)
        try {
            // starttime and live_time are both in seconds and are scaled to milliseconds. Any
            // parse failure is swallowed, which leaves these texts unchanged.
            val starttime = item!!.starttime.toLong() * 1000L
            val date = Date(starttime)
            tvTitleTime.text = SimpleDateFormat("yyyy-MM-dd").format(date)
            holder.setText(R.id.tv_total_time, "${SimpleDateFormat("HH:mm").format(date)} 场")
            val startText = SimpleDateFormat("HH:mm").format(date)
            // End time is the start plus live_time seconds; the Date is reused, so startText must be
            // formatted before this.
            date.time = "${date.time + item.live_time.toLong() * 1000}".toLong()
            val endText = SimpleDateFormat("HH:mm").format(date)
            // For example, a start of 20:00 with a live_time of 5400 shows "20:00—21:30".
            holder.setText(R.id.tv_duration, "直播时长: ${startText}—${endText}")
        } catch (e: Exception) {
        }
        // The corners are reset first because the view is recycled, and the branches below round
        // only the corners they need.
        rv_radius_bg.setCornerRadius(0f, 0f, 0f, 0f)
        val point = MiscUtils.dpToPx(mContext, 7.5f).toFloat()
        // A single-row card, which is both top and bottom, rounds all four corners, shows the date
        // and hides the divider.
        if (item!!.isTop && item!!.isBottom) {
            tvTitleTime.visibility = View.VISIBLE
            rv_radius_bg.setCornerRadius(point, point, point, point)
            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            // Top rows round their upper corners and show the date, while middle rows get neither
            // rounding nor a date.
            if (item!!.isTop) {
                tvTitleTime.visibility = View.VISIBLE
                rv_radius_bg.setCornerRadius(point, point, 0f, 0f)
            } else {
                tvTitleTime.visibility = View.GONE
            }
            // Bottom rows round their lower corners and drop the divider, and every other row
            // keeps the divider to separate it from the next row.
            if (item!!.isBottom) {
                rv_radius_bg.setCornerRadius(0f, 0f, point, point)
                holder.getView<View>(R.id.v_line).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
            }
        }
        holder.getView<View>(R.id.rv_bg).setOnClickListener {
            val intent = Intent(mContext, LiveCountDetailActivity::class.java)
            intent.putExtra("data", item)
            mContext.startActivity(intent)
        }
    }
}
