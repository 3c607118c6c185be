/*
 * Confirms leaving the wish editor and reports only the OK choice, through
 * SimpleCallback.onComplete after dismissing. The empty area and the cancel button close the
 * dialog without a callback. All four views are looked up as RelativeLayout, so the layout must
 * declare them with that type. onCreate must set the layout before initEvent looks them up.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.landelia.doulan.R
import com.landelia.doulan.callback.SimpleCallback

class ConfirmQuitEditWishDialog(context: Context, okListener: SimpleCallback) :
    BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    var okListener: SimpleCallback

    init {
        this.okListener = okListener
    }

    private fun initEvent() {
        findViewById<RelativeLayout>(R.id.dialog_empty).setOnClickListener(this)
        // Registered with no matching branch, so taps inside the content are swallowed rather than
        // closing the dialog.
        findViewById<RelativeLayout>(R.id.dialog_content).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.common_dialog_ok_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.common_dialog_cancel_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty, R.id.common_dialog_cancel_btn -> {
                dismiss()
            }
            R.id.common_dialog_ok_btn -> {
                dismiss()
                okListener.onComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_quit_edit_wish)
        initEvent()
    }
}
