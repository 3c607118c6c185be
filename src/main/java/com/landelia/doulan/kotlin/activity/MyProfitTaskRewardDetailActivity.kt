/*
 * Shows one task reward record: onCreate styles the bars, then initData reads the record id and
 * starts loadData, initView shifts the title bar below the status bar, and initEvent wires the
 * back icon. loadData fetches the record through MyWalletRepository on scope and writes it into
 * views looked up by id.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class MyProfitTaskRewardDetailActivity : BaseActivity() {
    private val walletRepository by lazy { MyWalletRepository(this) }
    private var keyId: String = ""

    override fun setViewId(): Int {
        return R.layout.activity_my_profit_task_reward_detail
    }

    override fun initData() {
        // An absent extra leaves the id empty rather than null, so the fetch still runs.
        keyId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        loadData()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initView() {
        val rlTitleBar = findViewById<RelativeLayout>(R.id.rl_title_bar)
        val layoutParams = rlTitleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
    }

    private fun loadData() {
        scope.launch {
            try {
                val response = walletRepository.fetchTaskRewardDetail(keyId) ?: return@launch

                // Only a code of exactly the string 200 counts as success; any other code shows
                // the server's msg, and any exception, including a failed view lookup, is
                // swallowed by the catch below.
                if (response.code == "200") {
                    val data = response.data ?: return@launch
                    findViewById<TextView>(R.id.tv_balance).text = "¥${data.money}"
                    findViewById<TextView>(R.id.tv_order_number).text = data.cash_ordersn
                    findViewById<TextView>(R.id.tv_arrival_time).text = MiscUtils.formatTimestampToSecond(data.add_time)
                    // Live time and star count are shown with a ≥ prefix, so a task_point of 3
                    // displays as ≥3.
                    findViewById<TextView>(R.id.tv_live_time).text = "≥${MiscUtils.formatHoursMinutes(data.task_live_time)}"
                    findViewById<TextView>(R.id.tv_star).text = "≥${data.task_point}"
                } else {
                    show(response.msg)
                }
            } catch (e: Throwable) {
                // Failures while loading or showing the detail are ignored.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8).init()
        initData()
        initView()
        initEvent()
    }

    companion object {
        const val EXTRA_KEY_ID = "key_id"
    }
}
