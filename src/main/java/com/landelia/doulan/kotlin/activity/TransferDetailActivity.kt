/*
 * Shows one union-transfer record, identified by the "t_id" intent extra, and lets the user agree
 * to or refuse it. onCreate reads the id, fills the views from the repository's detail call, then
 * wires the back, agree and refuse clicks. Agreeing or refusing sends status "4" or "5" through
 * the repository. On success it swaps the button group for a status label and posts
 * "refresh_transfer_record" on the default EventBus. On failure it re-enables the buttons and
 * shows a toast.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.TransferUnionRepository
import com.landelia.doulan.widget.view.MediumTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TransferDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built on first use, with this activity passed to the repository constructor.
     */
    private val transferUnionRepository: TransferUnionRepository by lazy {
        TransferUnionRepository(this)
    }
    /**
     * Set in initData and read by initView and the click handlers, so initData must run first.
     */
    private lateinit var t_id: String


    /**
     * The call order matters: initView calls loadTransferRecord(t_id), so reading t_id before
     * initData assigns it would throw for an uninitialized lateinit property.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()

    }


    /**
     * The layout resource id handed to BaseActivity.
     */
    override fun setViewId(): Int {
        return R.layout.activity_transfer_detail
    }

    override fun initData() {
        t_id = intent.getStringExtra("t_id")

    }

    override fun initEvent() {
        (findViewById<View>(R.id.left_btn) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.tv_agree) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.tv_refuse) as TextView).setOnClickListener(this)
    }

    override fun initView() {
        (findViewById<View>(R.id.tv_title) as MediumTextView).text = "转会详情"
        // Starts the detail request as soon as the title is set; the fields below stay at their
        // layout defaults until it returns.
        loadTransferRecord(t_id)
    }

    /**
     * 转会记录详情
     *
     */
    private fun loadTransferRecord(t_id: String) {
        // Runs on the main dispatcher so every view update in the block happens on the UI thread
        // after the repository call returns.
        this.scope.launch(Dispatchers.Main) {
            var result = transferUnionRepository.getTransferRecordDetail(t_id)
            // Any api_code other than "200" is ignored silently, leaving the screen unfilled with
            // no toast.
            if (TextUtils.equals(result.api_code, "200")) {
                (findViewById<View>(R.id.tv_org_name) as MediumTextView).text =
                    result.data.org_name
                (findViewById<View>(R.id.tv_to_org_name) as MediumTextView).text =
                    result.data.to_org_name
                (findViewById<View>(R.id.tv_apply) as TextView).text =
                    String.format(getString(R.string.text_union), result.data.to_org_name)
                // Only contract type "1" gets a label; any other value keeps whatever text the
                // layout defines.
                if (TextUtils.equals(result.data.contract_type, "1")) {
                    (findViewById<View>(R.id.tv_contract_type) as MediumTextView).text =
                        "公会普通主播"
                }
                if (TextUtils.equals(result.data.profit_ratio, "对公结算")) {
                    (findViewById<View>(R.id.tv_profit_ratio) as MediumTextView).text =
                        result.data.profit_ratio

                } else {
                    (findViewById<View>(R.id.tv_profit_ratio) as MediumTextView).text =
                        result.data.profit_ratio
                }
                // TextUtils.isEmpty is true for both null and "", so either case shows the "未分配"
                // placeholder.
                if (TextUtils.isEmpty(result.data.agent_open_name)) {
                    (findViewById<View>(R.id.tv_agent_open_name) as MediumTextView).text =
                        "未分配"
                } else {
                    (findViewById<View>(R.id.tv_agent_open_name) as MediumTextView).text =
                        result.data.agent_open_name
                }
                (findViewById<View>(R.id.tv_cooperation_time) as MediumTextView).text =
                    String.format(
                        getString(R.string.cooperation_year),
                        result.data.cooperation_time
                    )
                (findViewById<View>(R.id.tv_confirm_time) as TextView).text =
                    String.format(getString(R.string.text_confirm), result.data.confirm_time)
                // Only status "2" shows the agree/refuse group. Statuses "4", "5" and "6" hide it
                // and show a fixed label instead. Any other status leaves both views as the layout
                // sets them.
                if (TextUtils.equals(result.data.status, "2")) {//待确认
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.GONE
                } else if (TextUtils.equals(result.data.status, "4")) {//已同意转会，审核中
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.GONE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).text =
                        "已同意转会，审核中"
                } else if (TextUtils.equals(result.data.status, "5")) {//已拒绝转会
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.GONE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).text = "已拒绝转会"
                } else if (TextUtils.equals(result.data.status, "6")) {//转会成功
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.GONE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).text = "转会成功"
                }


            }
        }
    }

    /**
     * 转会同意，拒绝
     *
     */
    private fun loadTransferChange(t_id: String, status: String) {
        // The status argument picks the success label. "4" shows "已同意转会，审核中" and "5" shows
        // "已拒绝转会", the same texts loadTransferRecord uses.
        this.scope.launch(Dispatchers.Main) {
            var result = transferUnionRepository.getTransferChange(t_id, status)
            if (TextUtils.equals(result.api_code, "200")) {
                if (TextUtils.equals(status, "4")) {
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.GONE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).text = "已同意转会，审核中"
                    // Broadcasts a plain String event, so any subscriber for String events on the
                    // default bus receives it, for example to reload a record list.
                    EventBus.getDefault().post("refresh_transfer_record")
                } else if (TextUtils.equals(status, "5")) {
                    (findViewById<View>(R.id.group_all) as Group).visibility = View.GONE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.tv_status) as MediumTextView).text = "已拒绝转会"
                    EventBus.getDefault().post("refresh_transfer_record")
                }
            } else {
                (findViewById<View>(R.id.tv_agree) as TextView).isClickable = true
                (findViewById<View>(R.id.tv_refuse) as TextView).isClickable = true
                if (TextUtils.equals(status, "4")) {
                    ToastManager.getInstance(application).showLongToast("同意转会失败！")
                } else if (TextUtils.equals(status, "5")) {
                    ToastManager.getInstance(application).showLongToast("拒绝转会失败！")
                }
            }
        }

    }

    /**
     * A null view makes v?.id null, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }
            R.id.tv_agree -> {
                // Dispatchers.Main dispatches the launched block rather than running it in place,
                // so the two lines below disable both buttons before the result is handled.
                // Because of that, the failure branch's re-enable is the step that wins.
                loadTransferChange(t_id, "4")
                (findViewById<View>(R.id.tv_agree) as TextView).isClickable = false
                (findViewById<View>(R.id.tv_refuse) as TextView).isClickable = false
            }
            R.id.tv_refuse -> {
                loadTransferChange(t_id, "5")
                (findViewById<View>(R.id.tv_agree) as TextView).isClickable = false
                (findViewById<View>(R.id.tv_refuse) as TextView).isClickable = false
            }
        }

    }

}
