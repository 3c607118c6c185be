/*
 * Shows a fixed failure screen for a withdrawal request, titled 提现. initData does nothing, and
 * both the top-left button and the OK button simply finish the activity.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.widget.view.MediumTextView

/**
 * 提现申请失败页面
 */
class CashApplyFaildActivity : BaseActivity(), View.OnClickListener {

    override fun initData() {

    }

    private fun closePage() {
        finish()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.ok_btn).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "提现"
    }

    override fun setViewId(): Int {
        return R.layout.activity_cash_apply_faild
    }

    /**
     * Both buttons route through closePage, so any work needed when leaving the page belongs in
     * that one method.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                closePage()
            }
            R.id.ok_btn -> {
                closePage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

}
