package com.mm.beauty.chain

import app.module.BaseBeautyModule
import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.engine.RenderModule
import com.galravan.beauty.data.ImageBuffer
import com.galravan.beauty.model.datamode.CameraDataMode
import com.galravan.beauty.module.beauty.BeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.talvetra.doki.effects.MakeupController
import com.talvetra.doki.media.FaceParamManager
import com.mm.beauty.facebeauty.FaceBeautyManager
import com.mm.beauty.facebeauty.FaceBeautyModule
import com.mm.beauty.makeup.MakeupBeautyModule
import com.mm.beauty.sticker.StickerController
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks which kinds of modules are in the chain and coordinates the
 * per-frame work between the detected face data and the registered modules.
 */
class ModuleHub(val modules: CopyOnWriteArrayList<RenderModule>) {

    val config: MakeupController by lazy { MakeupController() }

    val filterConfigHelper: FaceParamManager by lazy { FaceParamManager() }

    /** Set once sticker modules got the frame size; cleared when a sticker module is added. */
    @Volatile
    var sizeInitialized = false

    /** Dirty flag set by add/remove so the next frame re-scans module types. */
    @Volatile
    var needsRefresh = false

    var hasBeautyModules = false

    var frontCamera = true

    /**
     * Passes the face info of the current frame to the makeup and beauty modules.
     *
     * No-op when `info` is null.
     */
    fun dispatchFrame(info: MMCVInfo?) {
        if (info == null) return
        // Face parameters are computed at most once per frame, on the first makeup or supported
        // beauty module, and then shared by every later module in the same pass.
        var faceChanged = false
        for (m in modules) {
            when (m) {
                is IMakeupBeautyModule -> {
                    if (!faceChanged) {
                        filterConfigHelper.update(info, FaceBeautyManager.getFaceWrapConfig2(), config)
                        faceChanged = true
                    }
                    (m as MakeupBeautyModule).updateFrame(filterConfigHelper.faceParameters)
                }

                is BeautyModule -> {
                    // An unsupported beauty module does not trigger the update, but it still
                    // receives whatever faceParameters currently holds.
                    if ((m as FaceBeautyModule).isSupported && !faceChanged) {
                        filterConfigHelper.update(info, FaceBeautyManager.getFaceWrapConfig2(), config)
                        faceChanged = true
                    }
                    (m as BaseBeautyModule).updateFrame(filterConfigHelper.faceParameters)
                }
                // Other module types are ignored here.
            }
        }
    }

    /**
     * Configures the sticker filters with the frame size while `sizeInitialized` is not set,
     * and calls `switchCamera` on every camera change.
     */
    fun handleCameraFrame(buffer: ImageBuffer) {
        // Sizing runs once after each sticker add, not on every frame; modules with configured set
        // are skipped, so only newly added stickers get configured.
        if (!sizeInitialized) {
            var front = true
            for (m in modules) {
                if (m is StickerController) {
                    // Without camera source info, front defaults to true.
                    if (buffer.source is CameraDataMode) {
                        front = (buffer.source as CameraDataMode).isFrontCamera()
                    }
                    // The sticker scale uses the buffer frame size as width and height.
                    val w = buffer.getWidth()
                    val h = buffer.getHeight()
                    if (!m.configured) {
                        m.stickerFilter.setIsUseStickerOptimization(true)
                        m.stickerFilter.setScaleWidth(w)
                        m.stickerFilter.setScaleHeight(h)
                        m.stickerFilter.setDefaultCameraDirection(front)
                        m.stickerFilter.setFinishListener(StickerController.EmptyFinishListener)
                        m.stickerFilter.setGestureDetectedListener(StickerController.GestureListener(m))
                        m.configured = true
                    }
                }
            }
            // This is set even when no sticker module exists, so sizing happens again only after
            // addModule clears it.
            sizeInitialized = true
        }

        if (buffer.source is CameraDataMode) {
            // switchCamera fires only on a change against the last seen direction, which starts as
            // front; an initial back-camera frame therefore triggers one switch.
            if ((buffer.source as CameraDataMode).isFrontCamera() != frontCamera) {
                frontCamera = (buffer.source as CameraDataMode).isFrontCamera()
                for (m in modules) {
                    if (m is StickerController) {
                        m.stickerFilter.switchCamera(frontCamera)
                    }
                }
            }
        }
    }

    /** Marks the hub as dirty after a module add/remove so the next frame re-scans types. */
    fun markDirty(module: RenderModule) {
        // Makeup modules do not set the dirty flag, so adding only a makeup module does not
        // re-scan types and hasBeautyModules can remain stale.
        if (module is StickerController || module is BeautyModule) {
            this.needsRefresh = true
        }
    }

    /**
     * True if a non-empty makeup is currently applied.
     * Checks `MakeupBeautyModule.makeupFilter2` — if it has programs, makeup is active.
     */
    fun hasActiveFilter(modules: CopyOnWriteArrayList<RenderModule>): Boolean {
        for (m in modules) {
            if (m is MakeupBeautyModule) {
                val filter = m.makeupFilter2
                // A present filter with no programs counts as no active makeup.
                if (filter != null && filter.programs.size > 0) return true
            }
        }
        return false
    }
}
