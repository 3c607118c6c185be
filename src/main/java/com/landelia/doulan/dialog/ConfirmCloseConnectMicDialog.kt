/*
 * Confirms closing the connected microphone through one SimpleCallback. The empty area and the
 * cancel button both just dismiss. Only the OK button calls onComplete, after dismissing, so the
 * callback fires solely on confirmation. The content box is registered too but matches no branch,
 * which keeps taps inside it from counting as outside taps.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.callback.SimpleCallback

class ConfirmCloseConnectMicDialog(context: Context, okListener: SimpleCallback) :
    BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    var okListener: SimpleCallback

    init {
        this.okListener = okListener
    }

    private fun initEvent() {
        findViewById<RelativeLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.dialog_content).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.ok_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty, R.id.cancel_btn -> {
                dismiss()
            }
            R.id.ok_btn -> {
                // Dismiss runs before onComplete, so the callback acts with the dialog already
                // closing.
                dismiss()
                okListener.onComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_close_connect_mic)
        initEvent()
    }
}
