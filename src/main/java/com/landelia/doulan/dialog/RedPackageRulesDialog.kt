/*
 * Displays a static rules layout whose background area and left button both just dismiss it.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.landelia.doulan.R

import kotlinx.android.synthetic.main.dialog_red_package_rules.*

class RedPackageRulesDialog(context: Context) : BaseDialog(context, R.style.CustomDialog),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_package_rules)
        initEvent()
    }

    private fun initEvent() {
        dialog_empty.setOnClickListener(this)
        left_btn.setOnClickListener(this)
    }

    // No other view is registered here, so any other click, or a null view, falls through the when
    // and does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> dismiss()
            R.id.left_btn -> dismiss()
        }
    }
}
