/*
 * Does no drawing of its own: each incoming texture id, with its source's width and height, is
 * stored and then passed unchanged to every non-null target, with the target list locked on
 * listLock.
 */
package com.talvetra.doki.filter.basic

import project.android.imageprocessing.filter.Filter
import project.android.imageprocessing.source.TextureFrame

/**
 * Passes each incoming texture straight on to all targets.
 */
open class TextureForwarder : Filter() {

    override fun drawSub() {
    }

    override fun newTextureReady(texture_in: Int, source: TextureFrame?, forceRefresh: Boolean) {
        this.texture_in = texture_in
        // A null source throws here, before anything is forwarded.
        setWidth(source!!.width)
        setHeight(source.height)

        onDrawFrame()
    }

    override fun onDrawFrame() {
        drawFrame()
    }

    override fun destroy() {
    }

    override fun drawFrame() {
        synchronized(listLock) {
            for (target in targets) {
                // A texture id of zero is never forwarded.
                if (target != null && texture_in != 0) {
                    target.newTextureReady(texture_in, this, true)
                }
            }
        }
    }

}
