/*
 * Asks the user to confirm a cancellation: the cancel button only closes the dialog, and the
 * confirm button closes it and then calls the bound CancelConfirmListener.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

class VerifyCancelDialog(context: Context) : BaseDialog(context) {

    interface CancelConfirmListener {
        fun onConfirm() {}
    }

    /**
     * bindListener must be called before confirm is tapped, or reading this lateinit property
     * throws.
     */
    lateinit var listener: CancelConfirmListener

    fun bindListener(listener: CancelConfirmListener) {
        this.listener = listener
    }

     fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verify_cancel)

        initEvent()
    }
}
