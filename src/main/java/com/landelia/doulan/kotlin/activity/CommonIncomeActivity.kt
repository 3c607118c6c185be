/*
 * Shows the detail page for one account record, chosen by the "change_type" and "relate_id" extras
 * of the launching intent. initData sets the title and calls one of three loaders. Each loader
 * starts a coroutine on the main dispatcher, fetches a response through the repository, and fills
 * a shared grid of label and value text views plus the headline amount in tv_money. Any response
 * code other than "200" closes the screen. Types "6" and "7" show the fourth row, "5" hides it,
 * and "3" leaves it as the layout defines.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.landelia.doulan.R
import com.landelia.doulan.bean.ClearMoneyResponse
import com.landelia.doulan.bean.WithdrawDetailResponse
import com.landelia.doulan.kotlin.repository.WithdrawalDetailsRepository
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.view.MediumTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonIncomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in initData. showClearMoney and showPlatformTaskDetail read this field instead of taking
     * a parameter, so it must be assigned before they run.
     */
    private var changeType: String = ""
    private var relateId: String = ""

    private val repository by lazy {
        WithdrawalDetailsRepository(this)
    }

    /**
     * Fetches through getClearMoney. Views are filled only when changeType is "7", so a successful
     * response for any other type leaves the screen unchanged.
     */
    private fun showClearMoney(relateId: String) {
        scope.launch(Dispatchers.Main) {
            val data: ClearMoneyResponse = repository.getClearMoney(relateId)
            if (data.code == "200") {
                if (changeType == "7") {
                    findViewById<TextView>(R.id.tv_start_one).text = "清除资金"
                    findViewById<TextView>(R.id.tv_start_second).text = "清除原因"
                    findViewById<TextView>(R.id.tv_start_third).text = "到账时间"
                    findViewById<TextView>(R.id.tv_start_fourth).text = "订单号"

                    findViewById<Group>(R.id.group_fourth).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_end_one).text = "¥ ${data.data.money}"
                    findViewById<TextView>(R.id.tv_end_second).text = data.data.content
                    // Appending "000" makes the numeric string a thousand times larger, so
                    // "1600000000" becomes "1600000000000" before formatting.
                    findViewById<TextView>(R.id.tv_end_third).text = TimeFormatUtil
                        .formatDateTime(data.data.add_time.plus("000"))
                    findViewById<TextView>(R.id.tv_end_fourth).text = data.data.cash_ordersn

                    // The headline shows the same money as row one, with a minus sign.
                    findViewById<TextView>(R.id.tv_money).text = "-¥ ${data.data.money}"
                }
            } else {
                finish()
            }
        }
    }

    /**
     * This parameter shadows the field of the same name. initData passes the field's value, so the
     * two agree.
     */
    private fun showWithdrawDetail(changeType: String, relateId: String) {
        scope.launch(Dispatchers.Main) {
            val data: WithdrawDetailResponse =
                repository.getWithdrawDetail(changeType, relateId)
            if (data.code == "200") {
                if (changeType == "3") {
                    findViewById<TextView>(R.id.tv_start_one).text = "兑换蓝钻"
                    findViewById<TextView>(R.id.tv_start_second).text = "支付时间"
                    findViewById<TextView>(R.id.tv_start_third).text = "订单号"

                    // Amount is shown in blue diamonds at ten per unit of money
                    findViewById<TextView>(R.id.tv_end_one).text =
                        (data.data.money.toDouble() * 10).toInt().toString()
                    findViewById<TextView>(R.id.tv_end_second).text =
                        TimeFormatUtil.formatDateTime(data.data.receive_time.plus("000"))
                    findViewById<TextView>(R.id.tv_end_third).text = data.data.cash_ordersn

                    // The headline keeps the money amount, not the diamond count shown in row one.
                    findViewById<TextView>(R.id.tv_money).text = "-¥ ${data.data.money}"
                } else if (changeType == "6") {
                    findViewById<TextView>(R.id.tv_start_one).text = "提现费率"
                    findViewById<TextView>(R.id.tv_start_second).text = "账单状态"
                    findViewById<TextView>(R.id.tv_start_third).text = "到账时间"
                    findViewById<TextView>(R.id.tv_start_fourth).text = "订单号"

                    findViewById<Group>(R.id.group_fourth).visibility = View.VISIBLE

                    // Row one shows the rate string exactly as the response gives it, with no
                    // currency sign added.
                    findViewById<TextView>(R.id.tv_end_one).text = data.data.withdraw_rate

                    // Statuses "3" and "4" give the same text. Any other status leaves row two
                    // with the layout's default text.
                    when (data.data.status) {
                        "1" -> findViewById<TextView>(R.id.tv_end_second).text = "已完成"
                        "2" -> findViewById<TextView>(R.id.tv_end_second).text = "处理中"
                        "3" -> findViewById<TextView>(R.id.tv_end_second).text = "已退回"
                        "4" -> findViewById<TextView>(R.id.tv_end_second).text = "已退回"
                    }

                    findViewById<TextView>(R.id.tv_end_third).text = TimeFormatUtil
                        .formatDateTime(data.data.receive_time.plus("000"))
                    findViewById<TextView>(R.id.tv_end_fourth).text = data.data.cash_ordersn

                    // The headline uses service_charge, so it can differ from the rate in row one.
                    findViewById<TextView>(R.id.tv_money).text = "-¥ ${data.data.service_charge}"
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Calls repository.clearMoney, not getClearMoney. The views are filled only when changeType is
     * "5".
     */
    private fun showPlatformTaskDetail(relateId: String) {
        scope.launch(Dispatchers.Main) {
            val data: ClearMoneyResponse = repository.clearMoney(relateId)
            if (data.code == "200") {
                if (changeType == "5") {
                    findViewById<TextView>(R.id.tv_start_one).text = "平台补贴"
                    findViewById<TextView>(R.id.tv_start_second).text = "支付时间"
                    findViewById<TextView>(R.id.tv_start_third).text = "订单号"

                    // Row four is hidden explicitly here, so its layout default has no effect on
                    // this type.
                    findViewById<Group>(R.id.group_fourth).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_end_one).text = "¥ ${data.data.money}"
                    findViewById<TextView>(R.id.tv_end_second).text =
                        TimeFormatUtil.formatDateTime(data.data.add_time.plus("000"))
                    findViewById<TextView>(R.id.tv_end_third).text = data.data.cash_ordersn

                    findViewById<TextView>(R.id.tv_money).text = "¥ ${data.data.money}"
                }
            } else {
                finish()
            }
        }
    }

    /**
     * A type outside "3", "5", "6" and "7" sets no title and makes no request, so the page keeps
     * the layout's contents.
     */
    override fun initData() {
        changeType = intent.getStringExtra("change_type")
        relateId = intent.getStringExtra("relate_id")
        when (changeType) {
            "3" -> {
                findViewById<MediumTextView>(R.id.tv_title).text = "兑换蓝钻"
                showWithdrawDetail(changeType, relateId)
            }
            "5" -> {
                findViewById<MediumTextView>(R.id.tv_title).text = "平台补贴"
                showPlatformTaskDetail(relateId)
            }
            "6" -> {
                findViewById<MediumTextView>(R.id.tv_title).text = "提现服务费"
                showWithdrawDetail(changeType, relateId)
            }
            "7" -> {
                findViewById<MediumTextView>(R.id.tv_title).text = "清除资金"
                showClearMoney(relateId)
            }
            else -> {

            }
        }
    }

    /**
     * initData runs first, so the request starts before initEvent attaches the back button
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    /**
     * Returns the layout id that holds every view this activity looks up by id.
     */
    override fun setViewId(): Int {
        return R.layout.activity_common_income
    }

    override fun initView() {

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    /**
     * Only left_btn is handled, and it closes the page. Clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
            else -> {

            }
        }
    }

}
