/*
 * Shows a confirm/cancel dialog. Confirming opens VerifyNewIdentificationActivity, then closes the
 * dialog; cancelling just closes it.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.dialog.BaseDialog

class AnchorIsVerifyDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog) {
    /**
     * Must run after setContentView, as onCreate does, so that both buttons can be found.
     */
    fun initEvent() {

        findViewById<TextView>(R.id.tv_determine).setOnClickListener() {
            mContext.startActivity(Intent(mContext, VerifyNewIdentificationActivity::class.java))
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener() {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_anchor_is_verify)
        initEvent()
    }
}
