/*
 * A RecyclerView that, when an adapter is set and a GridLayoutManager lays it out, gives each
 * child grid-style layout-animation parameters (row, column and the row and column counts), so a
 * GridLayoutAnimationController can stagger children by row and column. With any other layout
 * manager, or no adapter, it falls back to the RecyclerView default.
 */
package com.landelia.doulan.kotlin.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    fun reset() {
    }

    //    网格布局时按行列计算每个子view的布局动画参数
    override fun attachLayoutAnimationParameters(child: View, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val adapter = adapter
        val layoutManager = layoutManager

        if (adapter != null && layoutManager is GridLayoutManager) {
            val animationParams = params.layoutAnimationParameters
            var glap: GridLayoutAnimationController.AnimationParameters? = null
            if (animationParams is GridLayoutAnimationController.AnimationParameters) {
                glap = animationParams
            }
            if (glap == null) {
                glap = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = glap
            }
            // glap is non-null here, either reused from the params or newly created and stored
            // back into them.
            glap!!.count = count
            glap.index = index

            val columns = layoutManager.spanCount
            glap.columnsCount = columns
            // Integer division rounds down, e.g. 10 children over 3 columns gives 3 rows.
            glap.rowsCount = count / columns

            // Positions are counted back from the last child, so the last child always lands in
            // the bottom-right cell. For example, with count 6 and 3 columns, index 0 gives
            // inverted 5, so column 0 and row 0, while index 5 gives inverted 0, so column 2 and
            // row 1.
            val invertedIndex = count - 1 - index
            glap.column = columns - 1 - invertedIndex % columns
            glap.row = glap.rowsCount - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
