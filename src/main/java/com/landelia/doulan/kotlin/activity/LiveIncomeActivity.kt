/*
 * Shows the details of one income record, either live-stream income (change type "1") or family
 * income (change type "4"). onCreate runs initData, initView and initEvent in that order. initData
 * reads the intent extras, sets the header and starts the network load. initView builds the tips
 * dialog, and initEvent attaches this activity as the one click listener for every button. When
 * the load succeeds it fills the text views and keeps the record time and org id in fields, and
 * the "收益明细" button later forwards these to LiveIncomeDetailActivity.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.LiveIncomeRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.util.TimeFormatUtil
import com.landelia.doulan.widget.view.MediumTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveIncomeActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_live_income
    }

    private val repository: LiveIncomeRepository by lazy {
        LiveIncomeRepository(this)
    }
    /**
     * createTime and orgId stay empty until a load succeeds, so a detail tap made before then
     * passes empty strings.
     */
    private var relateId: String = ""
    private var changeType: String = ""
    private var createTime: String = ""
    private var orgId: String = ""
    /**
     * Runs on the main dispatcher so the views can be updated directly after the fetch returns.
     * Any code other than "200" closes the screen.
     */
    private fun loadLiveOrgDayProfit(relateId: String, changeType: String) {
        scope.launch(Dispatchers.Main) {
            val result = repository.fetchLiveIncome(relateId, changeType)
            if (result.code == "200") {
                if (changeType == "4") {//家族收益
                    // orgId is only filled for family income, so for live income it is still empty
                    // when passed on.
                    orgId = result.data.orgid
                    //判断家族是否解散
                    if (result.data.is_dissolve == "0" && result.data.is_regular == "0") {
                        findViewById<TextView>(R.id.tv_type).setTextColor(Color.parseColor("#FF5F91FF"))
                        findViewById<TextView>(R.id.tv_type).text = "冻结中"
                    } else {
                        findViewById<TextView>(R.id.tv_type).visibility = View.INVISIBLE
                    }
                }
                // The money string is parsed and rounded to two decimals, so "12.5" becomes "¥
                // 12.50".
                findViewById<TextView>(R.id.tv_money).text = "¥ " + String.format("%.2f", result.data.money.toDouble())
                findViewById<TextView>(R.id.tv_ratio).text = result.data.ratio
                // Appending "000" scales the timestamp string by 1000, for example "1700000000"
                // becomes "1700000000000", before it is formatted.
                findViewById<TextView>(R.id.tv_create_time).text =
                    TimeFormatUtil.formatDateTime(result.data.create_time + "000")
                findViewById<TextView>(R.id.tv_balance).text = result.data.balance
                findViewById<TextView>(R.id.tv_ordersn).text = result.data.ordersn
                // The unscaled value is stored and later sent as the "time" extra.
                createTime = result.data.create_time
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.right_btn).text = "收益明细"
        findViewById<TextView>(R.id.right_btn).setTextColor(Color.parseColor("#FF999999"))
        findViewById<TextView>(R.id.right_btn).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        findViewById<TextView>(R.id.right_btn).visibility = View.VISIBLE
        // Both extras are required: a missing one makes the !! throw. Types other than "1" and "4"
        // keep the layout's own title.
        relateId = intent.getStringExtra("relate_id")!!
        changeType = intent.getStringExtra("change_type")!!
        if (changeType == "1") {
            findViewById<MediumTextView>(R.id.tv_title).text = "直播收益"
        } else if (changeType == "4") {
            findViewById<MediumTextView>(R.id.tv_title).text = "家族收益"
        }
        loadLiveOrgDayProfit(relateId, changeType)
    }

    /**
     * Assigned in initView, which runs before initEvent makes iv_tips clickable.
     */
    private lateinit var dialog_live_detail_tips: CustomDialog
    private fun showTipsDialog() {
        dialog_live_detail_tips = DialogHelper.createWithParams(
            this,
            R.layout.dialog_live_detail_tips,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )
        // The dialog's button also routes to this activity's onClick.
        dialog_live_detail_tips.findViewById<TextView>(R.id.tv_dialog_positive)
            .setOnClickListener(this)
        if (changeType == "1") {
            dialog_live_detail_tips.findViewById<TextView>(R.id.tv_dialog_content).text =
                String.format(getString(R.string.text_income), "直播")
        } else if (changeType == "4") {
            dialog_live_detail_tips.findViewById<TextView>(R.id.tv_dialog_content).text =
                String.format(getString(R.string.text_income), "家族")
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener(this)
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
    }

    override fun initView() {
        showTipsDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_tips -> {
                DialogHelper.show(dialog_live_detail_tips)
            }
            R.id.tv_dialog_positive -> {
                DialogHelper.dismiss(dialog_live_detail_tips)
            }
            R.id.right_btn -> {//收益明细
                val intent = Intent(this, LiveIncomeDetailActivity::class.java)
                // Sends the raw record time, the change type and orgId, which may be empty.
                intent.putExtra("time", createTime)
                intent.putExtra("change_type", changeType)
                intent.putExtra("orgid", orgId)
                startActivity(intent)
            }
            R.id.left_btn -> finish()
        }
    }
}
