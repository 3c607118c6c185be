/*
 * Shows the account passed in and offers cancel and confirm; confirm calls the optional
 * BindZFBListener, and both buttons then close the dialog. Uses the ShadeDialog theme instead of
 * the default.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

/**
 * Asks the user to confirm the Alipay account before it is bound.
 */
class BindZFBDialog(var account: String, context: Context) : BaseDialog(context, R.style.ShadeDialog) {

    private var listener: BindZFBListener? = null

    fun setListener(listener: BindZFBListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_zfb)
        // account is read only here, so changing it after the dialog is created does not update
        // the text.
        findViewById<TextView>(R.id.subtitle_text).text = account
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // With no listener set, confirm just closes the dialog.
            listener?.onConfirm()
            dismiss()
        }
    }

    interface BindZFBListener {
        fun onConfirm()
    }
}
