/*
 * Confirms removing a user's operator role. The fixed message in content is shown in tv_content,
 * and the determine button calls onConfirm before dismissing. Tapping the surrounding parentRL or
 * cancel only dismisses. The rounded background has a no-op listener, so taps on it are consumed
 * instead of reaching parentRL and closing the dialog. initEvent and bindContent both need
 * onCreate to have set the layout first.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.makeramen.roundedimageview.RoundedImageView

class DelOperateDialog(context: Context, listener: ConfirmListener) :
    BaseDialog(context, R.style.CustomDialog) {

    interface ConfirmListener {
        fun onConfirm()
    }

    var listener: ConfirmListener
    /**
     * bindContent reads this once in onCreate, so a new value set after the dialog is created is
     * not shown.
     */
    var content: String
    private fun dismissOnParentClick(view: View) {
        dismiss()
    }

    private fun dismissOnCancel(view: View) {
        dismiss()
    }
    private fun confirmDelete(view: View) {
        listener.onConfirm()
        dismiss()
    }

    private fun noOpClick(view: View) {
        //NOOP
    }

    init {
        content = "确定解除该用户的运营身份?"
        this.listener = listener
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_determine).setOnClickListener { this.confirmDelete(it) }
        findViewById<RoundedImageView>(R.id.rv_bg).setOnClickListener { this.noOpClick(it) }
        findViewById<RelativeLayout>(R.id.parentRL).setOnClickListener { this.dismissOnParentClick(it) }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { this.dismissOnCancel(it) }
    }

    fun bindContent() {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_del_operate)
        initEvent()
        bindContent()
    }
}
