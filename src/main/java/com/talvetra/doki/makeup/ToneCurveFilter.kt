/*
 * Curve filter that keeps identity curves on three channels and bends the fourth curve through a
 * midpoint at x = 98, raised by intensity.
 */
package com.talvetra.doki.makeup

import android.graphics.Point

class ToneCurveFilter : CurveFilter(
    lineCurve,
    lineCurve,
    lineCurve,
    midCurve
) {

    /**
     * Rebuilds the curve only on change. Midpoint y = 98 + 47 × value, truncated: 0 gives 98 (same
     * as midCurve), 0.5 gives 121, and 1 gives 145.
     */
    var intensity: Float = 0f
        set(value) {
            if (field != value) {
                val m = 98
                val M = 255
                val start = Point(0, 0)
                val y = m + 47 * value
                val mid = Point(m, y.toInt())
                val end = Point(M, M)
                setCurves(
                    lineCurve,
                    lineCurve,
                    lineCurve,
                    arrayOf(start, mid, end)
                )
            }
            field = value
        }

    companion object {

        val lineCurve = arrayOf(
            Point(0, 0),
            Point(255, 255)
        )

        val midCurve = arrayOf(
            Point(0, 0),
            Point(98, 98),
            Point(255, 255)
        )

    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

}
