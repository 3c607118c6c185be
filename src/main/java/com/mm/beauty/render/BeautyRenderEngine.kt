/*
 * Turns each camera texture into a processed texture. Each frame runs face detection only when
 * sticker, beauty or makeup modules are registered, then lets ModuleHub set up stickers and push
 * face parameters, then runs BeautyFilterChain and returns its end texture. Modules are attached
 * to the chain's root group under a lock, and the hub is marked dirty so the next detection
 * re-scans module types. initialize loads the detection models, either downloaded or from paths in
 * the init config, and registers an orientation sensor for the front camera; release unregisters
 * it. The last render thread id ties rendering and destruction to one thread.
 */
package com.mm.beauty.render

import sdk.core.common.context.AppContextHolder

import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import android.util.Log
import d.g.a.log.ErrorReporter
import d.g.a.log.MMFileLogger
import app.logging.LogStateFunction
import app.model.ModelLoadListener
import app.model.ResourceChecker
import app.orientation.OrientationSensor
import app.orientation.RotationAngle
import beauty.predicate.PredicateHolder
import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.engine.RenderModule
import com.galravan.beauty.engine.SkinModule
import com.galravan.beauty.data.ImageBuffer
import com.galravan.beauty.module.beauty.BeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.sdk.CosmosBeauty
import com.talvetra.resdownloader.download.ResourceDownloader
import com.mm.beauty.chain.BeautyFilterChain
import com.mm.beauty.chain.BeautyVersionLevelDelegate
import com.mm.beauty.chain.ModuleHub
import com.mm.beauty.cv.CvProcessor
import com.mm.beauty.sticker.StickerController
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Drives the beauty module chain; expected to be used from the OpenGL render thread.
 */
class BeautyRenderEngine : SkinModule {

    /**
     * Thread id of the last render call; 0 means no frame yet or the chain was destroyed, and in
     * that case destroyModuleChain skips its thread check.
     */
    private var lastThreadId = 0L
    /**
     * Created only in initialize with a front camera; its angle becomes the detection rotation.
     */
    private var screenOrientation: RotationAngle? = null
    private var resultListener: SkinModule.ResultListener? = null
    private var detectListener: SkinModule.DetectListener? = null

    @Volatile
    private var mirrored = false

    /**
     * Count of model paths; the manual branch of initialize starts detection only when every one
     * of them has a configured path.
     */
    val modelCount: Int by lazy { BeautyVersionLevelDelegate.getModelPaths().size }

    val filterChainOperator: BeautyFilterChain by lazy { BeautyFilterChain() }

    private val detector = CvProcessor()

    private val taskRunner = ResourceChecker()

    val modules: CopyOnWriteArrayList<RenderModule> by lazy { CopyOnWriteArrayList<RenderModule>() }

    /**
     * The hub holds this same list instance, so adds and removes here are seen by its loops over
     * modules.
     */
    val moduleHub: ModuleHub by lazy { ModuleHub(modules) }

    private var frontCamera = true

    /**
     * Always set to the opposite of mirrored by setRenderEnabled; both are passed to the detector.
     */
    @Volatile
    private var rotationEnabled = true

    init {
        val errorReporter = ErrorReporter.getInstance()
        // Writes one log entry with logType 1 when error reporting is enabled.
        if (!errorReporter.isDisabled) {
            val jsonObject = JSONObject()
            jsonObject.put("logType", 1)
            errorReporter.writeLog(jsonObject)
        }
    }

    override fun render(textureId: Int, imageBuffer: ImageBuffer): Int {
        // A thread change only logs an error; rendering continues on the new thread.
        if (lastThreadId != 0L && lastThreadId != Thread.currentThread().id) {
            Log.e("beauty-render", "和上一次渲染线程 ID 不一致，请检查逻辑")
        }
        lastThreadId = Thread.currentThread().id
        try {
            // Detection comes first so modules get face parameters, then sticker and camera-switch
            // setup, then the chain runs with the detected info.
            val info = detectFace(imageBuffer)
            moduleHub.handleCameraFrame(imageBuffer)
            filterChainOperator.setHeaderTexture(textureId, imageBuffer, info)
        } catch (th: Throwable) {
            th.printStackTrace()
            ErrorReporter.getInstance().reportError(
                -1005,
                th.message
            )
            return textureId
        }
        return filterChainOperator.modulesEndFilter.outputTextureId
    }

    @Synchronized
    override fun destroyModuleChain() {
        // The thread check is skipped when nothing has rendered since creation or the last
        // destroy; otherwise a call from another thread throws.
        if (lastThreadId != 0L) {
            if (Thread.currentThread().id != lastThreadId) {
                ErrorReporter.getInstance().reportError(
                    -1004,
                    "未在渲染线程调用 destroyModuleChain"
                )
                throw IllegalThreadStateException("需要在渲染线程调用！")
            }
        }
        // Reset so the next render on any thread neither warns nor is compared.
        lastThreadId = 0L
        filterChainOperator.rootGroup.destroy()

    }

    @Synchronized
    override fun addModule(module: RenderModule) {
        // Duplicates are ignored; makeup modules attach through attachMakeup instead of attach.
        if (!modules.contains(module)) {
            if (module is IMakeupBeautyModule) {
                module.attachMakeup(filterChainOperator.rootGroup)
            } else {
                module.attach(filterChainOperator.rootGroup)
            }
            modules.add(module)
            if (module is StickerController) {
                // A new sticker module still needs the frame size on the next frame.
                moduleHub.sizeInitialized = false
                // The sticker gets whatever result listener initialize has stored at the time of
                // adding.
                module.resultListener = resultListener
            }
            // markDirty sets needsRefresh only for sticker and beauty modules.
            moduleHub.markDirty(module)
        }
    }

    @Synchronized
    override fun removeModule(module: RenderModule) {
        if (modules.contains(module)) {
            module.detach(filterChainOperator.rootGroup)
            modules.remove(module)
            moduleHub.markDirty(module)
        }
    }

    /**
     * true sets mirrored and disables rotation; false does the reverse.
     */
    override fun setRenderEnabled(mirror: Boolean) {
        if (mirror) {
            mirrored = true
            rotationEnabled = false
        } else {
            mirrored = false
            rotationEnabled = true
        }
    }

    override fun initialize(
        frontCamera: Boolean,
        loadListener: SkinModule.CvModelListener?,
        resultListener: SkinModule.ResultListener?,
        detectListener: SkinModule.DetectListener?
    ) {
        this.frontCamera = frontCamera
        this.resultListener = resultListener
        this.detectListener = detectListener
        // Auto-download: if checkResources reports the models missing, every model path is
        // downloaded, with the same checker and callback wrapped in a ModelLoadListener.
        if (CosmosBeauty.getInitConfig().isAutoDownload()) {
            val modelCallback = RenderModelCallback(this, loadListener)
            if (!taskRunner.checkResources(modelCallback)) {
                val downloader = ResourceDownloader.getInstance()
                downloader.download(
                    ModelLoadListener(
                        taskRunner,
                        modelCallback
                    ),
                    *BeautyVersionLevelDelegate.getModelPaths()
                )
            }
        } else {
            // Manual: each model path is looked up in the configured path map, and empty or
            // missing entries are skipped; the map itself must be set or `!!` throws.
            val map = HashMap<String, String>()
            for (path in BeautyVersionLevelDelegate.getModelPaths()) {
                val path2 = CosmosBeauty.getInitConfig().getModelPathMap()!![path]
                if (!TextUtils.isEmpty(path2)) {
                    map[path] = path2!!
                }
            }
            // With 3 model paths and only 2 configured, size 2 differs from 3, so false is
            // reported and detection is never set up.
            if (map.size == modelCount) {
                loadListener?.onCvModelDownloadStatus(true)
                BeautyVersionLevelDelegate.detectFaces(
                    map,
                    detector
                )
            } else {
                loadListener?.onCvModelDownloadStatus(false)
            }
        }
        // The orientation sensor is set up once, and only for the front camera.
        if (frontCamera && screenOrientation == null) {
            screenOrientation = RotationAngle()
            val orientationSensor =
                OrientationSensor.getInstance(AppContextHolder.getContext())
            // The listener is set only when both the accelerometer and the sensor manager exist.
            if (orientationSensor.accelerometer != null && orientationSensor.sensorManager != null) {
                orientationSensor.listener = screenOrientation
            }
            // The shared registered flag keeps the sensor listener from being registered twice.
            if (!orientationSensor.registered) {
                val sensor: Sensor? = orientationSensor.accelerometer
                if (sensor != null) {
                    val sensorManager: SensorManager? = orientationSensor.sensorManager
                    if (sensorManager != null) {
                        orientationSensor.registered = true
                        sensorManager.registerListener(
                            orientationSensor.sensorListener,
                            sensor,
                            2
                        )
                    }
                }
            }
        }
    }

    /**
     * Refreshes the module-type scan if needed, runs face detection when any sticker, beauty or
     * makeup module is present and hands the result to the modules. Returns null otherwise.
     */
    fun detectFace(imageBuffer: ImageBuffer): MMCVInfo? {
        val hub = moduleHub
        // The flag is cleared before scanning; without a refresh, hasBeautyModules keeps the
        // result of the last scan.
        if (hub.needsRefresh) {
            hub.needsRefresh = false
            var found = false
            for (module in hub.modules) {
                if (module is StickerController || module is BeautyModule || module is IMakeupBeautyModule) {
                    found = true
                    break
                }
            }
            hub.hasBeautyModules = found
        }
        if (hub.hasBeautyModules) {
            // Front camera with a sensor uses its angle, e.g. 90.0 becomes 90; otherwise rotation
            // is 0.
            val rotation = if (frontCamera && screenOrientation != null) {
                screenOrientation!!.angle.toInt()
            } else {
                0
            }
            var stickerDetect = false
            // Sticker-specific detection is requested if at least one sticker module has
            // detectEnabled.
            for (module in moduleHub.modules) {
                if (module is StickerController && module.detectEnabled) {
                    stickerDetect = true
                    break
                }
            }
            val info = detector.detect(
                imageBuffer,
                rotation,
                stickerDetect,
                mirrored,
                rotationEnabled,
                moduleHub.hasActiveFilter(modules)
            )
            if (info != null) {
                detectListener?.onDetectHead(info)
            }
            // Called even when info is null, in which case dispatchFrame returns at once.
            moduleHub.dispatchFrame(info)
            return info
        }
        return null
    }

    override fun release() {
        if (frontCamera) {
            val orientationSensor =
                OrientationSensor.getInstance(AppContextHolder.getContext())
            if (orientationSensor.registered) {
                orientationSensor.unregister()
            }
            OrientationSensor.instance?.release()
        }
        // The file log is flushed only when the held predicate returns true for null.
        if ((PredicateHolder.getPredicate() as LogStateFunction<Any?, Boolean?>).apply(null) as Boolean) {
            MMFileLogger.getInstance().flush()
        }
    }

}
