/*
 * Delays a stream through a FIFO of framebuffers: each frame is drawn into a buffer at the tail,
 * and the buffer at the head is sent to the targets. Once the queue is full, buffers are recycled
 * instead of created.
 */
package project.android.imageprocessing.filter.delay

import android.opengl.GLES20
import android.util.Log
import project.android.imageprocessing.Framebuffer
import project.android.imageprocessing.filter.Filter
import java.util.ArrayDeque
import java.util.Queue

class DelayFilter:Filter()
{
    /**
     * Created in initFBO and kept across later initFBO calls. While it is null, drawFrame does
     * nothing.
     */
    private var frameQueue:Queue<Framebuffer?>? = null
    private var queueSize = 10
    /**
     * Either clears fbo to the background colour and draws the current input into it with drawSub,
     * or hands fbo's first texture to each non-null target, or does both. A zero width or height
     * skips everything.
     */
    private fun renderStage(fbo:Framebuffer, drawToFbo:Boolean, outputTargets:Boolean)
    {
        if(width == 0 || height == 0) return

        if(drawToFbo)
        {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, (fbo.frameBuffers)[0])
            GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            drawSub()

            // Rebinding 0 restores the default framebuffer so that later drawing does not land in
            // this fbo.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
        if(outputTargets)
        {
            synchronized(listLock)
            {
                for(first in targets)
                {
                    first?.newTextureReady((fbo.frameTextures)[0], this, true)
                }
            }
        }
    }

    private fun setQueueSize(size: Int)
    {
        frameQueue?.clear()
        queueSize = size
    }

    fun createFramebuffer():Framebuffer?
    {
        val fbo = Framebuffer(width, height)
        fbo.setup(width, height)

        // The status is read from whichever framebuffer setup left bound. An incomplete one yields
        // null, and that frame is not queued.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if(status == GLES20.GL_FRAMEBUFFER_COMPLETE)
        {
            return fbo
        }
        return null
    }

    override fun destroy()
    {
        super.destroy()
        // Releases every queued buffer.
        frameQueue?.forEach {it?.destroy()}
        frameQueue?.clear()
    }

    // Fills the queue until it holds queueSize frames, then recycles the oldest
    // framebuffer for the newest frame; the oldest queued frame is sent on.
    override fun drawFrame()
    {
        frameQueue?.run {
            if (size < queueSize) {
                var fbo = createFramebuffer()
                if (fbo == null) {
                    Log.v("DelayFilter", "createfbo failed")
                } else {
                    renderStage(fbo, true, false)
                    add(fbo)
                }

                // While the queue is filling, the head is the very first buffer, so with queueSize
                // 10 the first ten outputs all show frame 1.
                fbo = peek()
                if (fbo != null) {
                    renderStage(fbo, false, true)
                }
            } else if (size==queueSize){
                val fbo = poll()
                renderStage(fbo as Framebuffer, true, false)
                add(fbo)
                // After the recycled buffer is re-added, the head holds the frame drawn
                // queueSize-1 calls earlier. With 10, call 11 outputs frame 2.
                renderStage(peek() as Framebuffer, false, true)
            }
        }
    }

    override fun initFBO()
    {
        super.initFBO()
        if(frameQueue == null)
        {
            frameQueue = ArrayDeque()
        }
    }
}
