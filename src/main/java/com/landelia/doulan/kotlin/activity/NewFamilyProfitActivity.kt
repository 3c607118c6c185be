/*
 * Shows one family profit record, fetched by the id passed in the launching intent. initData
 * starts a coroutine on the main dispatcher and awaits repository.getFamilyProfit. On a "200"
 * response it fills the avatar, name, account number, amounts, times, live duration, share ratio
 * and order number. The tip icon opens FamilyProfitDialog. onCreate calls initData before initView
 * and initEvent, so the request starts before the listener is set.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.dialog.FamilyProfitDialog
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import com.landelia.doulan.util.GlideImageLoader

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_new_family_profit.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewFamilyProfitActivity : BaseActivity() {
    /**
     * Lazy, so the repository is built on first use inside the coroutine, after the activity
     * exists.
     */
    val repository by lazy { WithdrawRepository(this) }

    override fun setViewId() = R.layout.activity_new_family_profit

    override fun initData() {
        try {
            scope.launch(Dispatchers.Main) {
                // Without an "id" extra no request is made and every view keeps its layout
                // default.
                val groupId = intent.getStringExtra("id") ?: return@launch
                val response = repository.getFamilyProfit(groupId)
                // Any other code leaves the screen unfilled, with no message.
                if (response.code == "200") {
                    GlideImageLoader.loadPlaceholderImage(this@NewFamilyProfitActivity, rv_head, response.data.avatar)
                    tv_name.text = response.data.nickname
                    tv_account_num.text = "抖蓝号：${response.data.usernumber}"
                    tv_money.text = "¥ ${response.data.org_money}"
                    // starttime is parsed as seconds and multiplied by 1000 because Date takes
                    // milliseconds. toLong throws if the string is not numeric.
                    tv_get_money.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(response.data.starttime.toLong() * 1000))
                    tv_end_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(response.data.endtime.toLong() * 1000))

                    // live_time is in seconds. For 3725 the result is h=1, min=2, sec=5, shown as
                    // "1小时2分5秒". For 125 it shows "2分5秒". For 0 no branch matches and the text is
                    // left unchanged.
                    val h = response.data.live_time.toLong() / 60 / 60
                    val min = response.data.live_time.toLong() / 60 % 60
                    val sec = response.data.live_time.toLong() % 60
                    when {
                        h > 0 -> tv_live_time.text = "$h" + "小时" + min + "分" + sec + "秒"
                        min > 0 -> tv_live_time.text = "$min" + "分" + sec + "秒"
                        sec > 0 -> tv_live_time.text = "$sec" + "秒"
                    }

                    tv_share_ratio.text = "${response.data.org_profit_ratio_real}%"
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

    private fun showProfitDialog(activity: NewFamilyProfitActivity, view: View) {
        FamilyProfitDialog(activity).show()
    }
}
