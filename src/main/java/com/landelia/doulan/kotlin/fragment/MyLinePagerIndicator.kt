/*
 * Before each draw, sets the line paint's shader to a left-to-right gradient across the full view
 * width, using the first two of the indicator's colors. LinePagerIndicator then draws its line
 * with that paint. With fewer than two colors the paint keeps whatever the base class set.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab indicator line drawn as a horizontal gradient from the first to the second of its colors.
 */
class MyLinePagerIndicator(context: Context?) : LinePagerIndicator(context) {
    override fun onDraw(canvas: Canvas) {
        val c = colors
        if (c != null && c.size >= 2) {
            // CLAMP repeats the end colors beyond the gradient, and the gradient spans the whole
            // view rather than just the line.
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, c[0], c[1], Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
