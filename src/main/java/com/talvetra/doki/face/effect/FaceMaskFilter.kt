/*
 * Draws the 137-point face mesh and, for each fragment, mixes between the texture in sampler 2 and
 * the one in sampler 0 by the red channel of the mask in sampler 1. On each frame, updateFrame
 * loads the two image textures if they do not exist yet. It then rebuilds three coordinate arrays
 * from the current FaceParameter and the lip-teeth landmarks, and binds the textures.
 * isReadyToDraw allows drawing only when both texture paths are set and the distances between four
 * landmarks pass a threshold. setFaceParameter and setTexturePaths must be called before either
 * check can succeed.
 */
package com.talvetra.doki.face.effect

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.IndexedFilter
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.utils.PointUtils

/**
 * 按遮罩在输入图像与脸部区域的贴图之间混合
 */
class FaceMaskFilter() : IndexedFilter(FaceLandmarkHelper.instance.getTriangulation(FaceLandmarkHelper.mode137)!!.indexes!!,
        3, 2), FaceAware {

    private var faceParameter: FaceParameter? = null

    private var imagePath1: String? = null
    private var texture1: Int = 0

    private var imagePath2: String? = null
    private var texture2: Int = 0

    /**
     * A mask.r of 0 keeps inputColor and 1 gives color. At 0.25 the result is 75% inputColor and
     * 25% color. Only the red channel of the mask is read.
     */
    override fun buildFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D ${textureUniform()}0;\n" +
                "uniform sampler2D ${textureUniform()}1;\n" +
                "uniform sampler2D ${textureUniform()}2;\n" +
                "varying vec2 ${texCoordVarying()}0;\n" +
                "varying vec2 ${texCoordVarying()}1;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(${textureUniform()}0, ${texCoordVarying()}0);\n" +
                "    vec4 mask = texture2D(${textureUniform()}1, ${texCoordVarying()}1);\n" +
                "    vec4 inputColor = texture2D(${textureUniform()}2, ${texCoordVarying()}0);\n" +
                "    gl_FragColor = mix(inputColor, color, mask.r);\n" +
                "}"
    }


    /**
     * The !! accesses make this throw if setFaceParameter has not been called or the face has no
     * 137-point data. The textures are added in the same order as samplers 0 to 2 in the fragment
     * shader, so reordering them changes what gets mixed.
     */
    override fun updateFrame() {
        super.updateFrame()
        loadTextures()
        clearCoords()
        faceParameter!!.apply {
            addCoords(pointVertexCoord137!!)
            addCoords(this.pointLandMark137!!)
        }
        val meshPoints = FaceLandmarkHelper.instance.getLandmarks(FaceLandmarkHelper.modeLipTeeth)!!
        addCoords(meshPoints.landmarks!!)

        clearTextures()
        addTexture(outputCols)
        addTexture(texture1)
        addTexture(outputRows)
    }

    override fun prepareDraw() {
        super.prepareDraw()
    }

    override fun isReadyToDraw(): Boolean {
        val faceParameter = faceParameter
        if (faceParameter != null) {
            if (imagePath1.isNullOrEmpty() || imagePath2.isNullOrEmpty()) {
                return false
            }
            // 两组关键点的距离满足比例和阈值时才绘制
            val landMark = faceParameter.landMark137!!
            // Each point takes its x from index i and its y from index i + 137, for example 42 and
            // 179.
            val p1 = PointF(landMark[42], landMark[179])
            val p2 = PointF(landMark[29], landMark[166])
            val p3 = PointF(landMark[60], landMark[197])
            val p4 = PointF(landMark[52], landMark[189])

            var height = PointUtils.distance(p3, p4)
            var width = PointUtils.distance(p1, p2)

            // Example: a width of 104 gives a limit of 20, so a height of 25 draws and a height of
            // 15 does not. The height must also exceed 10 whatever the width is.
            if (height > width / 5.2 && height > 10) return true
        }
        return false
    }

    /**
     * The ids are zeroed after deletion, so a repeated destroy does not delete again, and a later
     * loadTextures creates fresh textures.
     */
    override fun destroy() {
        super.destroy()
        if (texture1 != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(texture1), 0)
            texture1 = 0
        }
        if (texture2 != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(texture2), 0)
            texture2 = 0
        }
    }

    override fun setFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    fun setTexturePaths(texturePath1: String, texturePath2: String) {
        imagePath1 = texturePath1
        imagePath2 = texturePath2
    }

    /**
     * 加载两张贴图的纹理
     */
    private fun loadTextures() {
        // Decoding happens only while the id is still 0, so a path changed after the texture
        // exists is not reloaded.
        if (!TextUtils.isEmpty(imagePath1) && texture1 == 0) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, imagePath1)
            if (texture1 != 0) {
                TextureHelper.loadDataToTexture(texture1, image)
            } else {
                texture1 = TextureHelper.bitmapToTexture(image)
            }
        }

        if (!TextUtils.isEmpty(imagePath2) && texture2 == 0) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, imagePath2)
            if (texture2 != 0) {
                TextureHelper.loadDataToTexture(texture2, image)
            } else {
                texture2 = TextureHelper.bitmapToTexture(image)
            }
        }
    }
}
