/*
 * Builds a detail screen from the layout returned by setViewId: onCreate styles the system bars
 * with ImmersionBar, then runs initData, initView and initEvent in that order.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class MyProfitPunishDetailActivity : BaseActivity() {
    private val walletRepository by lazy { MyWalletRepository(this) }
    private var keyId: String = ""

    override fun setViewId(): Int {
        return R.layout.activity_my_profit_punish_detail
    }

    override fun initData() {
    }

    override fun initView() {
        val rlTitleBar = findViewById<RelativeLayout>(R.id.rl_title_bar)
        // The cast assumes the title bar sits directly inside a ConstraintLayout, and a top margin
        // equal to the status bar height keeps it clear of the transparent status bar set in
        // onCreate.
        val layoutParams = rlTitleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun loadData() {
        scope.launch {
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
        /**
         * Intent extra name under which callers pass the record id, the same string the other two
         * detail screens use.
         */
        const val EXTRA_KEY_ID = "key_id"
    }
}
