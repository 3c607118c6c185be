/*
 * Draws an animated image sequence onto the face mesh, choosing one frame per draw from the
 * elapsed time. isReadyToDraw must succeed first, because it builds the sorted frame list from
 * faceDetectAnimDir that getFrameImagePath indexes into. prepareInputs then uploads the current
 * frame into textureId2 and takes the 137-point face coordinates from mFaceParameter. It
 * optionally scales them by scaleX and scaleY and hands the base program three coordinate sets and
 * two textures. destroy releases the frame texture.
 */
package com.talvetra.doki.face.effect

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.beauty.program.FaceBlendProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.config.MediaConfig
import com.talvetra.doki.media.entity.FaceParameter
import java.io.File

/**
 * 动态效果
 * 传入一个数据源，播放图片，贴图BlendFilter融合
 */
class FaceAnimBlendProgram constructor() : FaceBlendProgram(FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode137)!!.indexes!!, FaceBlendProgram.defaultBlendType) {
    var scaleX = 0f
    var scaleY = 0f

    private var frameFiles: List<String>? = null
    var faceDetectAnimDir: String? = null
    private var textureId2 = 0

    var landmarks: FloatArray? = null
    var vertexCoords: FloatArray? = null
    var scaledVertexCoords: FloatArray? = null
    var scaledLandmarks: FloatArray? = null

    private fun scaleAlongX(point: Float): Float {
        return point * scaleX        //以左上角为0
    }
    /**
     * Scales about the centre 0.5 rather than about the origin: with scaleX 2, 0.5 stays 0.5 and
     * 0.25 becomes 0.0.
     */
    private fun centeredX(point: Float): Float {
        return point * scaleX  - (scaleX -1)/2        //以中间为0
    }
    private fun scaleAlongY(point: Float): Float {
        return point * scaleY        //以左上角为0
    }
    private fun centeredY(point: Float): Float {
        return point * scaleY - (scaleY -1)/2        //以中间为0
    }



    override fun prepareInputs() {
        loadFrameTexture(mFaceParameter!!)
        if (mFaceParameter!!.effectLandMark137!=null) {
            // When effect landmarks are present, both coordinate arrays are rebuilt from
            // warpLandmark137 against the preview size, with the previous arrays passed back in.
            landmarks = FaceLandmarkHelper.normalizePoints(mFaceParameter!!.warpLandmark137!!, mFaceParameter!!.previewWidth, mFaceParameter!!.previewHeight, landmarks)
            vertexCoords = FaceLandmarkHelper.toClipSpace(mFaceParameter!!.warpLandmark137!!, mFaceParameter!!.previewWidth, mFaceParameter!!.previewHeight, vertexCoords)
        } else {
            landmarks = mFaceParameter!!.pointLandMark137
            vertexCoords = mFaceParameter!!.pointVertexCoord137
        }
        // The scaled buffers are allocated once, sized from the first arrays seen, and overwritten
        // in place on every call. The copy keeps them equal to the unscaled values when no scaling
        // applies.
        if (scaledVertexCoords == null) {
            scaledVertexCoords = FloatArray(vertexCoords!!.size)
        }
        vertexCoords!!.copyInto(scaledVertexCoords!!)
        if (scaledLandmarks == null) {
            scaledLandmarks = FloatArray(landmarks!!.size)
        }
        landmarks!!.copyInto(scaledLandmarks!!)
        if (scaleX != 1f || scaleY != 1f) {
            // Even indices are x and odd indices are y. Vertex positions scale from the origin,
            // while landmarks scale around the centre.
            vertexCoords!!.forEachIndexed { index, point ->
                val scaledPoint = if (index % 2 == 0) scaleAlongX(point) else scaleAlongY(point)
                scaledVertexCoords!![index] = scaledPoint
            }
            landmarks!!.forEachIndexed { index, point ->
                val scaledPoint = if (index % 2 == 0) centeredX(point) else centeredY(point)
                scaledLandmarks!![index] = scaledPoint
            }
        }

        // Three coordinate sets are added in order: scaled vertex positions, scaled landmarks,
        // then the fixed template landmarks of the 137-point triangulation.
        clearCoords()
        addCoords(scaledVertexCoords!!)
        addCoords(scaledLandmarks!!)
        val triangulation = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode137)!!
        addCoords(triangulation.landmarks!!)
        // outputRows goes first and the decoded animation frame second.
        clearTextures()
        addTexture(outputRows)
        addTexture(textureId2)
    }

    override fun isReadyToDraw(): Boolean {
        // The list is built only while it is null or empty, so once filled it is not rebuilt if
        // faceDetectAnimDir changes. A missing or empty directory leaves it null.
        if (frameFiles == null || frameFiles!!.isEmpty()) {//预处理文件名
            val files = File(faceDetectAnimDir ?: "")
                    .listFiles()
                    ?.filter { !it.isHidden }  //过滤掉隐藏文件
                    ?.sortedWith(FileNameComparator())
            frameFiles = files?.map {
                it.absolutePath
            }
        }
        return mFaceParameter != null
                && !TextUtils.isEmpty(faceDetectAnimDir)
                && FileUtil.exist(faceDetectAnimDir)
                && File(faceDetectAnimDir).isDirectory
                && frameFiles != null
                && frameFiles!!.isNotEmpty()
    }

    /**
     * Sorts by plain string order of file names, so "10.png" comes before "2.png". Elements must
     * be File, or the cast throws.
     */
    class FileNameComparator<T> : Comparator<T> {
        override fun compare(element1: T, element2: T): Int {
            val name1 = (element1 as File).name
            val name2 = (element2 as File).name
            return compareValues(name1, name2)
        }
    }

    override fun destroy() {
        super.destroy()
        // Zeroing the id lets a later loadFrameTexture create a fresh texture.
        if (textureId2 != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId2), 0)
            textureId2 = 0
        }
    }

    /**
     * 获取当前应该播放的图片
     */
    fun getFrameImagePath(curTime:Long, faceParameter: FaceParameter, timeout:Int = MediaConfig.timeoutMs):String {
        // Playback loops once per timeout: the time since createTime is wrapped into one period
        // and mapped to a frame. With timeout 1000, 10 files and 2350 ms elapsed, 350/1000 = 0.35
        // gives index 3. frameFiles must already be filled by isReadyToDraw, and curTime must not
        // be before createTime, since a negative remainder gives a negative index.
        val fileCount = frameFiles!!.size
        val curTime2 = (curTime - faceParameter.createTime).toFloat()
        val timeout2 = timeout.toFloat()
        val mod2 = curTime2 % timeout2
        val ratio2 = mod2 / timeout2
        val curFrameIndex = (ratio2 * fileCount).toInt()
        return frameFiles!![curFrameIndex]
    }
    /**
     * 从文件加载图片
     */
    fun loadFrameTexture(faceParameter: FaceParameter) {
        val filePath = getFrameImagePath(System.currentTimeMillis(), faceParameter)
        val mmcvImage = MMCVImage()
        ImageUtils.decodeMMCVImage(mmcvImage, filePath)
        // The first call creates the texture and later calls upload into the same one. The frame
        // file is decoded from disk on every call.
        textureId2 = if (textureId2 == 0) TextureHelper.bitmapToTexture(mmcvImage) else TextureHelper.loadDataToTexture(textureId2, mmcvImage)
    }

}
