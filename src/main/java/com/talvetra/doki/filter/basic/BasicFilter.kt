/*
 * Size, readiness, draw and release calls of a filter; setSize takes the height before the width.
 */
package com.talvetra.doki.filter.basic

/**
 * A GL program drawn at a size: the input size unless setSize fixed it.
 */
interface BasicFilter {
    var width: Int

    var height: Int

    val isReadyToDraw: Boolean

    fun setSize(height: Int, width: Int)

    fun draw()

    fun destroy()
}
