/*
 * Displays a withdrawal request's confirmation. initView sets a fixed title and copies the
 * "money", "account", "service_price" and "time" string extras unchanged into their text views.
 * Both the back button and the confirm button only finish the screen.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R

import kotlinx.android.synthetic.main.activity_withdraw_success.*

/**
 * 提现申请成功
 */
class WithdrawSuccessActivity : BaseActivity(), View.OnClickListener {

    override fun setViewId(): Int {
        return R.layout.activity_withdraw_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
    }

    override fun initView() {
        tv_title.text = "提现"
        // The values come straight from the launching intent, and an absent extra yields null.
        tv_money.text = intent.getStringExtra("money")
        tv_account.text = intent.getStringExtra("account")
        tv_service_price.text = intent.getStringExtra("service_price")
        tv_time.text = intent.getStringExtra("time")
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both buttons share one branch, so confirming and going back behave the same.
            R.id.tv_determine,R.id.left_btn->{
                finish()
            }

        }

    }

}
