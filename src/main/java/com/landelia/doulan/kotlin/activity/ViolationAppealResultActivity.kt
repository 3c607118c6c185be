/*
 * Shows the review state of an appeal, chosen by the "type" extra: "1" is pending, "2" is
 * approved, and "3" is rejected, with an optional reason from "refuse_reason". Any other or
 * missing type shows only a close button that finishes the screen.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View

import com.landelia.doulan.R

import kotlinx.android.synthetic.main.activity_violation_appeal_result.*

//审核结果
class ViolationAppealResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_violation_appeal_result
    }

    override fun initData() {

    }

    override fun initEvent() {


    }

    override fun initView() {
        setStatusBarHeight()
        val type = intent.getStringExtra("type")
        // Hidden whenever a type is present; the else branch shows it again for unrecognised
        // values such as "4".
        if (!type.isNullOrEmpty()) {
            tv_close.visibility = View.GONE
        }
        when (type) {
            "1" -> {
                iv_img.setImageResource(R.drawable.violation_appeal_wait)
                tv_content.text = "您提交的反馈申诉正在处理中，请耐心等待， 给您带来的不便我们深感抱歉"
                tv_title.text = "审核处理中"
            }
            "2" -> {
                iv_img.setImageResource(R.drawable.violation_appeal_determine)
                tv_content.text = "平台已撤销对您的处罚，感谢您的配合"
                tv_title.text = "申诉已通过"
            }
            "3" -> {
                iv_img.setImageResource(R.drawable.violation_appeal_error)
                // A missing reason is treated as empty, so only the generic rejection sentence is
                // shown.
                val endorse = intent.getStringExtra("refuse_reason") ?: ""
                if (endorse.isNotEmpty()) {
                    tv_content.text = "很抱歉，您的申诉未能通过审核 驳回原因: $endorse"
                } else {
                    tv_content.text = "很抱歉，您的申诉未能通过审核"
                }
                tv_title.text = "申诉无效"
            }
            else -> {
                tv_close.visibility = View.VISIBLE
                // This branch is the only place the close button gets a listener.
                tv_close.setOnClickListener {
                    finish()
                }
            }
        }
    }
}
