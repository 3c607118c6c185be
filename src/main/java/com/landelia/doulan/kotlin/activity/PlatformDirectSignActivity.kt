/*
 * Shows one platform direct-sign invitation, identified by the "profit_id" intent extra, and lets
 * the user accept or decline it. onCreate reads the id, builds the decline dialog, starts loading
 * the details and then wires the clicks. loadPlatformDetail fills the labels and uses
 * confirm_status to show either the action group or a status line. Accepting calls bindPlatform
 * directly, while declining first opens a confirmation dialog whose confirm button calls
 * updatePlatform.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.PlatformRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import kotlinx.android.synthetic.main.activity_platform_direct_sign.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlatformDirectSignActivity : BaseActivity(), View.OnClickListener {
    private val repository by lazy {
        PlatformRepository(this)
    }

    /**
     * Set once in initData and passed to every repository call, so it must be assigned before
     * initView starts the detail load.
     */
    private lateinit var profitId: String
    /**
     * Built once in initDialog and reused: tv_refuse shows it, and either of its two buttons
     * dismisses it.
     */
    private lateinit var dialog: CustomDialog
    private lateinit var cancelView: TextView
    private lateinit var changeView: TextView


    /**
     * The activity is the click listener for both dialog views, so their clicks reach onClick and
     * are told apart by view id.
     */
    private fun initDialog() {
        dialog = DialogHelper.createWithParams(
            this,
            R.layout.dialog_decline_platform_invitation,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )
        cancelView = dialog.findViewById(R.id.tv_change_cancel)
        changeView = dialog.findViewById(R.id.tv_change)
        cancelView.setOnClickListener(this)
        changeView.setOnClickListener(this)
    }

    override fun initData() {
        profitId = intent.getStringExtra("profit_id")
        tv_title.text = "平台直签"
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        tv_refuse.setOnClickListener(this)
        tv_agree.setOnClickListener(this)
    }

    override fun initView() {
        initDialog()

        // Reads profitId, which is why onCreate runs initData before initView.
        loadPlatformDetail(profitId)
    }

    private fun acceptProfit(profitId: String) {
        scope.launch(Dispatchers.Main) {
            // Both buttons are disabled while the request runs so a second accept or refuse cannot
            // be sent. On success they stay disabled because their group is hidden.
            this@PlatformDirectSignActivity.tv_agree.isClickable = false
            this@PlatformDirectSignActivity.tv_refuse.isClickable = false
            val responseStatus = repository.bindPlatform(profitId)
            // Only code "200" counts as success. Any other code re-enables both buttons and shows
            // the server message as a long toast.
            if (responseStatus.code == "200") {
                this@PlatformDirectSignActivity.group_all.visibility = View.GONE
                this@PlatformDirectSignActivity.tv_status.visibility = View.VISIBLE
                this@PlatformDirectSignActivity.tv_status.text = "已同意平台直签"
            } else {
                this@PlatformDirectSignActivity.tv_agree.isClickable = true
                this@PlatformDirectSignActivity.tv_refuse.isClickable = true
                ToastManager.getInstance(this@PlatformDirectSignActivity.application).showLongToast(responseStatus.msg)
            }
        }

    }

    /**
     * Mirrors acceptProfit but calls updatePlatform and shows the refused text. It is reached only
     * through the dialog's confirm button.
     */
    private fun refuseProfit(profitId: String) {
        scope.launch(Dispatchers.Main) {
            this@PlatformDirectSignActivity.tv_agree.isClickable = false
            this@PlatformDirectSignActivity.tv_refuse.isClickable = false
            val responseStatus = repository.updatePlatform(profitId)
            if (responseStatus.code == "200"){
                this@PlatformDirectSignActivity.group_all.visibility = View.GONE
                this@PlatformDirectSignActivity.tv_status.visibility = View.VISIBLE
                this@PlatformDirectSignActivity.tv_status.text = "已拒绝平台直签"
            } else {
                this@PlatformDirectSignActivity.tv_agree.isClickable = true
                this@PlatformDirectSignActivity.tv_refuse.isClickable = true
                ToastManager.getInstance(this@PlatformDirectSignActivity.application).showLongToast(responseStatus.msg)
            }
        }
    }
    /**
     * Runs on the main dispatcher, so the labels are set directly after the suspending fetch
     * returns.
     */
    private fun loadPlatformDetail(profitId: String) {
        scope.launch(Dispatchers.Main) {
            val platformDetailResponse = repository.fetchPlatformDetail(profitId)
            if (platformDetailResponse.code == "200") {
                this@PlatformDirectSignActivity.tv_top_title.text =
                    platformDetailResponse.data.top_message.title
                this@PlatformDirectSignActivity.tv_top_content.text =
                    platformDetailResponse.data.top_message.content
                // tv_type gets the same top_message title as tv_top_title.
                this@PlatformDirectSignActivity.tv_type.text =
                    platformDetailResponse.data.top_message.title
                this@PlatformDirectSignActivity.tv_profit_ratio.text =
                    platformDetailResponse.data.profit_ratio
                this@PlatformDirectSignActivity.tv_bottom_content.text =
                    platformDetailResponse.data.bottom_message.content
                // The text_confirm format string receives confirm_time as its only argument.
                this@PlatformDirectSignActivity.tv_confirm_time.text = String.format(
                    getString(R.string.text_confirm), platformDetailResponse.data.confirm_time
                )
                val status = platformDetailResponse.data.confirm_status
                // "0" means undecided and shows the accept and refuse group. "1" and "-1" hide it
                // and show the accepted or refused text. Any other value leaves visibility as the
                // layout sets it.
                when (status) {
                    "0" -> {
                        this@PlatformDirectSignActivity.group_all.visibility = View.VISIBLE
                        this@PlatformDirectSignActivity.tv_status.visibility = View.GONE
                    }
                    "1" -> {
                        this@PlatformDirectSignActivity.group_all.visibility = View.GONE
                        this@PlatformDirectSignActivity.tv_status.visibility = View.VISIBLE
                        this@PlatformDirectSignActivity.tv_status.text = "已同意平台直签"
                    }
                    "-1" -> {
                        this@PlatformDirectSignActivity.group_all.visibility = View.GONE
                        this@PlatformDirectSignActivity.tv_status.visibility = View.VISIBLE
                        this@PlatformDirectSignActivity.tv_status.text = "已拒绝平台直签"
                    }
                }
            } else {
                // A failed detail load closes the screen without a message.
                finish()
            }
        }
    }

    override fun setViewId() = R.layout.activity_platform_direct_sign

    /**
     * A null view matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
            R.id.tv_agree -> acceptProfit(profitId)
            // The dialog is dismissed before the refusal is sent, so it does not stay open during
            // the request.
            R.id.tv_change -> {
                DialogHelper.dismiss(dialog)
                refuseProfit(profitId)
            }
            R.id.tv_change_cancel -> DialogHelper.dismiss(dialog)
            R.id.tv_refuse -> DialogHelper.show(dialog)
        }
    }

    /**
     * The order matters: initData sets profitId, initView uses it to load details, and initEvent
     * wires the buttons afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
