/*
 * Shows the details of one anchor violation penalty. onCreate reads the "id" extra, then initData
 * fetches the record on the main dispatcher and fills the text views, while initEvent wires the
 * appeal button. The fetched record is kept in punishDetail, which openAppealPage reads to choose
 * between the appeal form and an appeal-result screen. Until the fetch succeeds punishDetail is
 * null, so a tap opens the appeal form. A screen opened from here that returns RESULT_OK for
 * request code 200 closes this activity.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.bean.PunishDetailResponse
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.widget.activity.web.WebActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 违规处罚详情
 */
class AnchorPunishDetailActivity : BaseActivity() {

    val repository: LiveCenterRepository by lazy {
        LiveCenterRepository(this)
    }
    /**
     * Maps a penalty length in seconds, kept as a string key, to its display label. Lookup needs
     * an exact key match: for example, approval_time "3600" selects the one-hour label.
     */
    var durationLabels: MutableMap<String, String> = mutableMapOf(
        "300" to "5分钟",
        "600" to "10分钟",
        "1800" to "30分钟",
        "3600" to "1小时",
        "43200" to "12小时",
        "86400" to "1天",
        "259200" to "3天",
        "604800" to "7天",
        "1296000" to "15天",
        "2592000" to "30天",
        "7776000" to "90天",
        "15552000" to "180天",
        "31536000" to "365天",
        "9999999999" to "永久"
    )
    /**
     * Set from the "id" extra in onCreate and passed on to both appeal screens as their own "id"
     * extra.
     */
    var punishId: String = ""

    var punishDetail: PunishDetailResponse.PunishDetail? = null

    override fun setViewId(): Int {
        return R.layout.activity_anchor_punish_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        this.punishId = intent.getStringExtra("id")
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        // Runs on the main dispatcher so the views can be set directly. Any exception, such as a
        // failed fetch or a non-numeric time, is swallowed and leaves the layout as inflated.
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.fetchPunishDetail(intent.getStringExtra("id"))
                if (result.code == "200") {
                    punishDetail = result.data
                    // approval_time is in seconds. Anything under 86400 (one day), such as "3600",
                    // hides the appeal button.
                    if (result.data.approval_time.toLong() < 86400) {
                        findViewById<TextView>(R.id.tv_appeal).visibility = View.GONE
                    }
                    // A non-empty aid marks an existing appeal, so the button is labelled as
                    // already appealed; otherwise it reads as a plain appeal.
                    if (!TextUtils.isEmpty(result.data.aid)) {
                        findViewById<TextView>(R.id.tv_appeal).text = "已申诉"
                    } else {
                        findViewById<TextView>(R.id.tv_appeal).text = "申诉"
                    }
                    var s = "你由于" + result.data.violation_reson_intro + "\n"
                    // Mode 1 is a timed broadcast ban whose length comes from durationLabels. Mode
                    // 2 is a permanent disable, and mode 7 is a forced end of the live stream.
                    // Other modes add nothing after the reason line.
                    when (result.data.mode) {
                        "1" -> {
                            s += "禁播" + durationLabels[result.data.approval_time].toString()
                            findViewById<TextView>(R.id.tv_reason).text =
                                "禁播" + durationLabels[result.data.approval_time]
                        }
                        "2" -> {
                            s += "禁用"
                            findViewById<TextView>(R.id.tv_reason).text = "永久"
                        }
                        "7" -> {
                            s += "强制下播"
                            findViewById<TextView>(R.id.tv_reason).text = "下播"
                        }
                    }
                    findViewById<TextView>(R.id.tv_content).text = s
                    // Status "1" means the penalty has ended. It also hides the appeal button,
                    // whatever the checks above decided.
                    when (result.data.status) {
                        "1" -> {
                            findViewById<TextView>(R.id.tv_time_status).text = "处罚结束"
                            findViewById<TextView>(R.id.tv_appeal).visibility = View.GONE
                        }
                    }
                    findViewById<TextView>(R.id.tv_count).text = result.data.day_count + "次"

                    // Reason codes 1 to 5 choose the label for where the report came from; any
                    // other code leaves tv_report as laid out.
                    when (result.data.reason) {
                        "1" -> findViewById<TextView>(R.id.tv_report).text = "用户举报"
                        "2" -> findViewById<TextView>(R.id.tv_report).text = "公会举报"
                        "3" -> findViewById<TextView>(R.id.tv_report).text = "人工检测"
                        "4" -> findViewById<TextView>(R.id.tv_report).text = "系统检测"
                        "5" -> findViewById<TextView>(R.id.tv_report).text = "家族长审核"
                    }

                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // create_time is in Unix seconds and is scaled to milliseconds for Date:
                    // 1700000000 becomes 1700000000000. The text is formatted in the device's
                    // default time zone.
                    val timedate1: Long = result.data.create_time.toLong()*1000
                    val timeText1: String = format.format(Date(timedate1))

                    findViewById<TextView>(R.id.tv_effect_time).text = timeText1
                    // The click handler captures this response and opens its live_rule_address in
                    // WebActivity under the "URL" extra.
                    findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
                        val intent = Intent(this@AnchorPunishDetailActivity, WebActivity::class.java)
                        intent.putExtra("URL", result.data.live_rule_address)
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {}
        }
    }

    override fun initView() {
        setStatusBarHeight()
    }

    /**
     * This is bound before the fetch completes, so an early tap finds punishDetail still null.
     */
    override fun initEvent() {
        findViewById<TextView>(R.id.tv_appeal)
            .setOnClickListener { v -> openAppealPage(this@AnchorPunishDetailActivity, v) }
    }

    private fun openAppealPage(
        activity: AnchorPunishDetailActivity,
        view: View
    ) {
        val intent = Intent()
        try {
            // appeal_status 1, 2 or 3 opens the result screen, passing the status as "type"
            // together with the refusal reason. Any other value, null included, opens a new appeal
            // form.
            when (activity.punishDetail?.appeal_status) {
                "1" -> {
                    intent.putExtra("refuse_reason", activity.punishDetail?.refuse_reason)
                    intent.setClass(activity, ViolationAppealResultActivity::class.java)
                    intent.putExtra("type", "1")
                }
                "2" -> {
                    intent.putExtra("refuse_reason", activity.punishDetail?.refuse_reason)
                    intent.setClass(activity, ViolationAppealResultActivity::class.java)
                    intent.putExtra("type", "2")
                }
                "3" -> {
                    intent.putExtra("refuse_reason", activity.punishDetail?.refuse_reason)
                    intent.setClass(activity, ViolationAppealResultActivity::class.java)
                    intent.putExtra("type", "3")
                }
                else -> intent.setClass(activity, ViolationAppealActivity::class.java)
            }
        } catch (e: Exception) {
            intent.setClass(activity, ViolationAppealActivity::class.java)
        }
        intent.putExtra("id", activity.punishId)
        // Request code 200 is the value onActivityResult checks for.
        activity.startActivityForResult(intent, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 200 closes this page; a cancelled appeal screen returns here
        // unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
