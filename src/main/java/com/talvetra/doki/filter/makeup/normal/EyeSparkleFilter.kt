/*
 * Draws an eye sparkle effect with a single EyeSparkleProgram whose intensity follows the face
 * parameter's eyeSparkle level. Drawing waits until there is a face with a positive level and a
 * makeup layer. On the first shader pass, guarded by mIsInited, the layer's first resource is
 * loaded as the mask and its maskRegion is kept.
 */
package com.talvetra.doki.filter.makeup.normal

import android.opengl.GLES20
import com.talvetra.doki.makeup2.MakeupResourceManager
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.IntensityAdjustable
import com.talvetra.doki.filter.program.EyeSparkleProgram
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File

class EyeSparkleFilter : BasicProgramFilter(), IntensityAdjustable {
    var faceParameter: FaceParameter? = null
        set(value) {
            // Each assignment also hands the value to the program and reapplies its eyeSparkle
            // level as intensity, so the null set in destroy clears the program's copy too.
            field = value
            eyeSparkleProgram.faceParameter = value
            if (value != null) {
                setSparkleLevel(value.xCameraWarpLevelParams.eyeSparkle)
            }
        }

    var makeupLayer: MakeupLayer? = null

    /**
     * Declared above init because init reaches it through eyeSparkleProgram.
     */
    private val eyeSparkleProgramLazy by lazy { EyeSparkleProgram() }

    var mIsInited = false
        private set

    var maskRegion: FloatArray? = null

    init {
        eyeSparkleProgram.setDrawMode(GLES20.GL_TRIANGLE_STRIP)
        addProgram(eyeSparkleProgram)
    }

    override fun shouldDraw(): Boolean {
        if (makeupLayer == null)
            // The layer is fetched again on every call while it is still null.
            makeupLayer = MakeupResourceManager.loadEyeSparkleLayer()
        if (faceParameter != null && faceParameter!!.xCameraWarpLevelParams!!.eyeSparkle > 0.0f && makeupLayer != null) {
            return true
        }
        return false
    }

    override fun bindTextures(filter: BaseFilter, textureIndex: Int) {
        eyeSparkleProgram.setOutputRows(texture_in)
    }

    fun loadMask(path: String) {
        eyeSparkleProgram.reloadMask(path)
    }

    fun setInit(isInit: Boolean) {
        mIsInited = isInit
    }

    override fun destroy() {
        super.destroy()
        faceParameter = null
    }

    override fun newTextureReady(texture: Int, source: project.android.imageprocessing.j.a?, newData: Boolean) {
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // 首次绘制时加载遮罩贴图及其区域
        if (makeupLayer != null && !mIsInited) {
            loadMask(makeupLayer!!.path + File.separator + makeupLayer!!.metaData!!.resourceNames!![0])
            maskRegion = makeupLayer!!.metaData!!.parameters!!.maskRegion!!
            mIsInited = true
        }
    }

    override fun setSparkleLevel(sparkleLevel: Float) {
        eyeSparkleProgram.setIntensity(sparkleLevel)
    }

    private val eyeSparkleProgram: EyeSparkleProgram
        get() = eyeSparkleProgramLazy
}
