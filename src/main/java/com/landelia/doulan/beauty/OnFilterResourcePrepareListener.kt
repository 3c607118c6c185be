/*
 * A single no-argument callback, and unlike the sticker listener it passes no resource path.
 */
package com.landelia.doulan.beauty

interface OnFilterResourcePrepareListener {
    /**
     * 资源准备好的时候回调
     */
    fun onFilterReady()
}
