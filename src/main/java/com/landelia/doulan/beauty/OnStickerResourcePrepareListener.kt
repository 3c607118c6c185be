package com.landelia.doulan.beauty

/**
 * rootPath is the local folder holding the prepared sticker files.
 */
interface OnStickerResourcePrepareListener {
    /**
     * 资源准备好的时候回调
     *
     * @param rootPath 本地资源跟路径
     */
    fun onStickerReady(rootPath: String)
}
