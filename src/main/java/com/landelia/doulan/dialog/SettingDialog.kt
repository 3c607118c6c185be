/*
 * A confirm dialog with a settable title: OK runs the SimpleCallback and then dismisses, while
 * cancel and the background only dismiss.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R
import com.landelia.doulan.callback.SimpleCallback

import kotlinx.android.synthetic.main.dialog_setting.*

class SettingDialog(context: Context, okListener: SimpleCallback) :
    BaseDialog(context, R.style.ShadeDialog), View.OnClickListener {

    var okListener = okListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        initEvent()
    }

    private fun initEvent() {
        dialog_empty.setOnClickListener(this)
        // dialog_content gets the listener but has no branch in onClick, so tapping it does
        // nothing.
        dialog_content.setOnClickListener(this)
        common_dialog_cancel_btn.setOnClickListener(this)
        common_dialog_ok_btn.setOnClickListener(this)
    }

    // Writes to a view from the layout, so it works only after onCreate has set the content view.
    fun setTitle(title: String) {
        dialog_title.text = title
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
            R.id.common_dialog_cancel_btn -> {
                dismiss()
            }
            R.id.common_dialog_ok_btn -> {
                okListener.onComplete()
                dismiss()
            }
        }
    }
}
