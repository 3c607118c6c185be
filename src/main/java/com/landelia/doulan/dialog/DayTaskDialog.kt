/*
 * Shows the daily task layout with the base dialog's default style and adds no click handling of
 * its own.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle

import com.landelia.doulan.R

class DayTaskDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_day_task)
    }
}
