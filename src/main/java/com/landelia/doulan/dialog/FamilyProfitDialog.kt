/*
 * Shows the family profit layout in the ShadeDialog style; initEvent runs after setContentView
 * because the determine button exists only once the layout is set, and tapping it dismisses the
 * dialog.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landelia.doulan.R

/**
 * 家族
 */
class FamilyProfitDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_family_profit)
        initEvent()
    }

    fun initEvent() {
        findViewById<TextView>(R.id.tv_determine)!!.setOnClickListener {
            dismiss()
        }

    }
}
