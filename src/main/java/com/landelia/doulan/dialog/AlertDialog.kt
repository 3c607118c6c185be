/*
 * Shows a confirm/cancel dialog from the dialog_alert layout. onCreate sets the layout and then
 * binds the clicks, which all go through onClick: confirm dismisses first and then calls the
 * OkListener, while cancel and taps on the empty area only dismiss.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R

import kotlinx.android.synthetic.main.dialog_alert.*

class AlertDialog(context: Context, var okListener: OkListener) : BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    private fun initEvent() {
        dialog_empty.setOnClickListener(this)
        dialog_content.setOnClickListener(this)
        ok_btn.setOnClickListener(this)
        no_btn.setOnClickListener(this)
    }

    fun setContent(content: String) {
        // Before onCreate has set the layout the lookup finds no view, so the text is skipped
        // rather than stored.
        tv_content?.let {
            tv_content.text = content
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Content taps have a listener but no action, so they never dismiss the dialog.
            R.id.dialog_content -> {

            }
            R.id.dialog_empty -> {
                dismiss()
            }
            R.id.ok_btn -> {
                dismiss()
                okListener.onConfirm()
            }
            R.id.no_btn -> {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alert)
        initEvent()
    }

    open class OkListener{
        open fun onConfirm(){

        }
    }
}
