/*
 * Pushes an external texture to this filter's targets: renderTexture records the texture id and
 * frame size, forwards non-null detection info to targets that accept it, then hands the texture
 * on with one shared timestamp. Both loops over targets run while holding listLock; FloatDataCache
 * flags are reset after each frame, and the whole cache on destroy.
 */
package app.render

import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.data.ImageBuffer
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache
import project.android.imageprocessing.filter.b
import project.android.imageprocessing.k.d_2

class FrameRenderer : b(), CvInfoReceiver {

    fun renderTexture(textureIn: Int, frameBuffer: ImageBuffer, cvInfo: MMCVInfo?) {
        texture_in = textureIn
        setWidth(frameBuffer.width)
        setHeight(frameBuffer.height)
        // Null info is not forwarded, so targets keep whatever they stored before.
        if (cvInfo != null) {
            setMMCVInfo(cvInfo)
        }
        drawFrame()
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        synchronized(listLock) {
            val itr = targets.iterator()
            while (itr.hasNext()) {
                val filter = itr.next()
                if (filter is CvInfoReceiver) {
                    filter.setMMCVInfo(cvInfo)
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        FloatDataCache.reset()
    }

    override fun drawFrame() {
        synchronized(listLock) {
            val timeStamp = System.currentTimeMillis()
            val itr = targets.iterator()
            while (itr.hasNext()) {
                val nextTarget = itr.next()
                // GL never uses 0 as a texture name, so a renderer with no input sends nothing.
                if (nextTarget != null && texture_in != 0) {
                    if (nextTarget is d_2) {
                        nextTarget.setTimeStamp(timeStamp)
                    }
                    nextTarget.newTextureReady(texture_in, this, true)
                }
            }
        }
        FloatDataCache.resetFlags()
    }
}
