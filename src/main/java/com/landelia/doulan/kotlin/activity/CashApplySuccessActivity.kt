/*
 * Shows the details of a submitted withdrawal, read from a CashOrExchange passed as the
 * cash_or_exchange intent extra. initData fills in the amount, payout account, fee and expected
 * arrival time. initView then sets the title, and initEvent wires the two buttons, both of which
 * finish the activity.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.bean.CashOrExchange
import com.landelia.doulan.widget.view.MediumTextView
import java.text.SimpleDateFormat
import java.util.Date

class CashApplySuccessActivity : BaseActivity(), View.OnClickListener {

    var cashOrExchange: CashOrExchange? = null
    /**
     * Uses the device's default locale and time zone, with minute precision.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private fun closePage() {
        finish()
    }

    override fun initData() {
        cashOrExchange = intent.getSerializableExtra("cash_or_exchange") as CashOrExchange?
        if (cashOrExchange == null) {
            finish()
        }
        cashOrExchange?.apply {
            findViewById<TextView>(R.id.tv_money).text = "¥ $money"
            // Methods 1, 2 and 3 select the Alipay, WeChat and bank card labels, each followed by
            // w_nickname. A null or any other value leaves the account field as the layout defines
            // it.
            if (method != null) {
                if (method == "1") {
                    findViewById<MediumTextView>(R.id.account).text = "支付宝 ($w_nickname)"
                } else if (method == "2") {
                    findViewById<MediumTextView>(R.id.account).text = "微信　($w_nickname)"
                } else if (method == "3") {
                    findViewById<MediumTextView>(R.id.account).text = "银行卡　($w_nickname)"
                }
            }
            findViewById<MediumTextView>(R.id.service_money).text = "¥ $rate_money"
            val date = Date()
            // receive_time is treated as seconds while Date expects milliseconds, so for example
            // 90 becomes 90000 ms.
            date.time = receive_time.toLong() * 1000
            findViewById<MediumTextView>(R.id.pre_time).text = "预计 ${dateFormat.format(date)}"
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.ok_btn).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<MediumTextView>(R.id.tv_title).text = "提现"
    }

    override fun setViewId(): Int {
        return R.layout.activity_cash_apply_success
    }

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
