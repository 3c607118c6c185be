/*
 * Blends a material texture over both pupils with a landmark-driven triangle mesh and renders the
 * result into a private offscreen framebuffer. updateLandmarkBuffers builds 39 points per eye and
 * expands them through the shared triangle index table into flat vertex (x, y, weight) and UV
 * arrays. It registers the vertex array first and the UV array second, so uploadAttributes reads
 * them back as coords[0] and coords[1]. render recreates the framebuffer when the size changes and
 * binds it around the parent render, and onDraw issues a single triangle draw covering both eyes.
 * getOutputTexture returns that framebuffer's texture, so it only works after render has created
 * it.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.filter.basic.BaseFilter
import com.talvetra.doki.filter.makeup.makeup230.utils.CoordUtils
import com.talvetra.doki.filter.makeup.makeup230.utils.PointFMath
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.utils.GlUtils
import project.android.imageprocessing.Framebuffer

/**
 * Two eyes share one index table, so each vertex buffer holds the left-eye mesh followed by the
 * right-eye mesh.
 */
open class EyesAreaSplitProgram(elementsArray: ShortArray) :
    BlushBlendProgram(elementsArray, 2, 2) {

    private var frameBuffer: Framebuffer? = null

    /**
     * One center point, plus 19 inner ring points (indexes 1..19), plus 19 outer ring points
     * (indexes 20..38).
     */
    private val pupilPointCount = 39

    /**
     * Each group of three entries is a triangle over the 39 pupil points, so every value must stay
     * below pupilPointCount.
     */
    private val pupilTriangleIndexes: Array<Int> by lazy {
        arrayOf(
            19, 37, 38, 0, 4, 5, 2, 3, 0, 22, 3, 2, 21, 2, 20, 0, 13, 14, 17, 16,
            36, 14, 13, 32, 12, 11, 31, 14, 32, 33, 9, 8, 28, 16, 34, 35, 10, 0,
            9, 29, 9, 28, 29, 10, 9, 13, 0, 12, 3, 4, 0, 8, 9, 0, 8, 27, 28,
            8, 7, 26, 26, 7, 25, 27, 8, 26, 25, 5, 24, 0, 7, 8, 25, 6, 5,
            25, 7, 6, 4, 3, 23, 24, 5, 23, 22, 23, 3, 20, 2, 1, 21, 22, 2,
            5, 4, 23, 5, 6, 0, 19, 18, 37, 1, 2, 0, 1, 19, 20, 1, 0, 19,
            19, 38, 20, 18, 17, 36, 18, 19, 0, 18, 36, 37, 36, 16, 35, 0, 6,
            7, 16, 15, 34, 16, 17, 0, 15, 14, 34, 15, 0, 14, 14, 33, 34, 16,
            0, 15, 17, 18, 0, 13, 12, 32, 30, 10, 29, 11, 0, 10, 0, 11, 12,
            11, 30, 31, 11, 10, 30, 12, 31, 32)
    }
    /**
     * Vertices per eye, not triangles: triangles are drawn unindexed, so each index becomes its
     * own vertex.
     */
    private val numberOfVerticesOfPupil: Int by lazy { pupilTriangleIndexes.size }

    // 左眼瞳孔对应标点
    private val leftPupilLandmarkIndexes: Array<Int> by lazy {
        arrayOf(
            112, 208, 209, 210, 211, 212, 213, 214,
            215, 216, 217, 218, 219, 220, 221, 203, 204, 205, 206, 207)
    }

    // 右眼瞳孔对应标点
    private val rightPupilLandmarkIndexes: Array<Int> by lazy {
        arrayOf(
            135, 189, 188, 187, 186, 185, 184,
            202, 201, 200, 199, 198, 197, 196, 195, 194, 193, 192, 191, 190)
    }

    /**
     * Holds 2 floats for each of N vertices for each of 2 eyes; the left eye fills [0, 2N) and the
     * right eye fills [2N, 4N).
     */
    protected val textureCoordToRegist: FloatArray by lazy {
        FloatArray(numberOfVerticesOfPupil * 4)
    }

    /**
     * Holds 3 floats (x, y, weight) for each of N vertices for each of 2 eyes; the right eye
     * starts at offset 3N.
     */
    private val vertexCoordToRegist: FloatArray by lazy {
        FloatArray(numberOfVerticesOfPupil * 6)
    }

    // 左眼瞳孔对应的点集合
    private val leftPupilPoints: Array<CoordUtils?> by lazy { arrayOfNulls<CoordUtils>(pupilPointCount) }

    // 右眼瞳孔对应的点集合
    private val rightPupilPoints: Array<CoordUtils?> by lazy { arrayOfNulls<CoordUtils>(pupilPointCount) }

    private fun blendFunctionSource(): String {
        return EffectUtils.ShaderSnippets.shaderHeader()
    }

    override fun getVertexShader(): String {
        // The position attribute is a vec3: xy are clip-space coordinates and z carries the blend
        // weight rather than depth.
        return "attribute vec3 ${BaseFilter.positionName()};\n" +
            "attribute vec2 ${BaseFilter.inputCoordName()}0;\n" +
            "varying vec2 ${BaseFilter.varyingCoordName()}0;\n" +
            "varying vec2 ${BaseFilter.varyingCoordName()}1;\n" +
            "varying float weight;\n" +
            "void main(void) {\n" +
            "    gl_Position = vec4(${BaseFilter.positionName()}.xy, 0.0, 1.0);\n" +
            "    ${BaseFilter.varyingCoordName()}0 = 0.5 * gl_Position.xy + 0.5;\n" +
            "    ${BaseFilter.varyingCoordName()}1 = ${BaseFilter.inputCoordName()}0.xy;\n" +
            "    weight = ${BaseFilter.positionName()}.z;\n" +
            "}\n"
    }

    override fun getFragmentShader(): String {
        // Samples the source at the fragment's screen position and the material at its UV, then
        // blends them. For example, intensity 1.0 with weight 0.3 leaves 70% source and 30%
        // blended colour. Alpha is forced to 1.
        return "precision highp float;\n" +
            "varying vec2 ${BaseFilter.varyingCoordName()}0;\n" +
            "varying vec2 ${BaseFilter.varyingCoordName()}1;\n" +
            "varying float weight;\n" +
            "uniform sampler2D ${BaseFilter.textureUniformName()}0;\n" +
            "uniform sampler2D ${BaseFilter.textureUniformName()}1;\n" +
            "uniform float intensity;\n" +
            blendFunctionSource() +
            "\nvoid main(void) {\n" +
            "    vec4 src = texture2D(${BaseFilter.textureUniformName()}0, ${BaseFilter.varyingCoordName()}0);\n" +
            "    vec4 sucai = texture2D(${BaseFilter.textureUniformName()}1, ${BaseFilter.varyingCoordName()}1);\n" +
            "    vec4 dstColor = normalBlend(src, sucai);\n" +
            "    dstColor = mix(src, dstColor, intensity);\n" +
            "    gl_FragColor = vec4(mix(src.rgb, dstColor.rgb, weight), 1.0);\n" +
            "}"
    }

    /**
     * landmarks holds x,y pairs for the face model, indexed by landmarkIndexes. landmarksAll holds
     * the 39 material UV pairs, so it needs at least 78 floats.
     */
    private fun fillPupilPoints(landmarks: FloatArray, landmarksAll: FloatArray, landmarkIndexes: Array<Int>,
                                points: Array<CoordUtils?>) {
        // Landmark 0..19 are that at the pupil
        val _c = landmarkIndexes[0]
        // The first listed landmark (112 on the left, 135 on the right) serves as the mesh center.
        val centerPoint = PointF(landmarks[_c * 2], landmarks[_c * 2 + 1])
        val centerPointUV = PointF(landmarksAll[0], landmarksAll[1])
        // Weight 1.0 at the center. The vertex loop reads zCoord into position.z, which the shader
        // uses as the mix weight.
        points[0] = CoordUtils(centerPoint.x, centerPoint.y, 1.0f, 1.0f, centerPointUV.x, centerPointUV.y)
        // Inner ring points sit on the landmarks with weight 0.3. Each one also spawns a matching
        // outer ring point 19 slots later.
        for (i in 1..19) {
            val landmarkIndex = landmarkIndexes[i]
            val p = PointF(landmarks[landmarkIndex * 2], landmarks[landmarkIndex * 2 + 1])
            val p1 = PointF(p.x, p.y)
            val uv = PointF(landmarksAll[i * 2], landmarksAll[i * 2 + 1])
            points[i] = CoordUtils(p1.x, p1.y, 0.3f, 1.0f, uv.x, uv.y)
            // Outer ring: pushed 10% further out from the center, fading to zero weight
            val nd = PointFMath.normalizedDifference(p, centerPoint)
            val d = PointFMath.distance(p, centerPoint)
            // Moves p to 1.1 times its distance from the center along the same direction. For
            // example, center (0.5, 0.5) and p (0.6, 0.5) give (0.61, 0.5).
            val p2 = PointFMath.add(PointFMath.scale(nd, d * 1.1f), centerPoint)
            val p3 = PointF(p2.x, p2.y)
            // The outer ring UV pairs follow the inner ones. For i = 1 it reads landmarksAll[40]
            // and landmarksAll[41].
            val uv_ = PointF(landmarksAll[(i + 19) * 2], landmarksAll[(i + 19) * 2 + 1])
            points[i + 19] = CoordUtils(p3.x, p3.y, 0.0f, 1.0f, uv_.x, uv_.y)
        }
    }

    override fun updateLandmarkBuffers() {
        // The coords list is rebuilt from empty on every update, so the two addCoords calls below
        // always land at positions 0 and 1.
        clearCoords()
        val face = faceParameter!!
        val landmarks = face.pointVertexCoord222Normalized!!

        // Uses the pupil-mode UV template. The !! calls throw if the face or template data are
        // missing.
        val entity = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.MODE_PUPIL)!!

        val landmarksAll = entity.landmarks!!

        this.fillPupilPoints(landmarks, landmarksAll, this.leftPupilLandmarkIndexes, this.leftPupilPoints)
        this.fillPupilPoints(landmarks, landmarksAll, this.rightPupilLandmarkIndexes, this.rightPupilPoints)
        // Left eye vertices fill the first half of each buffer, right eye the second half
        for (i in 0 until this.numberOfVerticesOfPupil) {
            // At i = 0, the left eye writes slots 0..2 and the right eye writes slots 3N..3N+2 of
            // the same array.
            this.vertexCoordToRegist[3 * i + 0] = this.leftPupilPoints[this.pupilTriangleIndexes[i]]!!.xCoord
            this.vertexCoordToRegist[3 * i + 1] = this.leftPupilPoints[this.pupilTriangleIndexes[i]]!!.yCoord
            this.vertexCoordToRegist[3 * i + 2] = this.leftPupilPoints[this.pupilTriangleIndexes[i]]!!.zCoord
            this.vertexCoordToRegist[3 * this.numberOfVerticesOfPupil + 3 * i + 0] = this.rightPupilPoints[this.pupilTriangleIndexes[i]]!!.xCoord
            this.vertexCoordToRegist[3 * this.numberOfVerticesOfPupil + 3 * i + 1] = this.rightPupilPoints[this.pupilTriangleIndexes[i]]!!.yCoord
            this.vertexCoordToRegist[3 * this.numberOfVerticesOfPupil + 3 * i + 2] = this.rightPupilPoints[this.pupilTriangleIndexes[i]]!!.zCoord
            this.textureCoordToRegist[2 * i + 0] = this.leftPupilPoints[this.pupilTriangleIndexes[i]]!!.uCoord
            this.textureCoordToRegist[2 * i + 1] = this.leftPupilPoints[this.pupilTriangleIndexes[i]]!!.vCoord
            this.textureCoordToRegist[2 * this.numberOfVerticesOfPupil + 2 * i + 0] = this.rightPupilPoints[this.pupilTriangleIndexes[i]]!!.uCoord
            this.textureCoordToRegist[2 * this.numberOfVerticesOfPupil + 2 * i + 1] = this.rightPupilPoints[this.pupilTriangleIndexes[i]]!!.vCoord
        }
        // The order matters: uploadAttributes expects the vertices at coords[0] and the UVs at
        // coords[1].
        addCoords(this.vertexCoordToRegist)
        addCoords(this.textureCoordToRegist)
    }

    override fun uploadAttributes() {
        val verticesCoord = this.coords[0]
        setVertexBuffer(GlUtils.updateFloatBuffer(this.vertexBuffer, verticesCoord))
        // Size 3 passes the weight in z through the same attribute as the position.
        GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer)
        GLES20.glEnableVertexAttribArray(this.positionLocation)
        val inputCoord0 = this.coords[1]
        this.coordBuffers!![0] = GlUtils.updateFloatBuffer(this.coordBuffers!![0], inputCoord0)
        GLES20.glVertexAttribPointer(this.coordAttribLocations[0], 2, GLES20.GL_FLOAT, false, 0, this.coordBuffers!![0]!!)
        GLES20.glEnableVertexAttribArray(this.coordAttribLocations[0])
    }

    /**
     * Rendering targets this program's own framebuffer rather than the caller's target, and
     * unbinds back to the default framebuffer (0) afterwards.
     */
    override fun render() {
        // The framebuffer is created at the size seen on render and recreated when that size
        // changes.
        if (frameBuffer == null || frameBuffer!!.width != getWidth() || frameBuffer!!.height != getHeight()) {
            // Releases the old framebuffer before creating a new one at the current width and
            // height.
            frameBuffer?.release()
            frameBuffer = Framebuffer(getWidth(), getHeight())
            this.frameBuffer!!.setSize(getWidth(), getHeight())
            // Throws at setup when the framebuffer is incomplete, reporting both the status and
            // the current GL error.
            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw RuntimeException(this.toString()
                    + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError())
            }
        }
        val fb = frameBuffer!!
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.frameBufferIds!![0])
        // Clears only the offscreen target, just before the parent render draws into it.
        clearFrame()
        super.render()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * updateLandmarkBuffers dereferences faceParameter with !!, so this check keeps onDraw from
     * drawing before a face is set.
     */
    override fun isReady(): Boolean {
        return faceParameter != null
    }

    override fun destroy() {
        super.destroy()
        if (this.frameBuffer != null) {
            frameBuffer!!.release()
        }
    }

    override fun getOutputTexture(): Int {
        // Throws if called before render has created the framebuffer.
        return this.frameBuffer!!.textureIds[0]
    }

    override fun getRenderMode(): Int {
        return BaseMakeupProgram.RENDER_FLAT
    }

    /**
     * Skips drawing when no face parameter is set, when mmcvInfo is null, or when the face count
     * is zero.
     */
    override fun onDraw() {
        if (!isReady())
            return
        if (mmcvInfo != null) {
            val info: MMCVInfo = mmcvInfo!!
            if (info.getFaceCount() != 0) {
                GLES20.glUseProgram(this.programId)
                this.enableAttributes()
                this.prepareDraw()
                // Vertex count is 4N / 2 = 2N, which draws both eyes' meshes in one call.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.textureCoordToRegist.size / 2)
                this.disableAttributes()
            }
        }
    }
}
