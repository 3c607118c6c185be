/*
 * Shows one exchange record. onCreate styles the system bars, then initData reads the record id
 * from the launching Intent and starts a coroutine that fetches the record and fills four text
 * views. initView and initEvent offset the title bar and wire the back button. Views are looked up
 * only when the response arrives, so the fetch may finish after initView has run.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

class MyProfitExchangeDiamondDetailActivity: BaseActivity() {

    /**
     * Created on first use, so the repository is built only when loadData's coroutine first calls
     * it.
     */
    private val walletRepository by lazy { MyWalletRepository(this) }

    /**
     * Stays empty when the Intent carries no KEY_ID, and the request is still sent with that empty
     * id.
     */
    private var detailId: String = ""

    companion object {

        /**
         * Extra name callers must use to pass the record id to this activity.
         */
        const val KEY_ID = "key_id"

    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun loadData() {
        scope.launch {
            // Failures of the request and of the view updates are ignored
            kotlin.runCatching {
                walletRepository.fetchExchangeDetail(detailId).let {
                    // Only the literal code "200" counts as success; any other code shows the
                    // server message and leaves the views unchanged.
                    if (it.code == "200") {
                        findViewById<TextView>(R.id.tv_balance).text = "-￥${it.data.money}"
                        findViewById<TextView>(R.id.tv_diamond).text = "${it.data.point}钻"
                        findViewById<TextView>(R.id.tv_time).text = MiscUtils.formatTimestampToSecond(it.data.add_time)
                        findViewById<TextView>(R.id.tv_order_number).text = it.data.cash_ordersn
                    } else {
                        show(it.msg)
                    }
                }
            }
        }
    }

    override fun initData() {
        detailId = intent.getStringExtra(KEY_ID) ?: ""
        loadData()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClicked(it) }
    }

    override fun initView() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_bar).layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title bar down by the status bar height so it sits below the transparent
        // status bar.
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
    }

    override fun setViewId(): Int {
        return R.layout.activity_my_profit_exchange_diamond_detial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8).init()
        initData()
        initView()
        initEvent()
    }

}
