/*
 * Shows the details of one withdrawal record, looked up by the "id" string passed in the launching
 * intent. `initData` starts a coroutine on the main dispatcher. It asks `WithdrawRepository` for
 * the record and, when the response code is "200", writes the amount, times, payout account, fees
 * and order number into the layout. The status field then picks which progress-step icons, state
 * text, end time and failure reason are shown. Views that no branch touches keep what the layout
 * file defines, and the lazy repository is the only state kept between calls.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.bean.CashDetailResponse
import com.landelia.doulan.kotlin.repository.WithdrawRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.MediumTextView
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CashDetailActivity:BaseActivity(){
    /**
     * Created on first access, which happens inside the `initData` coroutine, and bound to this
     * activity as its context.
     */
    val repository by lazy { WithdrawRepository(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        // `initData` runs before `initView`; both only need the content view that `BaseActivity`
        // sets up in `super.onCreate`.
        initData()
        initView()
        initEvent()
    }
    override fun setViewId(): Int {
        return R.layout.activity_cash_detail
    }

    override fun initView() {
    }

    override fun initData() {
        val scope = scope
        // Running on `Dispatchers.Main` keeps every `findViewById` and view mutation below on the
        // UI thread. Any exception in the block, including a failed fetch or an unparsable number,
        // is caught and dropped, so fields not yet written keep their layout defaults.
        scope.launch(Dispatchers.Main) {
            try {
                // Without an "id" extra the coroutine ends at once and nothing is requested.
                val id = intent.getStringExtra("id")
                    ?: return@launch
                val cashDetail: CashDetailResponse = repository.getCashDetail(id)
                // Any other response code leaves the whole screen at its layout defaults.
                if(cashDetail.code == "200") {
                    findViewById<TextView>(R.id.tv_money).text = "-\u00A5 " + cashDetail.data.money
                    // `add_time` holds seconds, so it is multiplied by 1000 for milliseconds:
                    // "1700000000" becomes 1700000000000 ms. It is formatted in the device's
                    // default time zone.
                    findViewById<TextView>(R.id.tv_start_time).text = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss"
                    ).format(cashDetail.data.add_time.toLong() * 1000)
                    // Method "1", "2" or "3" prefixes the account with a channel label; any other
                    // value leaves the account view unchanged.
                    when(cashDetail.data.method) {
                        "1"->{
                            findViewById<MediumTextView>(R.id.account).text = "支付宝 (${cashDetail.data.account})"
                        }
                        "2"->{
                            findViewById<MediumTextView>(R.id.account).text = "微信 (${cashDetail.data.account})"
                        }
                        "3"->{
                            findViewById<MediumTextView>(R.id.account).text = "银行卡 (${cashDetail.data.account})"
                        }
                    }
                    findViewById<TextView>(R.id.tv_get_money).text = "\u00A5" + cashDetail.data.actual_money
                    findViewById<MediumTextView>(R.id.service_money).text = "\u00A5" + cashDetail.data.service_charge
                    findViewById<MediumTextView>(R.id.tv_no).text = cashDetail.data.cash_ordersn
                    // Status "1" is the completed case. It enlarges the two step icons to 13 dp
                    // and 30 dp, swaps in the success drawable and the lit connector line, and
                    // fills the end time from `receive_time`. It also reveals `centerLL4`.
                    if(cashDetail.data.status == "1") {
                        // The returned params object is mutated in place, so the width and height
                        // written below apply to this `ImageView`.
                        val layoutParams = findViewById<ImageView>(R.id.iv_img2).run {
                            layoutParams as LinearLayout.LayoutParams
                        }
                        layoutParams.width = MiscUtils.dpToPx(this@CashDetailActivity, 13f)
                        layoutParams.height = MiscUtils.dpToPx(this@CashDetailActivity, 13f)
                        findViewById<ImageView>(R.id.iv_img2).setImageResource(R.drawable.icon_category)
                        val layoutParams2 = findViewById<ImageView>(R.id.iv_img3).run {
                            this.layoutParams as LinearLayout.LayoutParams
                        }
                        layoutParams2.width = MiscUtils.dpToPx(this@CashDetailActivity, 30f)
                        layoutParams2.height = MiscUtils.dpToPx(this@CashDetailActivity, 30f)
                        findViewById<ImageView>(R.id.iv_img3).setImageResource(R.drawable.cash_state_determine)
                        findViewById<ImageView>(R.id.iv_line).setImageResource(R.drawable.cash_line_on)
                        findViewById<TextView>(R.id.tv_end_time).text = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss"
                        ).format(cashDetail.data.receive_time.toLong() * 1000)
                        findViewById<TextView>(R.id.tv_state).text = "到账成功"
                        findViewById<LinearLayout>(R.id.centerLL4).visibility = View.VISIBLE
                    }
                    // Statuses "2" and "5" only reveal `centerLL3`; the icons and state text stay
                    // as the layout defines them.
                    if(cashDetail.data.status == "2" || cashDetail.data.status == "5") {
                        findViewById<LinearLayout>(R.id.centerLL3).visibility = View.VISIBLE
                    }
                    // Statuses "3" and "4" share the failure display. The icons are resized
                    // exactly as in the status "1" branch, but with the error drawable, red state
                    // text and the visible reason row with its divider.
                    if(cashDetail.data.status == "4" || cashDetail.data.status == "3") {
                        val layoutParams3 = findViewById<ImageView>(R.id.iv_img2).run {
                            layoutParams as LinearLayout.LayoutParams
                        }
                        layoutParams3.width = MiscUtils.dpToPx(this@CashDetailActivity, 13f)
                        layoutParams3.height = MiscUtils.dpToPx(this@CashDetailActivity, 13f)
                        findViewById<ImageView>(R.id.iv_img2).setImageResource(R.drawable.icon_category)
                        val layoutParams4 = findViewById<ImageView>(R.id.iv_img3).run {
                            layoutParams as LinearLayout.LayoutParams
                        }
                        layoutParams4.width = MiscUtils.dpToPx(this@CashDetailActivity, 30f)
                        layoutParams4.height = MiscUtils.dpToPx(this@CashDetailActivity, 30f)
                        findViewById<ImageView>(R.id.iv_img3).setImageResource(R.drawable.cash_state_error)
                        findViewById<ImageView>(R.id.iv_line).setImageResource(R.drawable.cash_line_on)
                        findViewById<LinearLayout>(R.id.centerLL4).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_state).setTextColor(
                            Color.parseColor(
                                "#EB5858"
                            )
                        )
                        findViewById<TextView>(R.id.tv_state).text = "到账失败,已退款"
                        // `receive_time` is scaled from seconds to milliseconds the same way as
                        // `add_time`.
                        findViewById<TextView>(R.id.tv_end_time).text = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss"
                        ).format(cashDetail.data.receive_time.toLong() * 1000)
                        findViewById<RelativeLayout>(R.id.reasonRL).visibility = View.VISIBLE
                        findViewById<View>(R.id.v_reason_line).visibility = View.VISIBLE
                        // A null or empty `error_info` falls back to a fixed review-rejected
                        // message.
                        if(!TextUtils.isEmpty(cashDetail.data.error_info)) {
                            findViewById<MediumTextView>(R.id.tv_reason).text =
                                cashDetail.data.error_info
                        } else {
                            findViewById<MediumTextView>(R.id.tv_reason).text = "平台审核未通过"
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun initEvent() {
    }

}
