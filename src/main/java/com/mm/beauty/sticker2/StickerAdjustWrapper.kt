/*
 * Forwards process, release and reset to one inner StickerProcessor built on first use from the
 * same filter. It is AdjustStickerProcessor when isAuthorized() returns true and VectorMath
 * otherwise. The choice then stays fixed for this wrapper.
 */
package com.mm.beauty.sticker2

import com.galravan.beauty.engine.frame.ImageFrame
import com.dorviria.mcamera.mask.StickerAdjustExtFilter
import com.mm.beauty.sticker.StickerRenderer
import java.io.File

class StickerAdjustWrapper(private val filter: StickerAdjustExtFilter) : StickerProcessor() {
    
    val auth: StickerProcessor by lazy {
        if (isAuthorized()) {
            AdjustStickerProcessor(filter)
        } else {
            VectorMath(filter)
        }
    }

    override fun process(file: File, imageFrame: ImageFrame, renderer: StickerRenderer) {
        auth.process(file, imageFrame, renderer)
    }

    override fun release() {
        auth.release()
    }

    override fun reset() {
        auth.reset()
    }
}
