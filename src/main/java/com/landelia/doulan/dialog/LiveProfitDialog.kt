/*
 * Shows the fixed live-income explanation layout in the ShadeDialog style; it takes no data and
 * needs no caller callback.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.landelia.doulan.R

/**
 * 直播收益说明
 */
class LiveProfitDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_profit)
        // The confirm button only closes the dialog.
        findViewById<TextView>(R.id.tv_determine).setOnClickListener { dismiss() }
    }
}
