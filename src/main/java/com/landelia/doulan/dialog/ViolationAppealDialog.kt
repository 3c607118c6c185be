/*
 * Asks the user to confirm a violation appeal: cancel closes the dialog, while confirm calls the
 * AppealListener passed to the constructor and does not close the dialog.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

class ViolationAppealDialog(context: Context,listener: ViolationAppealDialog.AppealListener) :
    BaseDialog(context, R.style.ShadeDialog) {
        var listener = listener
    interface AppealListener{
        open fun onDetermine()
    }

    fun prepareData() {

    }

     fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_determine).setOnClickListener {
            listener.onDetermine()
        }
    }
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_violation_appeal)
        prepareData()
        initEvent()
    }
}
