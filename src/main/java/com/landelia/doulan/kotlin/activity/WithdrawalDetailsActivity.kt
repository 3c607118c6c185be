/*
 * Shows the progress of one withdrawal. initData sets the title, stores the "relate_id" extra and
 * calls getWithdrawDetail with change type "2". The pull-to-refresh set up in initView repeats
 * that call with the stored id. getWithdrawDetail works in a main-dispatcher coroutine and ends
 * any running refresh. On code "200" it fills the amount, add time and order number, plus the
 * nickname for method "1", then switches the progress icons and labels by status. Any other code
 * closes the screen, as does the back button through onClick.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.WithdrawalDetailsRepository
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.activity_withdrawal_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* WithdrawalDetailsActivity 控制器 */
class WithdrawalDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Keeps the id read in initData so the refresh listener can reload the same record.
     */
    private var relateId = ""

    /* 惰性加载提现详情仓库 */
    private val repository: WithdrawalDetailsRepository by lazy { WithdrawalDetailsRepository(this) }

    override fun setViewId(): Int {
        return R.layout.activity_withdrawal_details
    }

    override fun initData() {
        tv_title.text = "提现详情"
        relateId = intent.getStringExtra("relate_id")
        getWithdrawDetail("2", relateId)
    }

    private fun getWithdrawDetail(changeType: String, relateId: String) {
        scope.launch(Dispatchers.Main) {
            val result = repository.getWithdrawDetail(changeType, relateId)
            // The refresh header is stopped before the code is checked, so it closes on failure
            // too.
            if (refresh_layout.isRefreshing()) {
                refresh_layout.finishRefresh()
            }
            if (result.code == "200") {
                tv_money.text = "-¥ ${result.data.money}"
                // add_time arrives as a seconds string, and appending "000" turns it into
                // milliseconds text; for example "1600000000" becomes "1600000000000" before
                // TimeFormatUtil formats it.
                tv_add_time.text = TimeFormatUtil.formatDateTime(result.data.add_time + "000")
                tv_get_money.text = "¥ ${result.data.money}"
                tv_cash_ordersn.text = result.data.cash_ordersn
                // Only method "1" sets tv_account, and other values leave it as laid out.
                when(result.data.method) {
                    "1" -> tv_account.text = "支付宝 ${result.data.w_nickname}"
                    // 其他提现方式不设置账号
                    "2" -> { }
                    "3" -> { }
                }
                // Status "1" shows the finished step with success text and arrival time. Status
                // "2" shows the in-progress icons and highlights the processing label. Statuses
                // "3" and "4" show the failure icon with refund text. Any other status leaves the
                // views unchanged.
                when(result.data.status) {
                    "1" -> {
                        iv_dealing.visibility = View.GONE
                        iv_dealing_t.visibility = View.GONE
                        iv_dealing_s.visibility = View.GONE
                        iv_deal.visibility = View.VISIBLE
                        iv_deal_t.visibility = View.VISIBLE
                        tv_dealing.visibility = View.GONE
                        iv_finish.visibility = View.VISIBLE
                        iv_fail.visibility = View.GONE
                        tv_receive_time.visibility = View.VISIBLE
                        tv_deal_s.setTextColor(Color.parseColor("#FF5F91FF"))
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes here are in dip.
                        tv_deal_s.setTextSize(1, 15f)
                        tv_deal_s.text = "到账成功"
                        tv_deal.setTextColor(Color.parseColor("#FF00184C"))
                        tv_deal.setTextSize(1, 13f)
                        tv_receive_time.text = TimeFormatUtil.formatDateTime(result.data.receive_time + "000")
                    }
                    "2" -> {
                        iv_dealing.visibility = View.VISIBLE
                        iv_dealing_t.visibility = View.VISIBLE
                        iv_dealing_s.visibility = View.VISIBLE
                        iv_deal.visibility = View.GONE
                        iv_deal_t.visibility = View.GONE
                        tv_dealing.visibility = View.VISIBLE
                        iv_finish.visibility = View.GONE
                        iv_fail.visibility = View.GONE
                        tv_receive_time.visibility = View.GONE
                        tv_deal_s.setTextColor(Color.parseColor("#FF999999"))
                        tv_deal_s.setTextSize(1, 13f)
                        // While processing, the success label keeps its text but is grey and
                        // smaller, and tv_deal is enlarged and blue as the current step.
                        tv_deal_s.text = "到账成功"
                        tv_deal.setTextColor(Color.parseColor("#FF5F91FF"))
                        tv_deal.setTextSize(1, 15f)
                    }
                    "3", "4" -> {
                        iv_dealing.visibility = View.GONE
                        iv_dealing_t.visibility = View.GONE
                        iv_dealing_s.visibility = View.GONE
                        iv_deal.visibility = View.VISIBLE
                        iv_deal_t.visibility = View.VISIBLE
                        tv_dealing.visibility = View.GONE
                        iv_finish.visibility = View.GONE
                        iv_fail.visibility = View.VISIBLE
                        tv_receive_time.visibility = View.VISIBLE
                        tv_deal_s.setTextColor(Color.parseColor("#FFFF6666"))
                        tv_deal_s.text = "到账失败,已退款"
                        tv_deal_s.setTextSize(1, 15f)
                        tv_deal.setTextColor(Color.parseColor("#FF00184C"))
                        tv_deal.setTextSize(1, 13f)
                        // The failure time comes from receive_time, converted the same way as
                        // add_time.
                        tv_receive_time.text = TimeFormatUtil.formatDateTime(result.data.receive_time + "000")
                    }
                }
            } else { finish() }
        }
    }

    override fun initView() {
        // Only pull-to-refresh is active; load-more is turned off and AnimHeader draws the pull
        // header.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setRefreshHeader(AnimHeader(this))
        refresh_layout.setDragRate(1f)
        refresh_layout.setOnRefreshListener {
            // finishRefresh(2000) closes the header after 2000 ms at the latest, and the response
            // in getWithdrawDetail may close it sooner.
            refresh_layout.finishRefresh(2000)
            getWithdrawDetail("2", relateId)
        }
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // left_btn is the only view registered with this listener, so any other id falls through.
        when(v?.id) {
            R.id.left_btn -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before initView, so the first request is launched before the refresh
        // listener exists; refresh only repeats it later.
        initData()
        initView()
        initEvent()
    }
}
