/*
 * Shows a two-button confirmation dialog. Cancel dismisses it, but the determine button only calls
 * the listener's onClick and leaves the dialog open, so closing after confirmation is up to the
 * listener's owner. onCreate sets the layout before initEvent, because the findViewById lookups
 * need the content view.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.landelia.doulan.R

class BlackRemoveDialog(context: Context, listener: ClickListener) :
    BaseDialog(context, R.style.ShadeDialog) {


    private fun dismissDialog(view: View) {
        dismiss()
    }

    interface ClickListener {
        fun onClick();
    }

    var listener: ClickListener

    init {
        this.listener = listener
    }

    private fun confirmClick(view: View) {
        listener.onClick()
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { this.dismissDialog(it) }
        findViewById<TextView>(R.id.tv_determine).setOnClickListener { this.confirmClick(it) }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_black_remove)
        initEvent()
    }
}
