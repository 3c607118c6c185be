/*
 * Shows the failed red-packet grab dialog and forwards its close and look-others taps to an
 * optional RedPackageCallback.CloseListener as onClose and onOpen. Without a listener, taps do
 * nothing.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.callback.RedPackageCallback

import kotlinx.android.synthetic.main.dialog_grab_faild.*

class GrabFaildDialog(context: Context) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    var listener: RedPackageCallback.CloseListener? = null

    private fun initEvent() {
        close_btn.setOnClickListener(this)
        look_others.setOnClickListener(this)
    }

    fun setLookOtherListener(lookOtherListener: RedPackageCallback.CloseListener) {
        listener = lookOtherListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_grab_faild)
        initEvent()
    }

    // Neither branch dismisses the dialog, so closing it is left to the listener.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn -> {
                listener?.onClose()
            }
            R.id.look_others -> {
                listener?.onOpen()
            }
        }
    }
}
