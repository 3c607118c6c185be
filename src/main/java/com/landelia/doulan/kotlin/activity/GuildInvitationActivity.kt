/*
 * Loads one guild invitation, chosen by the "invite_id" intent extra, from TransferUnionRepository
 * and lets the user accept or refuse it. onCreate calls initData, initView and initEvent in that
 * order, so inviteId is set before the detail request starts. Each request runs in a coroutine on
 * the main dispatcher and checks for api_code "200". When an invitation is settled, the page hides
 * group_all and shows a message in tv_status. onActivityResult settles the page the same way from
 * a returned status.
 */
package com.landelia.doulan.kotlin.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.TransferUnionRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.pojo.config.ConfigCache
import com.landelia.doulan.router.ActivityRouter
import kotlinx.android.synthetic.main.activity_guild_invitation.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuildInvitationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Lazy, so the repository is built on first use, when the activity can already serve as its
     * context.
     */
    private val transferUnionRepository by lazy { TransferUnionRepository(this) }

    //是否可以申请
    private var canApply = false

    //邀约详情中的 applysign_status
    private var applysignStatus = ""

    //邀约ID
    private lateinit var inviteId: String

    //拒绝弹框
    private lateinit var dialog_refuse_union: CustomDialog

    //弹框的view
    private lateinit var tv_submit: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_dig_title: TextView
    /**
     * The order matters: initView reads the lateinit inviteId set in initData. initRefuseDialog
     * must assign tv_dig_title before loadInviteDetail's coroutine writes the guild name into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_guild_invitation
    }

    override fun initData() {
        tv_title!!.setText("公会邀约")
        // This id is the one used by the detail, accept and refuse requests.
        inviteId = intent.getStringExtra("invite_id")
    }

    override fun initView() {
        //初始化拒绝邀约弹框
        initRefuseDialog()
        //获取公会邀约详情
        loadInviteDetail(inviteId)
    }

    /**
     * 初始化拒绝弹框
     */
    private fun initRefuseDialog() {
        // The dialog is built once and reused for every refusal. Its submit and cancel views use
        // this activity as their click listener, so onClick handles them along with the page
        // buttons.
        dialog_refuse_union = DialogHelper.createWithParams(
            this,
            R.layout.dialog_refuse_union,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )
        tv_submit = dialog_refuse_union.findViewById<TextView>(R.id.tv_submit)
        tv_cancel = dialog_refuse_union.findViewById<TextView>(R.id.tv_cancel)
        tv_dig_title = dialog_refuse_union.findViewById<TextView>(R.id.tv_dig_title)
        tv_submit.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }


    override fun initEvent() {
        tv_url!!.setOnClickListener(this)
        left_btn!!.setOnClickListener(this)
        tv_refuse!!.setOnClickListener(this)
        tv_agree!!.setOnClickListener(this)
    }

    /**
     * One handler for both page and dialog views, chosen by view id. Ids not listed here are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.left_btn//返回
            -> finish()
            R.id.tv_agree//接受
            -> {
                // Disabling the button blocks repeat accept requests while one is in flight.
                // acceptInvite re-enables it only when the request fails.
                tv_agree.setClickable(false)
                acceptInvite(inviteId, applysignStatus)
            }
            R.id.tv_refuse//拒绝
            -> DialogHelper.show(dialog_refuse_union)
            R.id.tv_cancel//取消
            -> DialogHelper.dismiss(dialog_refuse_union)
            R.id.tv_submit//确定
            -> {
                // The dialog is closed before the request is sent. If refusing fails, only a toast
                // is shown and the dialog does not reopen.
                DialogHelper.dismiss(dialog_refuse_union)
                refuseInvite(inviteId)
            }

            R.id.tv_url//入会须知
            -> {
                // The web page gets its URL from the cached config's admission_notice and is
                // opened through the router key "WEBACTIVITY".
                var intent = Intent();
                intent.putExtra("URL", ConfigCache.getCache(application).list.admission_notice)
                intent.putExtra("TITLE", "公会须知")
                ActivityRouter.getLauncher("WEBACTIVITY").launch(this, intent)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 27 is handled. Status "1" shows accepted and "0" shows
        // pending manual review. Null data or any other status leaves the page unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                27 -> {
                    val status = data?.getStringExtra("status")
                    if (TextUtils.equals(status, "1")) {
                        group_all.setVisibility(View.GONE)
                        tv_status.setVisibility(View.VISIBLE)
                        tv_status.setText("邀请已接受")
                    } else if (TextUtils.equals(status, "0")) {
                        group_all.setVisibility(View.GONE)
                        tv_status.setVisibility(View.VISIBLE)
                        tv_status.setText("已提交人工审核，请耐心等待")
                    }
                }
            }
        }
    }

    /**
     * 获取公会邀约详情
     */
    private fun loadInviteDetail(id: String) {
        // Runs on Main so the view updates after the suspending call happen on the UI thread. A
        // response other than "200" leaves the layout as inflated.
        scope.launch(Dispatchers.Main) {

            val result = transferUnionRepository.getGuildInvitationDetail(id)
            if (TextUtils.equals(result.api_code, "200")) {
                applysignStatus = result.data.applysign_status
                tv_org_name.setText(result.data.name)
                // Fills the text_refuse format string with the guild name, so the refuse dialog
                // names the guild.
                tv_dig_title.setText(getString(R.string.text_refuse).format(result.data.name))
                tv_create_time.setText(getString(R.string.create_time, result.data.createtime).format())
                // Contract type "1" is the only one with a label. Every other value shows an empty
                // field.
                if (TextUtils.equals(result.data.contract_type, "1")) {
                    tv_contract_type.setText("公会普通主播")
                } else {
                    tv_contract_type.setText("")
                }
                tv_profit_ratio.setText(result.data.profit_ratio)
                if (!TextUtils.isEmpty(result.data.agent_name)) {
                    tv_agent_open_name.setText(result.data.agent_name)
                } else {
                    tv_agent_open_name.setText("未分配")
                }
                tv_cooperation_time.setText(getString(R.string.cooperation_year, result.data.cooperation_time).format())
                // Any invite_status other than "0" means the invitation is closed, so the action
                // buttons are hidden. For a code not in the list below, tv_status is made visible
                // but its text is not set.
                if (result.data.invite_status != "0") {
                    group_all.setVisibility(View.GONE)
                    tv_status.setVisibility(View.VISIBLE)
                    when (result.data.invite_status) {
                        "1" -> tv_status.setText("邀请已接受")
                        "2" -> tv_status.setText("邀请已拒绝")
                        "3" -> tv_status.setText("邀请已超时")
                        "-1" -> tv_status.setText("邀请已撤销")
                    }
                } else {
                    // For a pending invitation, applysign_status "0", "1" and "2" all show the
                    // action group and differ only in canApply. Any other value leaves visibility
                    // unchanged.
                    when (result.data.applysign_status) {
                        "0" -> {
                            canApply = true
                            group_all.setVisibility(View.VISIBLE)
                            tv_status.setVisibility(View.GONE)
                        }
                        "1" -> {
                            canApply = true
                            group_all.setVisibility(View.VISIBLE)
                            tv_status.setVisibility(View.GONE)

                        }
                        "2" -> {
                            canApply = false
                            group_all.setVisibility(View.VISIBLE)
                            tv_status.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }

    /**
     * 接受公会邀约
     */
    private fun acceptInvite(inviteId: String, applysign: String) {
        scope.launch(Dispatchers.Main) {
            // On success the actions are replaced by the accepted message. On failure the agree
            // button is enabled again and the server's msg is shown.
            val result = transferUnionRepository.getInvitationDetail(inviteId)
            if (TextUtils.equals(result.api_code, "200")) {
                //接受公会邀约成功
                group_all.setVisibility(View.GONE)
                tv_status.setVisibility(View.VISIBLE)
                tv_status.setText("邀请已接受")
            } else {
                tv_agree.setClickable(true)
                show(result.msg)
            }
        }

    }

    /**
     * 拒绝公会邀约
     */
    private fun refuseInvite(inviteId: String) {
        scope.launch(Dispatchers.Main) {
            // On success the page shows the refused message. On failure a long toast appears and
            // the action buttons stay visible, so the user can try again.
            val result = transferUnionRepository.getTransferStatus(inviteId)
            if (TextUtils.equals(result.api_code, "200")) {
                //拒绝公会邀约成功
                group_all.setVisibility(View.GONE)
                tv_status.setVisibility(View.VISIBLE)
                tv_status.setText("邀请已拒绝")
            } else {
                ToastManager.getInstance(application).showLongToast("拒绝失败")
            }
        }
    }
}
