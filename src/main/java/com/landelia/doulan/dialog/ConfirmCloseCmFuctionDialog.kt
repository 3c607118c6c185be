/*
 * Asks the user to confirm closing a function and reports the answer to a ConfirmDialogCallback.
 * Cancel and OK each dismiss first and then call onCancel or onConfirm. Tapping the empty area
 * only dismisses and calls neither, so the callback may not hear of that path. The content box is
 * registered but matches no branch, so taps inside it are consumed without effect.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.callback.ConfirmDialogCallback

class ConfirmCloseCmFuctionDialog(context: Context, confirmCallBack : ConfirmDialogCallback) :
    BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    var listener : ConfirmDialogCallback
    init {
        this.listener = confirmCallBack
    }

    private fun initEvent() {
        findViewById<RelativeLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.dialog_content).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.ok_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
            R.id.cancel_btn -> {
                dismiss()
                listener.onCancel()
            }
            R.id.ok_btn -> {
                dismiss()
                listener.onConfirm()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_close_cm_function)
        initEvent()
    }
}
