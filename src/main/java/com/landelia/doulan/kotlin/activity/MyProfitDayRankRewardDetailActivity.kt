/*
 * Shows the details of one day-rank reward record, identified by an id passed in the launching
 * intent. onCreate sets up the status and navigation bars, then calls initData, initView and
 * initEvent in that order. initData stores the id and starts loadData. loadData fetches the record
 * in a coroutine on scope, then fills the text views or shows the server message.
 */
package com.landelia.doulan.kotlin.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_profit_day_rank_reward_detail.*
import kotlinx.coroutines.launch

/**
 * 日排行领取详情页
 */
class MyProfitDayRankRewardDetailActivity : BaseActivity() {

    private val walletRepository by lazy { MyWalletRepository(this) }
    /**
     * Stays empty if the intent has no keyId extra, and loadData then sends it unchanged.
     */
    private var recordId = ""

    override fun initData() {
        intent.getStringExtra(keyId)?.let {
            recordId = it
        }
        loadData()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
    }

    override fun initView() {
        (rl_title_bar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            MiscUtils.getStatusBarHeight(this)
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        scope.launch {
            try {
                // A null response ends the coroutine without touching any view or showing a
                // message.
                val data = walletRepository.fetchDayRankRewardDetail(recordId) ?: return@launch
                // Only code "200" fills the views, and only when data.data is non-null. Any other
                // code shows data.msg as a toast.
                if (data.code == "200") {
                    data.data?.apply {
                        // The money string is shown after a ¥ sign, so "12.5" displays as ¥12.5.
                        tv_balance.text = "¥${this.money}"
                        tv_order_number.text = this.cash_ordersn
                        tv_arrival_time.text = MiscUtils.formatTimestampToSecond(this.add_time)
                        tv_day_rank.text = this.ranking
                        // The level_point value gets a ≥ prefix, so 3 displays as ≥3.
                        tv_star.text = "≥${this.level_point}"
                    }
                } else {
                    show(data.msg)
                }
            } catch (e: Throwable) {
                // request failures are ignored
            }
        }
    }

    override fun setViewId() = R.layout.activity_my_profit_day_rank_reward_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8)
            .init()
        initData()
        initView()
        initEvent()
    }


    companion object {
        /**
         * Extra key under which callers pass the record id.
         */
        const val keyId = "key_id"
    }
}
