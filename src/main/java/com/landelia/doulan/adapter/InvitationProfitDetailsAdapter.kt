/*
 * Fills each row of a profit list with the user's avatar, nickname, start time and number.
 * Transferable rows also show how long until they can no longer be transferred. With under a day
 * left, a bind starts a one-second countdown for that holder, kept in timers so a rebind or
 * stopTimers can halt it.
 */
package com.landelia.doulan.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.InvitationProfitResponse.UserProfit
import com.landelia.doulan.timer.CountdownTimer
import com.landelia.doulan.util.GlideImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class InvitationProfitDetailsAdapter(data: MutableList<UserProfit>) :
    BaseQuickAdapter<UserProfit, BaseViewHolder>(R.layout.invitation_profit_detail_item, data) {

    /**
     * lateinit, so a tap on a transfer button before this is assigned throws.
     */
    lateinit var listener: TransferListener

    // The countdown each holder runs: a rebind stops the holder's old one, stopTimers the rest.
    private val timers = HashMap<BaseViewHolder, CountdownTimer>()

    fun stopTimers() {
        timers.values.forEach { it.stop() }
        timers.clear()
    }

    interface TransferListener {
        fun onTransfer(userId: String)
    }

    override fun convert(helper: BaseViewHolder, profit: UserProfit?) {
        timers.remove(helper)?.stop()
        GlideImageLoader.loadPlaceholderImage(
            mContext,
            helper.getView<ImageView>(R.id.head_iv),
            profit?.avatar
        )

        helper.getView<TextView>(R.id.nick_name).text = profit?.nickname

        // start_time is epoch seconds held as text; times 1000 gives milliseconds, and a null
        // start_time throws here. The format uses the device's default time zone.
        helper.getView<TextView>(R.id.time).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            Date(
                profit?.start_time!!.toLong() * 1000
            )
        )

        helper.getView<TextView>(R.id.uid).text = "云帆号:${profit.usernumber}"

        val tvTransformBtn = helper.getView<TextView>(R.id.tv_transform_btn)

        tvTransformBtn.setOnClickListener {
            listener.onTransfer(profit.userid)
        }

        if (profit.is_trans == "1") {
            helper.getView<View>(R.id.rv_transform_layout).visibility = View.VISIBLE
            // With no end_time the method returns before any time text is set.
            if (TextUtils.isEmpty(profit.end_time)) return
            var time =
                profit.end_time!!.toLong() * 1000 - Date().time
            // Whole days left, truncated: for example 216,000,000 ms (2.5 days) shows 2, and an
            // end_time already past gives zero or less.
            helper.getView<TextView>(R.id.tv_transform_time).text =
                "${time / (3600 * 24 * 1000)}天后将无法转让"
            if (time < 1 * 3600 * 24 * 1000) {//小于1天的时候显示倒计时
                // Formatting the span as a UTC date turns milliseconds into a clock reading:
                // 5,025,000 ms shows 01小时23分45秒.
                helper.getView<TextView>(R.id.tv_transform_time).text =
                    SimpleDateFormat("HH小时mm分ss秒后将无法转让").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
                // The holder's timer stops changing text once time reaches zero and writes to the
                // view through mContext, which must be an Activity.
                timers[helper] = CountdownTimer(1000, object : CountdownTimer.OnTimerListener(){
                    override fun onTimer() {
                        super.onTimer()
                        if (time > 0) {
                            // time is the captured local variable, so each tick takes one second
                            // off the shown span; the text is set on the UI thread.
                            time -= 1000
                            (mContext as Activity).runOnUiThread {
                                helper.getView<TextView>(R.id.tv_transform_time).text =
                                    SimpleDateFormat("HH小时mm分ss秒后将无法转让").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
                            }
                        }
                    }
                }).apply { start() }
            }
        } else {
            helper.getView<View>(R.id.rv_transform_layout).visibility = View.GONE
        }
    }
}
