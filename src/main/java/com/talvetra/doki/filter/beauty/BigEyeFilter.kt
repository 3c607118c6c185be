/*
 * Enlarges eyes with one GL program pass per detected face. Faces arrive through setFaceParameters
 * or addFaceParameter, and MMCV info through setMMCVInfo. shouldDraw allows drawing only when the
 * filter is enabled and at least one face is present. onBeforeDraw queues the single
 * EyeEnlargeFilter once per face. bindTextures, called with each pass index, derives that face's
 * eye centers, radius, strength, height and roll from its landmarks, then loads them into the
 * shared program with the face's coordinates and the input texture.
 */
package com.talvetra.doki.filter.beauty

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.basic.BasicFilter
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.beauty.program.EyeEnlargeFilter
import com.talvetra.doki.media.entity.FaceParameter
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.hypot

class BigEyeFilter : BasicProgramFilter(), CvInfoReceiver, FaceDataConsumer, FaceAware {

    /**
     * Only its nullness matters here: while null, bindTextures pushes nothing to the program.
     */
    private var mmcvInfo: MMCVInfo? = null
    private var faceParameters: Collection<FaceParameter>? = null

    private var eyeScaleX: Float = 0f
    private var eyeScaleY: Float = 0f
    private var eyeStrength: Float = 0f
    private var eyeRotation: Float = 0f
    private var eyeHeight: Float = 0f
    /**
     * These arrays and points are returned by reference from the getters, so callers see the
     * latest bindTextures values. The setters replace the array that later calls write into.
     */
    private var leftEyeCenter: FloatArray = FloatArray(2)
    private var rightEyeCenter: FloatArray = FloatArray(2)

    private val leftEyeOuter = PointF(0f, 0f)
    private val leftEyeInner = PointF(0f, 0f)
    private val rightEyeOuter = PointF(0f, 0f)
    private val rightEyeInner = PointF(0f, 0f)

    private var disabled = false

    /**
     * One program instance serves every face, so bindTextures must overwrite its per-face state
     * before each pass.
     */
    private val eyesProgram: EyeEnlargeFilter by lazy {
        EyeEnlargeFilter()
    }

    init {
        eyesProgram.setDrawMode(GLES20.GL_TRIANGLES)
        addProgram(eyesProgram)
    }

    /**
     * The same program is repeated once per face, so each pass index given to bindTextures matches
     * an element of faceParameters. The !! relies on faceParameters being non-null, which
     * shouldDraw checks.
     */
    override fun onBeforeDraw(outGlFilterList: MutableList<BasicFilter>) {
        super.onBeforeDraw(outGlFilterList)
        outGlFilterList.clear()
        for (i in 0 until faceParameters!!.size) {
            outGlFilterList.add(eyesProgram)
        }
    }

    override fun shouldDraw(): Boolean {
        return !disabled && faceParameters?.isNotEmpty() == true
    }

    override fun bindTextures(glFilter: BaseFilter, index: Int) {
        val faceParameter = faceParameters!!.elementAt(index)

        val coords = faceParameter.faceArray
        // An early return leaves the program holding whatever was set for the previous face.
        if (coords.isNullOrEmpty()) return

        val cvInfo103 = faceParameter.landMark104
        if (cvInfo103.isNullOrEmpty() || mmcvInfo == null) return

        // landmark x values come first, the matching y values sit 104 entries later
        leftEyeOuter.set(cvInfo103[39], cvInfo103[144 - 1])
        leftEyeInner.set(cvInfo103[46 - 1], cvInfo103[150 - 1])
        leftEyeCenter[0] = (leftEyeOuter.x + leftEyeInner.x) / 2f
        // Y is flipped against the frame height: a landmark y of 100 in a 720-high frame gives
        // 620.
        leftEyeCenter[1] = height - (leftEyeOuter.y + leftEyeInner.y) / 2f

        rightEyeOuter.set(cvInfo103[52 - 1], cvInfo103[156 - 1])
        rightEyeInner.set(cvInfo103[58 - 1], cvInfo103[162 - 1])
        rightEyeCenter[0] = (rightEyeOuter.x + rightEyeInner.x) / 2f
        rightEyeCenter[1] = height - (rightEyeOuter.y + rightEyeInner.y) / 2f

        var leftEyeRadius = hypot((leftEyeOuter.x - leftEyeInner.x).toDouble(), (leftEyeOuter.y - leftEyeInner.y).toDouble())
        var rightEyeRadius = hypot((rightEyeOuter.x - rightEyeInner.x).toDouble(), (rightEyeOuter.y - rightEyeInner.y).toDouble())

        // Both eyes share one radius, the mean of the two corner-to-corner distances. For 40 and
        // 44 this gives 42, so eyeScaleX becomes 33.6.
        leftEyeRadius += rightEyeRadius
        leftEyeRadius /= 2.0

        val eulerAngles = faceParameter.eulerAngles

        // The weight falls linearly from 1 at eulerAngles[1] = 0 to 0 at ±60 or beyond.
        val angle = (1 - Math.min(Math.abs(eulerAngles!![1]) / 60.0, 1.0))

        // exp(angle - 1) scales from 1 down to about 0.37. With eye_size_ 0.5 and eulerAngles[1]
        // 30, strength is 0.2 * 0.5 * exp(-0.5) ≈ 0.061.
        eyeStrength = (0.2f * faceParameter.xCameraWarpLevelParams.eye_size_ * exp(angle - 1f)).toFloat()
        eyeHeight = (0.2f * faceParameter.xCameraWarpLevelParams.eyeHeight * exp(angle - 1f)).toFloat()

        // Converts degrees to radians: 90 gives about 1.571.
        eyeRotation = (faceParameter.eulerAngles!![2] / 360 * PI * 2).toFloat()
        eyeScaleX = (0.8 * leftEyeRadius).toFloat()
        eyeScaleY = eyeScaleX

        eyesProgram.setCenterLeft(leftEyeCenter)
        eyesProgram.setCenterRight(rightEyeCenter)

        eyesProgram.setRadiusLeft(eyeScaleX)
        eyesProgram.setRadiusRight(eyeScaleY)

        eyesProgram.setScale(eyeStrength)
        eyesProgram.setRoll(eyeRotation)
        eyesProgram.setEyeHeight(eyeHeight)

        eyesProgram.clearCoords()
        // Only the first two entries of faceArray reach the program.
        eyesProgram.addCoords(coords[0])
        eyesProgram.addCoords(coords[1])
        eyesProgram.clearTextures()
        eyesProgram.addTexture(texture_in)
    }

    fun getLeftEyeCenter(): FloatArray {
        return leftEyeCenter
    }

    fun getRightEyeCenter(): FloatArray {
        return rightEyeCenter
    }

    fun getEyeHeight2(): Float {
        return eyeHeight
    }

    fun getLeftEyeOuter(): PointF {
        return leftEyeOuter
    }

    fun getRightEyeOuter(): PointF {
        return rightEyeOuter
    }

    fun getMmcvInfo(): MMCVInfo? {
        return mmcvInfo
    }

    fun getEyeScaleX(): Float {
        return eyeScaleX
    }

    fun getEyeScaleY(): Float {
        return eyeScaleY
    }

    fun getLeftEyeInner(): PointF {
        return leftEyeInner
    }

    fun getRightEyeInner(): PointF {
        return rightEyeInner
    }

    fun getEyeRotation(): Float {
        return eyeRotation
    }

    fun getEyeStrength(): Float {
        return eyeStrength
    }

    fun isDisabled(): Boolean {
        return disabled
    }

    fun setDisabled(isDisabled: Boolean) {
        disabled = isDisabled
    }

    fun setLeftEyeCenter(lft: FloatArray) {
        leftEyeCenter = lft
    }

    fun setRightEyeCenter(left: FloatArray) {
        rightEyeCenter = left
    }

    fun setEyeHeight(eyeHeight1: Float) {
        eyeHeight = eyeHeight1
    }

    /**
     * Writes the same field as setMMCVInfo.
     */
    fun setMmcvInfo(mmcvInfo: MMCVInfo?) {
        this.mmcvInfo = mmcvInfo
    }

    fun setEyeScaleX(eyeScaleX: Float) {
        this.eyeScaleX = eyeScaleX
    }

    fun setEyeScaleY(eyeScaleY: Float) {
        this.eyeScaleY = eyeScaleY
    }

    fun setEyeRotation(radians: Float) {
        this.eyeRotation = radians
    }

    fun setEyeStrength(strength: Float) {
        this.eyeStrength = strength
    }

    override fun destroy() {
        super.destroy()
        // After destroy, bindTextures returns early until MMCV info is supplied again.
        mmcvInfo = null
    }

    override fun setFaceParameters(faceParameters: Collection<FaceParameter>) {
        this.faceParameters = faceParameters
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        // An ArrayList is created on first use. A collection given earlier through
        // setFaceParameters is cast and added to directly, so it must be mutable.
        if (faceParameters == null) {
            faceParameters = ArrayList();
        }
        (faceParameters!! as MutableCollection<FaceParameter>).add(faceParameter)
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        this.mmcvInfo = mmcvInfo;
    }


    fun getEyesProgram2() = eyesProgram
}
