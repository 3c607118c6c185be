/*
 * Fills one page of live-stream statistics: the total streaming time plus the income, viewer,
 * follower, current and comment counts. The time is parsed from a string of seconds and shown
 * either as hours or as a formatted duration. The counts are passed through as strings.
 */
package com.landelia.doulan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.util.MiscUtils

/**
 * 我的直播-上方数据
 */
class LiveCenterViewPagerAdapter(data: List<LiveCenterResponse.Data>) :
    BaseQuickAdapter<LiveCenterResponse.Data, BaseViewHolder>(R.layout.item_live_center_viewpager, data) {
    override fun convert(holder: BaseViewHolder, item: LiveCenterResponse.Data?) {
        try {
            val shower_time_total = item?.shower_time_total
            shower_time_total?.apply {
                // A non-numeric value throws here and is swallowed by the outer catch, which
                // leaves the time text unchanged while the counts below still bind.
                val parseFloat = shower_time_total.toFloat()
                if (parseFloat > 0) {
                    val hour = parseFloat / 60 / 60;
                    // Above 99 hours the raw float is shown, so 360000 seconds gives "100.0小时".
                    // Smaller totals, such as 3661 seconds, go to formatDurationHms instead.
                    if (hour > 99) {
                        holder.setText(R.id.tv_live_time_tatol, "${hour}小时")
                    } else {
                        try {
                            holder.setText(
                                R.id.tv_live_time_tatol,
                                MiscUtils.formatDurationHms(parseFloat.toInt())
                            )
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // Zero or negative totals show a fixed zero duration.
                    holder.setText(R.id.tv_live_time_tatol, "00:00:00")
                }
            }

        } catch (e: Exception) {
        }
        holder.setText(R.id.tv_income_gold, item?.balance_total)
        holder.setText(R.id.tv_viewer_count, item?.user_watch_num)
        holder.setText(R.id.tv_guanzhu_count, item?.fav_num)
        holder.setText(R.id.tv_current_count, item?.live_people_num)
        holder.setText(R.id.tv_dismantle_count, item?.live_comment_num)
    }
}
