/*
 * Lipstick pass that blends two mouth textures using fixed lip mask assets. Its prepareTextures
 * takes the place of the base one without calling it, so the base maskPath is never loaded here.
 * It loads the two mouth textures from the paths set by setMouthTexturePaths and each asset mask
 * once, then registers outputRows, mouth0, mouth1, lipsMask and lipmask in that order. Readiness
 * depends on the mouth paths, not on maskPath.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import com.galravan.mdlog.MDLog
import com.talvetra.doki.filter.makeup.makeup230.utils.MaskAssetLoader

class LipStickMouthBlendProgram(elementsArray: ShortArray) :
    LipStickMaskProgram(elementsArray) {
    private var mouthTexId0: Int = 0
    private var mouthTexId1: Int = 0
    private var mouthTexturePaths: ArrayList<String>? = null

    override fun prepareTextures() {
        bindInputTextures()

        clearTextures()
        addTexture(outputRows)

        // A zero in mouthTexId0 means both mouth textures need loading. setMouthTexturePaths
        // resets both ids, so new paths take effect on the next call.
        if (mouthTexId0 == 0) {
            mouthTexId0 = MaskAssetLoader.loadTexture(mouthTexturePaths!![0])
            mouthTexId1 = MaskAssetLoader.loadTexture(mouthTexturePaths!![1])
        }

        if (lipmaskTexture == 0) {
            val lipMask = MaskAssetLoader.load("makeup/lipmask.png")
            lipmaskTexture = lipMask.texture
            maskWidth = lipMask.width
            maskHeight = lipMask.height
        }

        if (lipsMaskTexture == 0) {
            val lipMask = MaskAssetLoader.load("makeup/lips_mask230.png")
            lipsMaskTexture = lipMask.texture
            // When both masks load in the same call, maskWidth and maskHeight end up with the size
            // of lips_mask230, not lipmask.
            maskWidth = lipMask.width
            maskHeight = lipMask.height
        }

        if (noiseTexture == 0) {
            val lipMask = MaskAssetLoader.load("makeup/lips_noise.png")
            noiseTexture = lipMask.texture
            noiseHeight = lipMask.height
            noiseWidth = lipMask.width
        }

        // The noise texture is loaded but not added, so the shader's samplers map only to these
        // four textures after outputRows.
        addTexture(mouthTexId0)
        addTexture(mouthTexId1)
        addTexture(lipsMaskTexture)
        addTexture(lipmaskTexture)
    }

    override fun isReadyToDraw(): Boolean {
        return faceParameter != null && mouthTexturePaths != null && !(mouthTexturePaths!!.isEmpty())
    }

    fun setMouthTexturePaths(path: ArrayList<String>) {
        // Only a list of exactly two paths is accepted. Any other size is logged and ignored, and
        // the previous paths stay in place.
        if (!path.isEmpty() && path.size == 2) {
            mouthTexturePaths = path
            mouthTexId0 = 0
            mouthTexId1 = 0
        } else {
            MDLog.e("LipStickMouthBlendProgram", "path.size != 2")
        }
    }
}
