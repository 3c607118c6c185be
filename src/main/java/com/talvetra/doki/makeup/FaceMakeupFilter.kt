/*
 * Chains makeup sub-filters into one group filter and decides from the face parameter's makeup
 * layers which of them run as initial filters. The init block wires the graph once: the makeup
 * program filter is given the mask, eye-luma and alpha filters and feeds the sparkle filter, which
 * feeds this group. setFaceParameter pushes the parameter to every sub-filter and then calls
 * updateMakeup. updateMakeup promotes or demotes the pupil and lipstick related filters, and
 * re-registers the makeup filter when either active flag changes. CV info received here goes only
 * to the makeup filter.
 */
package com.talvetra.doki.makeup

import android.util.Log
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.makeup.normal.EyeSparkleFilter
import com.talvetra.doki.media.config.MakeupTypeNames
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeUp
import project.android.imageprocessing.filter.i_2
import project.android.imageprocessing.h.y.t

class FaceMakeupFilter : i_2(), CvInfoReceiver {
    private var faceParameter: FaceParameter? = null
    private val inputFilter = t()
    private val makeupFilter = FaceMakeupProgramFilter()
    private val layerFilter = FaceMaskFilter()
    private val overlayFilter = FaceSamplePointFilter()
    private var sparkleActive = false
    private var faceActive = false
    private val maskFilter = EyeLumaMinFilter()
    /**
     * Can be replaced through setAlphaFilter; the instance held here is the one destroyed together
     * with the group.
     */
    private var alphaFilter = AlphaFilter(0.4f)
    private val sparkleFilter = EyeSparkleFilter()


    /**
     * Only makeupFilter starts as an initial filter and sparkleFilter as the terminal one; the
     * other sub-filters are registered later by updateMakeup, depending on which layers are
     * active.
     */
    init {
        overlayFilter.setRenderSize(1, 1)
        // layerFilter draws into inputFilter and also reads it back as its pre-mask texture, with
        // the sample-point output as its max-value texture.
        layerFilter.setPreMaskTexture(inputFilter)
        layerFilter.setMaxValueTexture(overlayFilter)
        layerFilter.addTarget(inputFilter)
        maskFilter.setRenderSize(1, 2)
        makeupFilter.setFaceFilter(layerFilter)
        makeupFilter.setSourceFilter(maskFilter)
        makeupFilter.setCvInfo(alphaFilter)
        makeupFilter.addTarget(sparkleFilter)
        sparkleFilter.addTarget(this)

        registerInitialFilter(makeupFilter)
        registerTerminalFilter(sparkleFilter)
        Log.d("MMEdiaSDK", "[CXFaceMakeupFilter init] create CXFaceMakeupFilter")
    }

    private fun updateMakeup(makeUp: MakeUp){
        Log.d("MMEdiaSDK", "[CXFaceMakeupFilter setMakeup] update make ")
        val layers = makeUp.layers
        //查找淡金闪是否激活
        var sparkleActived = false
        // A pupil layer counts as active only when its value is above zero, so a layer present at
        // 0 takes the else branch. The contains check keeps the eye-luma filter from being added
        // twice.
        if (layers.containsKey(MakeupTypeNames.getMakeupTypePupil()) && layers[MakeupTypeNames.getMakeupTypePupil()]!!.value > 0F) {
            sparkleActived = true
            if (!initialFilters.contains(maskFilter)) {
                registerInitialFilter(maskFilter)
            }
        } else {
            //执行移除操作
            removeInitialFilter(maskFilter)
            registerFilter(maskFilter)
        }

        //检查口红图层是否激活
        var faceActived = false
        // Lipstick above zero activates both the sample-point and the mask filter, and each is
        // added as initial only if it is not already there.
        if (layers.containsKey(MakeupTypeNames.getMakeupTypeLipStick()) && layers[MakeupTypeNames.getMakeupTypeLipStick()]!!.value > 0F) {
            faceActived = true

            if (!initialFilters.contains(overlayFilter))
                registerInitialFilter(overlayFilter)

            if (!initialFilters.contains(layerFilter))
                registerInitialFilter(layerFilter)
        }
        // 移除
        if (!faceActived) {
            removeInitialFilter(overlayFilter)
            removeInitialFilter(layerFilter)
            registerFilter(overlayFilter)
            registerFilter(layerFilter)
        }

        //耳饰检查结果目前未使用
        layers.containsKey(MakeupTypeNames.getMakeupTypeBlend())

        // makeupFilter is re-registered only when a flag changes, and the new flags are stored so
        // a later call with the same layers skips this. Example: with both flags false, a pupil
        // value of 0.5 makes sparkleActived true, which triggers re-registration and sets
        // sparkleActive to true.
        if ((sparkleActived != sparkleActive) || (faceActived != faceActive)) {
            //有其中一个状态变化，重新注册makeupFilter
            removeInitialFilter(makeupFilter)
            registerInitialFilter(makeupFilter)
            sparkleActive = sparkleActived
            faceActive = faceActived
        }
    }

    fun getMakeupFilter(): FaceMakeupProgramFilter {
        return makeupFilter
    }

    fun getSparkleFilter(): EyeSparkleFilter {
        return sparkleFilter
    }

    fun getFaceParameter(): FaceParameter? {
        return faceParameter
    }

    fun getLayerFilter(): FaceMaskFilter {
        return layerFilter
    }

    fun isSparkleActive(): Boolean {
        return sparkleActive
    }

    fun isFaceActive(): Boolean {
        return faceActive
    }

    fun getOverlayFilter(): FaceSamplePointFilter {
        return overlayFilter
    }

    fun getInputFilter(): t {
        return inputFilter
    }

    fun getMaskFilter(): EyeLumaMinFilter {
        return maskFilter
    }

    fun getAlphaFilter(): AlphaFilter {
        return alphaFilter
    }

    /**
     * Overwrites the flag that updateMakeup compares against, so a value that disagrees with the
     * layers forces re-registration on the next update.
     */
    fun setSparkleActive(value:Boolean){
        sparkleActive = value
    }

    fun setFaceActive(value:Boolean){
        faceActive = value
    }

    fun setMakeupEnabled(value:Boolean){
        makeupFilter.setParamsChanged(value)
    }

    /**
     * The previous alpha filter is destroyed unless the same instance is passed again, so callers
     * must not keep using the old one.
     */
    fun setAlphaFilter(alphaFilter: AlphaFilter) {
        if (this.alphaFilter !== alphaFilter) {
            this.alphaFilter.destroy()
        }
        this.alphaFilter = alphaFilter
        makeupFilter.setCvInfo(alphaFilter)
    }

    /**
     * alphaFilter is destroyed explicitly after the group teardown, so a replacement set through
     * setAlphaFilter is released too.
     */
    override fun destroy() {
        super.destroy()
        alphaFilter.destroy()
    }

    override fun newTextureReady(
        sourceTexture: Int,
        filter: project.android.imageprocessing.j.a?,
        isNew: Boolean
    ) {
        super.newTextureReady(sourceTexture, filter, isNew)
    }

    /**
     * A null argument is stored and then throws NullPointerException at the first !!, before any
     * sub-filter is updated.
     */
    fun setFaceParameter(faceParameter: FaceParameter?) {

        this.faceParameter = faceParameter
        makeupFilter.applyFaceParameter(this.faceParameter!!)

        layerFilter.setFaceParameter(this.faceParameter!!)
        overlayFilter.setFaceParameter(this.faceParameter!!)

        maskFilter.setFaceParameter(this.faceParameter!!)
        sparkleFilter.setFaceParameter(this.faceParameter!!)

        // Runs only after every sub-filter holds the new parameter.
        updateMakeup(this.faceParameter!!.makeUp)
        Log.d("MMEdiaSDK", "[CXFaceMakeupFilter set faceParameter] update faceparameter ")
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        makeupFilter.setMMCVInfo(mmcvInfo)
    }
}
