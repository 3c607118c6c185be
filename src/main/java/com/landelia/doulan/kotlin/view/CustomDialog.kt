package com.landelia.doulan.kotlin.view

import android.app.Dialog
import android.content.Context

/**
 * A dialog made from one layout, in the given theme, placed at the given gravity of the screen.
 */
class CustomDialog(context: Context, layoutId: Int, theme: Int, gravity: Int) : Dialog(context, theme) {
    init {
        setContentView(layoutId)
        window?.setGravity(gravity)
    }
}
