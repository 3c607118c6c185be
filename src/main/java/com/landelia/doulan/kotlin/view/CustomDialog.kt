/*
 * A Dialog whose layout, theme and screen gravity are fixed by its constructor. All setup happens
 * once in init, so nothing needs to be called after construction.
 */
package com.landelia.doulan.kotlin.view

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/**
 * A dialog made from one layout, in the given theme, placed at the given gravity of the screen. The
 * window spans the screen's width (the layouts fill it, sharing it out by weight), as high as the
 * layout.
 */
class CustomDialog(context: Context, layoutId: Int, theme: Int, gravity: Int) : Dialog(context, theme) {
    init {
        setContentView(layoutId)
        window?.setGravity(gravity)
        // Setting the layout overrides the theme's window width with the full width; the height
        // follows the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
