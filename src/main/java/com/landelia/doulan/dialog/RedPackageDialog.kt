/*
 * Shows a list of red packages fetched through a presenter and lets the user choose between
 * opening now or after a wait. It then hands the chosen package id and minutes to a
 * ProgressCallback. setupViews must run before initEvent: it builds the presenter, the backing
 * list and the adapter, then starts loading, while initEvent wires the radio and button clicks.
 * The dialog is itself the presenter's callback, and only the package-list result changes state,
 * by refilling the shared list in place.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.LinearLayoutManager

import com.landelia.doulan.R
import com.landelia.doulan.adapter.RedPackageAdapter
import com.landelia.doulan.bean.GrabRecordResponse
import com.landelia.doulan.bean.GrabUserResponse
import com.landelia.doulan.bean.ReceiveRecordResponse
import com.landelia.doulan.bean.RedPackage
import com.landelia.doulan.bean.RedPackageListResponse
import com.landelia.doulan.bean.SendRedPackageResponse
import com.landelia.doulan.bean.SendRedPackageUserResponse
import com.landelia.doulan.callback.ProgressCallback
import com.landelia.doulan.callback.RedPackageResultCallback
import com.landelia.doulan.presenter.RedPackagePresenter
import com.landelia.doulan.pojo.gift.GiftListResponse

import kotlinx.android.synthetic.main.dialog_red_package.*

class RedPackageDialog(context: Context) : BaseDialog(context, R.style.CustomDialog),
    View.OnClickListener, RedPackageResultCallback {

    //请求数据
    lateinit var presenter: RedPackagePresenter

    // Receives the record, rule and send clicks; each of those calls is skipped while this is
    // null.
    var dialogListener: ProgressCallback? = null

    lateinit var list: MutableList<RedPackage>

    lateinit var redPackageAdapter: RedPackageAdapter

    // Minutes passed with a send click. It starts as waitMinutes and then follows the radio group:
    // 0 for the now option, 60 for the wait option.
    var selectedMinutes = 0

    var nowMinutes = 0

    val waitMinutes = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_package)

        setupViews()
        initEvent()
    }

    private fun setupViews() {
        selectedMinutes = waitMinutes
        // Passes this dialog as the callback, so results come back through the on… overrides
        // below.
        presenter = RedPackagePresenter(mContext, this)

        list = mutableListOf()
        // The adapter holds this same list instance, which is why onRedPackageList mutates it
        // instead of reassigning it.
        redPackageAdapter = RedPackageAdapter(list)
        val layoutManager = LinearLayoutManager(mContext)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = redPackageAdapter
        loadData()
    }

    private fun loadData() {
        presenter.loadRedPackageGifts()
    }

    private fun initEvent() {
        rg_open_type.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_now -> {
                    selectedMinutes = nowMinutes
                }
                R.id.rb_wait_minites -> {
                    selectedMinutes = waitMinutes
                }
            }
        }
        rb_wait_minites_text.setOnClickListener(this)
        rb_now_text.setOnClickListener(this)
        dialog_empty.setOnClickListener(this)
        rule_btn.setOnClickListener(this)
        record_btn.setOnClickListener(this)
        send_red_package_btn.setOnClickListener(this)
    }

    fun setOnDialogListener(dialogListener: ProgressCallback) {
        this.dialogListener = dialogListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> dismiss()
            // Checking the radio button fires the group's change listener, so tapping the text
            // label also updates selectedMinutes.
            R.id.rb_now_text -> {
                findViewById<RadioButton>(R.id.rb_now).isChecked = true
            }
            R.id.rb_wait_minites_text -> {
                findViewById<RadioButton>(R.id.rb_wait_minites).isChecked = true
            }
            R.id.record_btn -> {
                dialogListener?.onItemStart()
            }
            R.id.rule_btn -> {
                dialogListener?.onItemEnd()
            }
            R.id.send_red_package_btn -> {
                // With nothing selected in the adapter, "0" is sent as the id. For example, no
                // selection with the wait option gives onItemAction("0", 60).
                val reId = redPackageAdapter.getSelectedItem()?.re_id ?: "0"
                dialogListener?.onItemAction(reId, selectedMinutes)
            }
        }
    }

    // Replaces the whole list and redraws every row, so an empty response data clears the shown
    // packages.
    override fun onRedPackageList(response: RedPackageListResponse) {
        list.clear()
        list.addAll(response.data)
        redPackageAdapter.notifyDataSetChanged()
    }

    override fun onSendRedPackageUser(response: SendRedPackageUserResponse) {
    }

    override fun onSendRedPackage(response: SendRedPackageResponse) {
    }

    override fun onReceiveRecord(response: ReceiveRecordResponse) {
    }

    override fun onGrabUser(response: GrabUserResponse) {
    }

    override fun onGrabRecord(response: GrabRecordResponse) {
    }

    override fun onGiftList(response: GiftListResponse) {
    }

}
