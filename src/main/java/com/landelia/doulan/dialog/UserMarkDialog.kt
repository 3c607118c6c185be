/*
 * Shows a user's remark name, nickname and number, with actions to rename, share, block or
 * unblock, and report. The constructor stores the four strings. onCreate sets the layout, then
 * reads resultNotEmpty, whose getter fills the views, and then wires the clicks. Each action
 * button forwards to the FourStepCallback set through assignListener and leaves the dialog open;
 * if no listener was set, the tap does nothing.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.callback.FourStepCallback
import com.landelia.doulan.util.MiscUtils

/**
 * 备注名称框
 */

class UserMarkDialog : BaseDialog, View.OnClickListener {
    var userNumber: String? = null
    var nickName: String? = null
    var remarkName: String? = null
    //黑名单标记
    var blacklistFlag: String? = null

    var listener: FourStepCallback? = null

    constructor(context: Context, userNumber: String?, nickName: String?, remarkName: String?, lahei: String?) : super(context, R.style.CustomDialog) {
        this.userNumber = userNumber
        this.nickName = nickName
        this.remarkName = remarkName
        // lahei is kept as blacklistFlag, which later decides the label and colour of the block
        // button.
        this.blacklistFlag = lahei
    }

    private fun initData() {

    }

    /**
     * Reading this property only fills the layout and returns Unit, so it has to be read after
     * setContentView, as onCreate does.
     */
    private
    //判断备注名称与用户昵称谁为空 显示谁 显示用户编号
    val resultNotEmpty: Unit
        get() {
            // With no remark name, the nickname takes the remark_name slot and the separate
            // nickname row is hidden, so the name is not shown twice; the user number is shown in
            // both cases.
            if (MiscUtils.isEmpty(remarkName)) {
                (findViewById(R.id.nick_name_layout) as LinearLayout).visibility = View.GONE
                //空就显示 用户昵称
                (findViewById(R.id.remark_name) as TextView).text = nickName
                (findViewById(R.id.user_numer) as TextView).text = userNumber
            } else {
                (findViewById(R.id.nick_name_layout) as LinearLayout).visibility = View.VISIBLE
                //显示用户备注
                (findViewById(R.id.remark_name) as TextView).text = remarkName
                //显示用户昵称
                (findViewById(R.id.nick_name) as TextView).text = nickName
                //显示用户编号
                (findViewById(R.id.user_numer) as TextView).text = userNumber
            }

            // Only the exact value "1" counts as blocked and offers unblocking in gray; null,
            // empty or any other value offers blocking in red.
            if (!MiscUtils.isEmpty(blacklistFlag) && blacklistFlag == "1") {
                "取消拉黑".also { (findViewById(R.id.to_black_list_tips) as TextView).text = it }
                (findViewById(R.id.to_black_list_tips) as TextView).setTextColor(Color.parseColor("#333333"))
            } else {
                "拉黑".also { (findViewById(R.id.to_black_list_tips) as TextView).text = it }
                (findViewById(R.id.to_black_list_tips) as TextView).setTextColor(Color.parseColor("#F03838"))
            }
        }

    private fun initEvent() {
        findViewById<RelativeLayout>(R.id.modify_remark_name_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.share_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.to_black_list_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.report_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.common_dialog_cancel_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
    }

    /**
     * 设置回调
     * @param listener
     */
    fun assignListener(listener: FourStepCallback) {
        this.listener = listener
    }

    /**
     * Share, block and report leave the dialog open; only cancel and the empty area close it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Callbacks map by position: rename is step one, block is step two, share is step
            // three and report is step four.
            R.id.modify_remark_name_btn ->//修改名称
                if (listener != null) {
                    listener!!.onStepOne()
                }
            R.id.share_btn ->//分享我的信息
                if (listener != null) {
                    listener!!.onStepThree()
                }
            R.id.to_black_list_btn ->//拉黑 用户
                if (listener != null) {
                    listener!!.onStepTwo()
                }
            R.id.report_btn ->
                if (listener != null) {
                    listener!!.onStepFour()
                }
            R.id.common_dialog_cancel_btn -> dismiss()
            R.id.dialog_empty -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_remark)
        initData()
        resultNotEmpty
        initEvent()
    }
}
