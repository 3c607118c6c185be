/*
 * Offers two connection choices and forwards them to a PrimarySecondaryCallback. The first operate
 * button calls onPrimary and the second calls onSecondary. Neither one dismisses, so closing after
 * a choice is left to the callback's owner. The empty frame and the cancel button dismiss without
 * calling back. initEvent runs only after onCreate has set the layout.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.callback.PrimarySecondaryCallback

class ChooseConnectTypeDialog(context: Context, chooseConnectTypeListener: PrimarySecondaryCallback) :
    BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    var listener: PrimarySecondaryCallback

    init {
        this.listener = chooseConnectTypeListener
    }

    private fun initEvent() {
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
        // Each view is cast to the type given here, so the layout must declare operate 1 as a
        // RelativeLayout and operate 2 as a TextView, or the cast fails.
        findViewById<RelativeLayout>(R.id.common_dialog_operate_1_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.common_dialog_operate_2_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.common_dialog_cancel_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty, R.id.common_dialog_cancel_btn -> {
                dismiss()
            }
            R.id.common_dialog_operate_1_btn -> {
                listener.onPrimary()
            }
            R.id.common_dialog_operate_2_btn -> {
                listener.onSecondary()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_connect_mic)
        initEvent()
    }
}
