/*
 * Shows a tip with cancel and confirm buttons; cancel only closes it, while confirm calls the
 * listener given to the constructor and then closes the dialog.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

class VerifyTipDialog(context: Context, listener: TipConfirmListener) : BaseDialog(context, R.style.ShadeDialog) {

    interface TipConfirmListener {
        fun onClick()
    }

    var listener = listener

     fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            // The listener runs while the dialog is still showing, and dismiss follows it.
            listener.onClick()
            dismiss()
        }
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verify_tip)

        initEvent()
    }
}
