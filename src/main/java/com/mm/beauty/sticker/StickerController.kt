/*
 * Hooks a sticker filter into a face filter group and runs sticker processing on a dedicated
 * background thread. init starts a fresh mask thread and attaches the filter at the end of the
 * group, and config applies size, mirroring and listeners once. processFile and clear post their
 * work to the mask thread's handler, so they do nothing before init or after release. release
 * detaches the filter, queues the processor's release on the mask thread (or runs it inline when
 * there is no thread), then stops the thread. The filter and the processor that wraps it are
 * created lazily and kept for the controller's whole lifetime.
 */
package com.mm.beauty.sticker

import android.os.Handler
import android.os.HandlerThread
import app.filter.FaceFilterGroup
import beauty.marker.Marker
import com.galravan.beauty.module.gesture.GestureDetectListener
import com.galravan.beauty.module.sticker.FaceModel
import com.galravan.beauty.module.sticker.StickerCallback
import com.galravan.beauty.module.sticker.StickerModule
import sdk.core.common.context.AppContextHolder
import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup
import com.dorviria.mcamera.mask.Sticker
import com.dorviria.mcamera.mask.StickerAdjustExtFilter
import com.mm.beauty.sticker2.StickerAdjustWrapper
import com.mm.beauty.sticker2.StickerProcessor
import java.io.File

internal class StickerController : StickerModule, StickerRenderer{
    private var maskThread: HandlerThread? = null
    private var handler: Handler? = null
    private var configured = false
    /**
     * Built on first access with the application context; the same instance survives release and a
     * later init.
     */
    private val filterLazy: Lazy<StickerAdjustExtFilter> = lazy {
        StickerAdjustExtFilter(AppContextHolder.getContext())
    }
    /**
     * Wrapping the filter means that first touching the processor also creates the filter.
     */
    private val processorLazy: Lazy<StickerProcessor> = lazy { StickerAdjustWrapper(filter) }
    fun getStickerFilter(): StickerAdjustExtFilter {
        return filterLazy.value
    }
    override fun init(filterGroup: Marker) {
        // Stops any earlier thread first, so calling init again leaves only one mask thread
        // running.
        releaseThread()
        maskThread = HandlerThread("MaskThread")
        maskThread!!.start()
        handler = Handler(maskThread!!.looper)
        // The cast requires a FaceFilterGroup; any other Marker throws ClassCastException.
        val filter = filter
        (filterGroup as FaceFilterGroup).attachEndFilter(filter)
    }
    override fun config(width:Int, height:Int, mirror: Boolean) {
        // The flag is never reset, so only the first call's width, height and mirror take effect,
        // even across release and init.
        if (configured)
            return
        filter.setIsUseStickerOptimization(true)
        filter.setScaleWidth(width)
        filter.setScaleHeight(height)
        filter.setDefaultCameraDirection(mirror)
        filter.setFinishListener(EmptyFinishListener)
        filter.setGestureDetectedListener(GestureListener())
        configured = true
    }
    override fun release(filterGroup:Marker) {
        val filter = filter
        ((filterGroup as FaceDetectSingleLineGroup)).removeFilterFromLine(filter)
        // Accessing the processor here creates it if it was never used. The release is queued
        // behind pending tasks on the mask thread when that thread is running.
        val releaseProcessor = Runnable { processorLazy.value.release() }
        // post returns false once the looper is quitting, and a null handler gives null, which is
        // not true; in both cases the release runs on the caller's thread.
        if (handler?.post(releaseProcessor) != true) releaseProcessor.run()
        releaseThread()
    }
    private fun releaseThread() {
        handler = null
        // quitSafely lets messages already queued, including the processor release posted just
        // before, run before the looper stops.
        maskThread?.quitSafely()
        maskThread = null
    }
    @Volatile
    private var running = false
    override fun processFile(file: File, callback: StickerCallback) {
        // The controller passes itself as the StickerRenderer the processor works with.
        handler?.post {
            processor.process(file, callback, this@StickerController)
        }
    }
    /**
     * Gesture events from the filter are dropped while this is null.
     */
    var gestureListener: GestureDetectListener? = null
    override fun clear() {
        handler?.post {
            processor.clear()
        }
    }
    /**
     * Ignores render-finished events.
     */
    private object EmptyFinishListener : StickerAdjustExtFilter.StickerMaskFinishListener {
        override fun stickerRenderFinished(to: Int, sticker: Sticker?) {
        }
    }
    private inner class GestureListener : StickerAdjustExtFilter.GestureDetectedListener {
        override fun onPreGestureAdded(gesture: String?) {
        }
        override fun gestureDetected(gesture: String, faceModel: FaceModel) {
            gestureListener?.onDetectGesture(gesture, faceModel)
        }
        override fun gestureMiss() {
            gestureListener?.onGestureMiss()
        }
    }
    /**
     * A getter rather than a stored field; each access returns the single lazily built filter.
     */
    private val filter: StickerAdjustExtFilter
        get() = filterLazy.value
    private val processor: StickerProcessor
        get() = processorLazy.value
}
