/*
 * Overlays two makeup textures, a base image and a highlight, onto the input through a
 * BlendModeFilter anchored by the first three face arrays in faceArray137. setLayerPaths records
 * the paths and flags both for reload. Each bind then decodes any flagged or missing texture,
 * reusing existing GL ids, before passing coordinates and textures to the blend program. Drawing
 * happens only while mActiveLayer is set and the face's eye-blend layer has a positive value, and
 * destroy releases both textures.
 */
package com.talvetra.doki.filter.makeup.normal

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.makeup2.MakeupResourceManager
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.face.effect.BlendModeFilter
import com.talvetra.doki.media.config.MakeupTypeNames
import com.talvetra.doki.media.entity.FaceParameter

/**
 * 按人脸坐标叠加妆容贴图
 */
class MakeupLayerFilter : BasicProgramFilter() {
    var mFaceParameter: FaceParameter? = null
    /**
     * These are GL texture ids, where 0 means none has been created yet; loadTextures and destroy
     * both rely on that.
     */
    private var mTextureBase = 0
    private var mTextureLight = 0
    private var baseNeedReload = false
    private var lightNeedReload = false
    var mActiveLayer: Boolean = false

    //叠加图案层
    private val makeupTypeLayer_ = MakeupTypeNames.getMakeupTypeEyeBlend()
    private var basePath_ = ""
    private var lightPath_ = ""
    private var maskPath_ = ""
    private val mShaderMakeup = BlendModeFilter()

    init {
        addProgram(mShaderMakeup)
    }

    override fun shouldDraw(): Boolean {
        if (!mActiveLayer) return false
        if (mFaceParameter == null) return false
        if (mFaceParameter!!.makeUp.layers.containsKey(makeupTypeLayer_)) {
            val item = mFaceParameter!!.makeUp.layers[makeupTypeLayer_]
            // An entry with a value of 0 or below counts as switched off.
            if (item == null || item.value <= 0) {
                return false
            }
            return true
        } else {
            return false
        }
    }

    override fun bindTextures(lastRenderer: BaseFilter, lastRenderTextureIndex: Int) {
        loadTextures()
        mShaderMakeup.setBlendMode(maskPath_)
        mShaderMakeup.clearCoords()
        // The !! calls depend on mFaceParameter being non-null, which shouldDraw checks.
        mShaderMakeup.addCoords(mFaceParameter!!.faceArray137!![0])
        mShaderMakeup.addCoords(mFaceParameter!!.faceArray137!![1])
        mShaderMakeup.addCoords(mFaceParameter!!.faceArray137!![2])
        // Textures go in as input, then base, then light, and the blend program receives them in
        // that order.
        mShaderMakeup.clearTextures()
        mShaderMakeup.addTexture(texture_in)
        mShaderMakeup.addTexture(mTextureBase)
        mShaderMakeup.addTexture(mTextureLight)
    }

    fun setIntensity(presentStrength: Float) {
        mShaderMakeup.setIntensity(presentStrength)
    }

    fun setLayerPaths(
        base: String,
        mask: String,
        style: String = ""
    ) {
        this.basePath_ = base
        this.maskPath_ = mask

        //高光贴图取自基础资源路径，"Light" 风格用第二项，否则用第一项
        var accessoryPaths = MakeupResourceManager.getBasicResourcePaths()
        this.lightPath_ = if (accessoryPaths.isNullOrEmpty()) "" else {
            if (TextUtils.equals(
                    style,
                    "Light"
                )
            ) accessoryPaths[1] else accessoryPaths[0]
        }

        // Both flags are set even when the paths are unchanged, so the next bind decodes both
        // images again.
        this.baseNeedReload = true
        this.lightNeedReload = true
    }

    override fun destroy() {
        super.destroy()
        if (mTextureBase != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(mTextureBase), 0)
            // Zeroing the id makes a repeat destroy skip it and lets a later load create a new
            // texture.
            mTextureBase = 0
        }
        if (mTextureLight != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(mTextureLight), 0)
            mTextureLight = 0
        }
    }

    private fun loadTextures() {
        if (!TextUtils.isEmpty(this.basePath_) && (mTextureBase == 0 || baseNeedReload)) {
            val myBitmap = MMCVImage()
            ImageUtils.decodeMMCVImage(myBitmap, this.basePath_)
            // An existing texture id is refilled in place instead of allocating another.
            if (mTextureBase != 0) {
                TextureHelper.loadDataToTexture(mTextureBase, myBitmap)
            } else {
                mTextureBase = TextureHelper.bitmapToTexture(myBitmap)
            }
            baseNeedReload = false
        }
        if (!TextUtils.isEmpty(this.lightPath_) && (mTextureLight == 0 || lightNeedReload)) {
            val myBitmap = MMCVImage()
            ImageUtils.decodeMMCVImage(myBitmap, this.lightPath_)
            if (mTextureLight != 0) {
                TextureHelper.loadDataToTexture(mTextureLight, myBitmap)
            } else {
                mTextureLight = TextureHelper.bitmapToTexture(myBitmap)
            }
            lightNeedReload = false
        }
    }
}
