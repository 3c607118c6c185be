/*
 * Adds face makeup to an auto-beauty filter chain. A MakeupFilter handles per-feature makeup, and
 * an optional LookupBeautyFilter applies a colour lookup from a makeup package. attachTo or
 * applyMakeup must run first, because they insert the makeup filter and start a HandlerThread.
 * Until then handler is null, and every posted call (lip level, LUT intensity, package loading) is
 * silently skipped. detachFrom stops the thread again. Each makeup feature is gated through
 * MakeupFeatureAuth, while types outside supportedTypes fall through to the base class's beauty
 * handling.
 */
package com.mm.beauty.makeup

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.beauty.auto.AutoBeautyFilter
import app.filter.FaceFilterGroup
import beauty.marker.Marker
import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.mdlog.MDLog
import com.talvetra.doki.filter.makeup.makeup230.MakeupFilter
import com.talvetra.doki.filter.makeup.makeup230.MakeupMaker
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeupConfig
import com.mm.beauty.chain.BeautyConfigLoader
import com.mm.beauty.lookup.LookupBeautyFilter
import java.io.File

class MakeupBeautyModule : AutoBeautyFilter(), IMakeupBeautyModule {
    private var makeupFilter2: MakeupFilter? = null
    private var lookupFilter: LookupBeautyFilter? = null
    /**
     * These are the eight makeup types handled here; setBeautyValue sends any other type to the
     * base class.
     */
    private val supportedTypes = HashSet<SimpleBeautyType>(9)
    private val iAuth: MakeupFeatureAuth by lazy { MakeupFeatureAuth() }
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    init {
        supportedTypes.add(SimpleBeautyType.MAKEUP_BLUSH)
        supportedTypes.add(SimpleBeautyType.MAKEUP_EYEBOW)
        supportedTypes.add(SimpleBeautyType.MAKEUP_EYESHADOW)
        supportedTypes.add(SimpleBeautyType.MAKEUP_FACIAL)
        supportedTypes.add(SimpleBeautyType.MAKEUP_LIP)
        supportedTypes.add(SimpleBeautyType.MAKEUP_PUPIL)
        supportedTypes.add(SimpleBeautyType.MAKEUP_STYLE)
        supportedTypes.add(SimpleBeautyType.MAKEUP_LUT)
    }

    override fun isSupported(): Boolean {
        super.isSupported()
        return true
    }

    private fun initialize() {
        // Each call builds and chains a fresh MakeupFilter, but the thread is started only while
        // none exists.
        makeupFilter2 = MakeupFilter(MakeupMaker())
        addFilterToChain(makeupFilter2)
        if (handlerThread == null) {
            handlerThread = HandlerThread("makeupbeautymodule thread")
            handlerThread?.start()
            handler = handlerThread?.looper?.let { Handler(it) }
        }
    }

    override fun setLipTextureType2(strength: Int) {
        if (!iAuth.isFeatureEnabled(SimpleBeautyType.MAKEUP_LIP.type)) {
            return
        }
        handler?.post {
            makeupFilter2?.setLevel(strength)
        }
    }

    override fun clear() {
        makeupFilter2?.clear()
        makeupFilter2?.intensityMap2?.clear()
        // Only the makeup filter's state is reset and it stays in the chain, whereas the lookup
        // filter is removed and dropped.
        removeFilterFromChain(lookupFilter)
        lookupFilter = null
    }

    override fun destroy() {
        super.destroy()
        makeupFilter2?.destroy()
        makeupFilter2 = null
        lookupFilter?.destroy()
        lookupFilter = null
    }

    override fun applyBeautyType(type: SimpleBeautyType) {
        // MAKEUP_LUT drops the lookup filter entirely instead of selecting a path on the makeup
        // filter.
        if (type == SimpleBeautyType.MAKEUP_LUT) {
            removeFilterFromChain(lookupFilter)
            lookupFilter = null
        } else {
            makeupFilter2?.setPath(type.type)
        }
    }

    override fun applyFaceParameters(parameters: MutableCollection<FaceParameter>) {
        super.applyFaceParameters(parameters)
        // Only the first face in the collection's iteration order drives the makeup filter.
        if (parameters.isNotEmpty()) {
            makeupFilter2?.applyFaceParameter(parameters.elementAt(0))
        }
    }

    override fun attachTo(marker: Marker) {
        super.attachTo(marker)
        initialize()
    }

    override fun setBeautyValue(type: SimpleBeautyType, value: Float) {
        if (!supportedTypes.contains(type)) {
            val range = rangesByType.get(type)
            if (range != null) {
                // An out-of-range value is only logged with the suggested range; it is still
                // applied.
                if (value < range.min || value > range.max) {
                    Log.e("BeautySdk", range.type.type + "设置值超出范围:建议范围(" + range.min + "," + range.max + "),当前设置值：" + value)
                }
            }
            applyBeauty(type, value, true)
            return
        }
        // When makeup layers are disabled, MAKEUP_LUT reaches isFeatureEnabled, which has no
        // mapping for it and returns false, so the value is dropped.
        if (type == SimpleBeautyType.MAKEUP_LUT && BeautyConfigLoader.beautyConfig.isMakeUpLayersEnabled()) {
            handler?.post {
                lookupFilter?.setIntensity(value)
            }
        } else if (iAuth.isFeatureEnabled(type.type)) {
            makeupFilter2?.setPathWithIntensity(type.type, value)
        }
    }

    override fun detachFrom(marker: Marker) {
        // quitSafely lets messages that are already due run before the looper stops; clearing
        // handler turns later posts into no-ops.
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        super.detachFrom(marker)
    }

    override fun applyMakeup(marker: Marker) {
        (marker as FaceFilterGroup).attachFilter(this)
        initialize()
    }

    override fun setMakeupPath(path: String) {
        if (path.length == 0)
            return;
        if (!File(path).exists()) {
            return;
        }
        // The path checks run on the caller's thread, while reading and applying the package
        // happens on the handler thread.
        handler?.post {
            // The package folder must contain the metadata file named by MakeupMaker; a missing or
            // unparsable file aborts the load.
            val file = File(path, MakeupMaker.getMetadataFileName())
            if (!file.exists()) {
                MDLog.v("MakeupMaker", MakeupMaker.getMetadataFileName().toString() + " not exists")
                return@post
            }
            var metaData: MakeOuterMetaData
            try {
                metaData = JsonUtil.getInstance().fromJson(FileUtil.readString(file), MakeOuterMetaData::class.java)
            } catch (ex: Exception) {
                MDLog.v("MakeupMaker", MakeupMaker.getMetadataFileName().toString() + " config not correct")
                return@post
            }
            val makeup = metaData.makeup ?: return@post
            // Several configs form a layered style, which is allowed only when MAKEUP_STYLE is
            // enabled.
            if (makeup.size > 1 && !iAuth.isFeatureEnabled(SimpleBeautyType.MAKEUP_STYLE.type)) {
                return@post
            }
            val emptyList = ArrayList<MakeupConfig>(5)
            for (makeupConfig in makeup) {
                val config: MakeupConfig = makeupConfig
                // A LUT config replaces any existing lookup filter; if it has no folder, the new
                // filter is kept but never added to the chain.
                if (config.type == SimpleBeautyType.MAKEUP_LUT.type) {
                    val tlookupFilter = lookupFilter
                    if (tlookupFilter != null) {
                        removeFilterFromChain(tlookupFilter)
                        lookupFilter = null
                    }
                    lookupFilter = LookupBeautyFilter()
                    val folder = config.folder
                    if (folder != null) {
                        lookupFilter!!.setLookupPath(path + "/" + folder)
                        addFilterToChain(lookupFilter)
                    }
                }
                val type = config.type
                // Configs whose feature is disabled are removed before the metadata reaches the
                // makeup filter, and a config with a null type is kept. Example: with lip enabled,
                // configs for lip and LUT leave only lip, because LUT has no feature mapping, even
                // though the lookup filter was already built above.
                if (type != null && !iAuth.isFeatureEnabled(type)) {
                    emptyList.add(config)
                }
            }
            (makeup as ArrayList<MakeupConfig>).removeAll(emptyList)
            makeupFilter2?.setMetaData(path, metaData)
            return@post
        }
    }
}
