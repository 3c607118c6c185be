/*
 * Shows one withdrawal record. onCreate runs initData, then initView, then initEvent. initData
 * reads the "id" extra and starts a main-dispatcher coroutine on the base class's scope. That
 * coroutine fetches the cash detail from the repository and fills the amount, account, net amount,
 * fee and expected-arrival views. Any code other than "200" is passed to show. initView makes the
 * status bar transparent, and initEvent makes the confirm button close the screen.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.activity_withdrawal_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* WithdrawalDetailActivity 控制器 */
class WithdrawalDetailActivity : BaseActivity() {

    /* 惰性加载提现仓库 */
    val repository: WithdrawRepository by lazy { WithdrawRepository(this) }

    override fun setViewId(): Int {
        return R.layout.activity_withdrawal_detail
    }

    override fun initData() {
        try {
           scope.launch(Dispatchers.Main) {
               // If the "id" extra is absent, the block is skipped and every view keeps its layout
               // value.
               intent.getStringExtra("id")?.apply {
                   val response = repository.getCashDetail(this@apply)
                   if (response.code == "200") {
                       tv_money.text = "¥ ${response.data.money}"
                       // Method codes other than "1", "2" and "3" leave the account text
                       // unchanged.
                       when(response.data.method) {
                           "1" -> account.text = "支付宝 ${response.data.account}"
                           "2" -> account.text = "微信　${response.data.account}"
                           "3" -> account.text = "银行卡　${response.data.account}"
                       }
                       tv_get_money.text = "¥ ${response.data.actual_money}"
                       service_money.text = "¥ ${response.data.service_charge}"
                       // receive_time is read as seconds, so it is multiplied by 1000 to get the
                       // milliseconds that format expects; for example "1600000000" becomes
                       // 1600000000000.
                       pre_time.text = SimpleDateFormat(("预计 yyyy-MM-dd HH:mm")).format(response.data.receive_time.toLong() * 1000)
                   } else show(response.code)
               }
            }
        } catch (e: Exception) { }
    }


    override fun initView() {
        transparentStatusBar()
    }


    override fun initEvent() {
        ok_btn.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
