/*
 * Runs per-frame vision processing once a model is loaded. onResult accepts a model path and a
 * config path. processFrame then starts an asynchronous load and returns null until that load
 * succeeds. After loading, each frame's size, format, rotation, mirroring and options go into a
 * reused MMFrameInfo/MMParamsInfo pair, which is passed with a new i_2 to
 * VideoProcessor.ProcessFrame. The path fields and flags are volatile because the loader thread
 * and frame callers share them.
 */
package com.mm.beauty.cv

import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.cv.MMParamsInfo
import com.core.glcore.cv.i_2
import com.core.glcore.util.FacerigHelper
import com.galravan.beauty.engine.SkinModule
import com.galravan.beauty.data.ImageBuffer
import com.galravan.beauty.model.datamode.CommonDataMode
import com.mm.beauty.chain.BeautyVersionLevelDelegate
import com.momocv.beauty.BeautyProcessor
import com.momocv.videoprocessor.VideoProcessor
import app.callback.StringArrayCallback
import app.codec.ModelChecker
import sdk.core.common.context.AppContextHolder
import sdk.core.common.thread.ThreadUtils
import java.io.File
import java.nio.ByteBuffer

class CvProcessor : StringArrayCallback {
    
    /**
     * Set only by onResult, and only after both files are found on disk; the loader thread reads
     * them before and after LoadModel.
     */
    @Volatile
    private var modelFile: String? = null
    
    @Volatile
    private var configFile: String? = null
    
    /**
     * True only when the last load succeeded and the paths did not change while it ran; onResult
     * clears it to force a reload.
     */
    @Volatile
    private var modelLoaded = false
    
    /**
     * Stops a second load from starting while one is still running on the worker thread.
     */
    @Volatile
    private var loadingStarted = false
    
    var listener: SkinModule.CvModelListener? = null
    
    private val mVideoProcessor: VideoProcessor by lazy { VideoProcessor() }
    private val beautyProcessor: BeautyProcessor by lazy { BeautyProcessor() }
    
    private val mMMParamsInfo: MMParamsInfo by lazy { MMParamsInfo(1) }
    private val mMMFrameInfo: MMFrameInfo by lazy { MMFrameInfo() }
    
    /**
     * Kept apart from mMMParamsInfo/mMMFrameInfo, so the face-rig pass does not change the
     * settings used by ProcessFrame on the next frame.
     */
    private val mParamsInfo: MMParamsInfo by lazy { MMParamsInfo(1) }
    private val mMMFrame: MMFrameInfo by lazy { MMFrameInfo() }

    /**
     * Ignores null, fewer than two entries, or either path missing on disk; entries past the
     * second are unused. Accepted paths clear modelLoaded, so the next processFrame call loads
     * them.
     */
    override fun onResult(result: Array<String>?) {
        val arr = result ?: return
        if (arr.size < 2) return
        
        val modelFile_ = arr[0]
        val configFile_ = arr[1]
        
        if (!File(modelFile_).exists() || !File(configFile_).exists()) {
            return
        }
        
        modelFile = modelFile_
        configFile = configFile_
        modelLoaded = false
    }

    fun processFrame(
        frame: ImageBuffer,
        rotateDegree: Int,
        isMirror: Boolean,
        activeSmooth: Boolean,
        isSkinBeautyEnabled: Boolean,
        lowTrackLevel: Boolean
    ): i_2? {
        // Only one load runs at a time; a failed load or a new model path from onResult
        // starts another load on a later frame.
        if (!loadingStarted && !modelLoaded && modelFile != null && configFile != null) {
            loadingStarted = true
            ThreadUtils.execute(2, Runnable {
                val cfg = configFile
                val mdl = modelFile
                val ok = mVideoProcessor.LoadModel(cfg, mdl)
                // If onResult swaps the paths during LoadModel, this stays false and a later frame
                // loads the new pair, while the listener still gets this load's ok.
                modelLoaded = ok && cfg == configFile && mdl == modelFile
                listener?.onCvModelLoadSatus(ok)
                // Cleared last, so a new load can only start after modelLoaded already reflects
                // this one.
                loadingStarted = false
            })
        }
        
        if (!modelLoaded) {
            return null
        }
        
        val cvInfo = i_2()
        
        var rotate = rotateDegree
        val frameSource = frame.source
        if (frameSource is CommonDataMode) {
            val frontCamera = frameSource.isFrontCamera()
            frameSource.setFlip(false)
            // Back camera on a CommonDataMode source mirrors the angle, for example 90 becomes
            // 270, while 0 stays 0.
            if (!frontCamera && rotate != 0) {
                rotate = 360 - rotate
            }
        } else {
            // without a rotation the data mode's own orientation is used
            rotate = if (rotate == 0) frameSource.getCameraDegree() else 270 - rotate
        }
        
        val orientation = frameSource.getCameraDegree()
        cvInfo.M(frame.width)
        cvInfo.G(frame.height)
        cvInfo.c = orientation
        cvInfo.z(rotate)
        cvInfo.E(frame.data)
        cvInfo.a = frameSource.isFrontCamera()
        
        mMMFrameInfo.i(frame.format)
        mMMFrameInfo.n(frame.width)
        mMMFrameInfo.k(frame.height)
        mMMFrameInfo.h(ByteBuffer.wrap(frame.data).array())
        mMMFrameInfo.g(frame.data.size)
        // row stride depends on the bytes per pixel of the format
        mMMFrameInfo.m(
            when (frame.format) {
                // Example: format 4 at width 720 gives 2880, format 24 gives 2160, and 17, 18 or
                // an unknown format gives 720.
                4, 5 -> frame.width * 4
                17, 18 -> frame.width
                24, 25 -> frame.width * 3
                else -> frame.width
            }
        )
        
        mMMParamsInfo.Q(rotate)
        mMMParamsInfo.L(1)
        mMMParamsInfo.P(orientation)
        mMMParamsInfo.A(frameSource.isFrontCamera())
        mMMParamsInfo.j(isSkinBeautyEnabled)
        mMMParamsInfo.l(false)
        mMMParamsInfo.W(false)
        mMMParamsInfo.e0(9)
        mMMParamsInfo.b0(0f)
        mMMParamsInfo.c0(0f)
        mMMParamsInfo.v(2)
        mMMParamsInfo.a0(false)
        mMMParamsInfo.G(true)
        mMMParamsInfo.t(isMirror)
        mMMParamsInfo.u(isMirror)
        cvInfo.z = isMirror
        mMMParamsInfo.B(45.0)
        mMMParamsInfo.f0(2000.0)
        mMMParamsInfo.g0(0.01)
        mMMParamsInfo.s(activeSmooth)
        mMMParamsInfo.x(false)
        
        if (ModelChecker.check(AppContextHolder.getContext())) {
            mMMParamsInfo.I(true)
            mMMParamsInfo.C(if (lowTrackLevel) 0 else 2)
            mMMParamsInfo.d().frame_interval_ = 15
        } else {
            mMMParamsInfo.d().frame_interval_ = 8
        }
        
        mVideoProcessor.ProcessFrame(mMMFrameInfo.b(), mMMParamsInfo.h(), cvInfo.t())
        cvInfo.b(9)
        
        val faceRigProcessor = BeautyVersionLevelDelegate.instance
        // This pass always uses format 17 and width for m, whatever frame.format is, and stores
        // FacerigHelper's result on the same i_2.
        if (faceRigProcessor.isLoaded() && FacerigHelper.isUseFacerig()) {
            mParamsInfo.Q(rotate)
            mParamsInfo.P(orientation)
            mParamsInfo.A(frameSource.isFrontCamera())
            mMMFrame.i(17)
            mMMFrame.n(frame.width)
            mMMFrame.k(frame.height)
            mMMFrame.h(frame.data)
            mMMFrame.g(frame.data.size)
            mMMFrame.m(frame.width)
            cvInfo.I(FacerigHelper.process(mMMFrame, mParamsInfo))
        }
        
        return cvInfo
    }
}
