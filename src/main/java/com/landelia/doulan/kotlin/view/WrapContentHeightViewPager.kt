/*
 * A ViewPager whose height follows the child at the current item, with swiping that can be
 * switched off. onMeasure measures that child with no height limit and passes its height on as an
 * exact spec. setScrollble(false) makes onTouchEvent consume every touch. putChildView records
 * pages by index, and updatePageHeight applies hheight once a page at that index exists.
 */
package com.landelia.doulan.kotlin.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import java.util.LinkedHashMap

class WrapContentHeightViewPager : ViewPager {

    private val childViews = LinkedHashMap<Int, View>()
    var hheight: Int = 0

    private var scrollable = true
    var current = 0

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun release() {
    }


    fun isScrollable(): Boolean {
        return scrollable
    }

    fun setScrollble(scrollble: Boolean) {
        scrollable = scrollble
    }

    fun updatePageHeight(index: Int) {
        current = index
        // Applies only when fewer pages are recorded than needed, e.g. with indices 0 to 2
        // recorded (size 3), index 2 passes and index 3 does not.
        if (childViews.size > index) {
            // The cast throws unless the parent uses LinearLayout params.
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.height = hheight
            setLayoutParams(layoutParams)
        }

    }

    fun putChildView(itemView: View, index: Int) {
        childViews.put(index, itemView)

    }


    //    以当前页子view的高度作为ViewPager的高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val child = getChildAt(currentItem)
        if (child != null) {
            // UNSPECIFIED lets the child report its full natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!scrollable) {
            true//不可滑动时直接消费掉事件
        } else {
            super.onTouchEvent(ev)
        }

    }
}
