/*
 * Shows one live-stream profit record for the id in the launching intent. A main-dispatcher
 * coroutine awaits repository.getLiveProfitDetail, and on a "200" response fills the amount, start
 * and end times, live duration, profit ratio, points, arrival time and order number. The tip icon
 * opens LiveProfitDialog. onCreate starts the request in initData, then sets the listener.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.dialog.LiveProfitDialog
import com.landelia.doulan.kotlin.repository.WithdrawRepository

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_new_live_profit_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewLiveProfitDetailsActivity : BaseActivity() {
    val repository by lazy { WithdrawRepository(this) }

    override fun setViewId() = R.layout.activity_new_live_profit_detail

    override fun initData() {
        try {
            scope.launch(Dispatchers.Main) {
                // If the extra is missing the coroutine returns and no request is sent.
                val groupId = intent.getStringExtra("id") ?: return@launch
                val response = repository.getLiveProfitDetail(groupId)
                if (response.code == "200") {
                    tv_money.text = "¥ ${response.data.money}"
                    // Seconds times 1000 gives the milliseconds Date expects. A non-numeric string
                    // makes toLong throw.
                    tv_get_money.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(response.data.starttime.toLong() * 1000))
                    tv_end_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(response.data.endtime.toLong() * 1000))

                    // For live_time 3725 seconds: h=1, min=2, sec=5, giving "1小时2分5秒". For 0 none
                    // of the branches apply and the view keeps its previous text.
                    val h = response.data.live_time.toLong() / 60 / 60
                    val min = response.data.live_time.toLong() / 60 % 60
                    val sec = response.data.live_time.toLong() % 60
                    when {
                        h > 0 -> tv_live_time.text = "$h" + "小时" + min + "分" + sec + "秒"
                        min > 0 -> tv_live_time.text = "$min" + "分" + sec + "秒"
                        sec > 0 -> tv_live_time.text = "$sec" + "秒"
                    }

                    // profit_ratio is shown as received with a percent sign appended; no scaling
                    // is applied.
                    tv_share_ratio.text = "${response.data.profit_ratio}%"
                    tv_star_light.text = response.data.point
                    tv_arrival_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(response.data.update_time.toLong() * 1000))
                    tv_no.text = response.data.cash_ordersn
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun initEvent() {
        iv_tip.setOnClickListener {
            showProfitDialog(this, it)
        }
    }

    private fun showProfitDialog(activity: NewLiveProfitDetailsActivity, view: View) {
        LiveProfitDialog(activity).show()
    }
}
