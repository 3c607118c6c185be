/*
 * Builds a ring of points around each eye from two landmark coordinate sets, turns selected points
 * into triangle vertices for both eyes, and draws them with OpenGL, optionally revealing the
 * triangles a few at a time. updateBuffers calls fillEyeArea once per eye, copies the chosen
 * points into the arrays held by FloatDataCache, and then uploadBuffers hands those arrays to
 * addCoords. draw issues the triangles, and getDrawCount limits how many vertices are drawn while
 * animating. FloatDataCache is shared state read with !! by uploadBuffers, getVertexCount and
 * getDrawCount. updateBuffers must therefore have filled it before any of them runs.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import android.graphics.PointF
import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.utils.CoordSextet
import com.talvetra.doki.filter.makeup.makeup230.utils.FloatDataCache
import com.talvetra.doki.filter.makeup.makeup230.utils.PointFMath
import com.talvetra.doki.media.FaceLandmarkHelper
import kotlin.math.PI

/**
 * 眼睛妆容区域绘制程序
 *
 * 负责计算双眼区域的顶点与纹理坐标，支持逐帧动画绘制
 */
open class EyesAreaProgram(
    elementsArray: ShortArray,
    numTextures: Int,
    numCoords: Int
) : BlushBlendProgram(elementsArray, numTextures, numCoords) {

    /**
     * Uses 2 for both the texture count and the coordinate count, matching the two float arrays
     * that uploadBuffers passes to addCoords.
     */
    constructor(elementsArray: ShortArray) : this(elementsArray, 2, 2)

    /** 单眼渲染点总数 */
    private val pointCount = 45

    // ============ 三角形索引数据 ============

    /** 眼睛区域的三角形索引数据 */
    protected val triangleIndexed: Array<Int> by lazy {
        // Holds 24 entries, that is 8 triangles, and each entry indexes leftPoints and
        // rightPoints, so every value must stay below pointCount. By fillEyeArea's layout, slot 0
        // is the centre, odd slot k holds landmark res[(k - 1) / 2], and even slot k holds the
        // pushed-out point of res[k / 2 - 1]. For example, 16 is the pushed-out point of res[7].
        arrayOf(
            16, 6, 7,
            7, 8, 7,
            8, 9, 9,
            9, 10, 10,
            10, 11, 12,
            12, 16, 12,
            16, 11, 16,
            16, 7, 7
        )
    }

    /** 三角形索引总数 */
    private val triangleIndexCount = triangleIndexed.size

    /** 左眼关键点索引 */
    private val leftEyeLandmarkIndexes: Array<Int> by lazy {
        // Lists 22 landmark numbers, and each one's x and y sit at [n * 2] and [n * 2 + 1] of a
        // coordinate array. Order matters: fillEyeArea treats positions 0, 6, 11 and 16 specially.
        arrayOf(
            113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123,
            124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134
        )
    }

    /** 右眼关键点索引（对称于左眼） */
    private val rightEyeLandmarkIndexes: Array<Int> by lazy {
        // The offset is (272 - 226) / 2 = 23, so 113..134 becomes 136..157. The same 226 and 272
        // are the x offsets of landmarks 113 and 136 used by updateBuffers.
        val symmetryPoint = (272 - 226) / 2 // 右眼关键点相对左眼的索引偏移
        leftEyeLandmarkIndexes.map { it + symmetryPoint }.toTypedArray()
    }

    // ============ 动画相关字段 ============

    /** 当前帧索引 */
    private var frameIndex = 0

    /** 动画播放状态 */
    private var animating = false

    /** 上一帧的时间戳 */
    private var lastFrameTime = 0L

    /** 每帧之间的间隔时间（毫秒） */
    private var frameIntervalMs = 500

    // ============ 变换矩阵和计算值 ============

    /** 变换矩阵 */
    private val ustMatrix: FloatArray by lazy {
        // Filled as the 4x4 identity, so getTransformMatrix applies no transform.
        FloatArray(16).apply {
            this[0] = 1f; this[1] = 0f; this[2] = 0f; this[3] = 0f
            this[4] = 0f; this[5] = 1f; this[6] = 0f; this[7] = 0f
            this[8] = 0f; this[9] = 0f; this[10] = 1f; this[11] = 0f
            this[12] = 0f; this[13] = 0f; this[14] = 0f; this[15] = 1f
        }
    }

    /** 正角度值 */
    private val degree: Degree by lazy {
        // Set to PI / 34 radians. Only the deprecated extendLandmarks reads this field, because
        // fillEyeArea declares a local degree that shadows it.
        Degree(
            (PI / (2 * 17)).toFloat()
        )
    }

    /** 负角度值 */
    private val nagetiveDegree: Degree by lazy {
        Degree(
            -(PI / (2 * 17)).toFloat()
        )
    }

    // ============ 渲染点数据 ============

    /** 左眼区域点 */
    private val leftPoints: Array<CoordSextet?> by lazy {
        // Slots are filled by fillEyeArea. updateBuffers dereferences them with !!, so each index
        // used by triangleIndexed must have been written first.
        arrayOfNulls<CoordSextet>(pointCount)
    }

    /** 右眼区域点 */
    private val rightPoints: Array<CoordSextet?> by lazy {
        arrayOfNulls<CoordSextet>(pointCount)
    }

    /**
     * 获取动画帧步长
     */
    open fun getFrameStep(): Int {
        // The animation advances by this many vertices per frame, and 3 is exactly one
        // GL_TRIANGLES triangle.
        return 3
    }

    /**
     * 更新顶点和纹理坐标数据
     */
    override fun updateBuffers() {
        // Coordinates are cleared on every call, while the computed points are rebuilt only in the
        // branch below. The upload at the end then re-adds the arrays that FloatDataCache holds.
        clearCoords()

        // 仅在未缓存人脸数据时重新计算
        if (!FloatDataCache.isFaceFlagSet()) {
            // ey holds coordinates from the face parameter and ly holds landmarks from
            // FaceLandmarkHelper in mode230. Both are read as x,y pairs at [n * 2] and [n * 2 +
            // 1], and any null here throws.
            val ey = getFaceParameter()!!.getPointVertexCoord222()!!
            val entity = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode230)!!
            val ly = entity.getLandmarks()!!

            // 计算左眼的关键点距离
            val leftEyeRatio1 = PointFMath.distance(
                PointF(ey[226], ey[227]),
                PointF(ey[248], ey[249])
            )
            // Indices 226/227 and 248/249 are landmarks 113 and 124, which are res[0] and res[11]
            // of the left eye. Their distance in each set becomes the push-out length (dt for ey,
            // lm for ly) in fillEyeArea.
            val leftEyeRatio2 = PointFMath.distance(
                PointF(ly[226], ly[227]),
                PointF(ly[248], ly[249])
            )

            // 计算右眼的关键点距离
            val rightEyeRatio1 = PointFMath.distance(
                PointF(ey[272], ey[273]),
                PointF(ey[294], ey[295])
            )
            // Indices 272/273 and 294/294 follow the same pattern for the right eye: landmarks 136
            // and 147.
            val rightEyeRatio2 = PointFMath.distance(
                PointF(ly[272], ly[273]),
                PointF(ly[294], ly[295])
            )

            // 填充左眼区域点
            fillEyeArea(
                ey, ly, leftEyeLandmarkIndexes, leftEyeRatio1, leftEyeRatio2,
                true, leftPoints, getFaceParameter()!!.getPreviewWidth(), getFaceParameter()!!.getPreviewHeight()
            )

            // 填充右眼区域点
            fillEyeArea(
                ey, ly, rightEyeLandmarkIndexes, rightEyeRatio1, rightEyeRatio2,
                false, rightPoints, getFaceParameter()!!.getPreviewWidth(), getFaceParameter()!!.getPreviewHeight()
            )

            // 初始化缓存数组
            if (FloatDataCache.getFaceData() == null) {
                // Both arrays are allocated only when the face array is missing, at 24 * 4 = 96
                // floats each. That covers 24 vertices times 2 floats for each of the two eyes.
                FloatDataCache.setFaceData(FloatArray(triangleIndexCount * 4))
                FloatDataCache.setEyeData(FloatArray(triangleIndexCount * 4))
            }

            // 填充顶点和纹理坐标
            for (i in 0 until triangleIndexCount) {
                // The same slot number is used for both eyes, so the two eyes share one triangle
                // layout.
                val leftPoint = leftPoints[triangleIndexed[i]]
                val rightPoint = rightPoints[triangleIndexed[i]]

                // The left eye fills floats 0..47 and the right eye starts at triangleIndexCount *
                // 2 = 48. For example, vertex i = 5 lands at 10/11 and 58/59.
                FloatDataCache.getFaceData()!![i * 2] = leftPoint!!.xCoord
                FloatDataCache.getFaceData()!![i * 2 + 1] = leftPoint.yCoord
                FloatDataCache.getFaceData()!![i * 2 + triangleIndexCount * 2] = rightPoint!!.xCoord
                FloatDataCache.getFaceData()!![i * 2 + triangleIndexCount * 2 + 1] = rightPoint.yCoord

                // The second array takes the uCoord/vCoord fields of the same points in the same
                // layout, so vertex i and its texture pair stay aligned.
                FloatDataCache.getEyeData()!![i * 2] = leftPoint.uCoord
                FloatDataCache.getEyeData()!![i * 2 + 1] = leftPoint.vCoord
                FloatDataCache.getEyeData()!![i * 2 + triangleIndexCount * 2] = rightPoint.uCoord
                FloatDataCache.getEyeData()!![i * 2 + triangleIndexCount * 2 + 1] = rightPoint.vCoord
            }

            // Runs after both arrays are fully written. The recompute branch is guarded by
            // isFaceFlagSet, not by this setter.
            FloatDataCache.setFaceReady(true)
        }

        // 上传缓存到 GPU
        uploadBuffers()
    }

    /**
     * 上传顶点和纹理坐标数据到 GPU
     */
    open fun uploadBuffers() {
        // Vertices are added before texture coordinates, and both throw if updateBuffers has not
        // yet created the cache arrays.
        val vertices: FloatArray = FloatDataCache.getFaceData()!!
        this.addCoords(vertices)
        val texCoords: FloatArray = FloatDataCache.getEyeData()!!
        this.addCoords(texCoords)
    }

    /**
     * 获取变换矩阵
     */
    override fun getTransformMatrix(): FloatArray? {
        return ustMatrix
    }

    /**
     * 获取顶点总数
     */
    open fun getVertexCount(): Int {
        // With 96 floats this is 48 vertices, both eyes together.
        return FloatDataCache.getFaceData()!!.size / 2
    }

    /**
     * 获取当前动画帧应绘制的顶点数量
     */
    fun getDrawCount(): Int {
        // When not animating, every cached vertex is drawn.
        if (!animating) {
            return getVertexCount()
        }

        // frameIndex advances at most once per call, however much time has passed. Because draw
        // calls this, the animation only moves while frames with a face are drawn.
        if (System.currentTimeMillis() - lastFrameTime > frameIntervalMs) {
            frameIndex++
            if (frameIndex.times(getFrameStep()) >= getVertexCount()) {
                frameIndex = 0
            }
            lastFrameTime = System.currentTimeMillis()
        }
        return frameIndex.times(getFrameStep())
    }

    /**
     * 执行 OpenGL 绘制
     */
    override fun draw() {
        if (!isReadyToDraw()) {
            return
        }
        // Drawing needs landmark info with at least one face; otherwise nothing is bound or drawn.
        if (getMmcvInfo() != null && getMmcvInfo()!!.getFaceCount() != 0) {
            GLES20.glUseProgram(getProgramId())
            bindShaderValues()
            prepareDraw()
            // Vertices always start at 0, so animation reveals triangles in cache order: left eye
            // first, then right.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, getDrawCount())
            disableAttributes()
        }
    }

    /**
     * 获取对象类型
     */
    override fun getType(): Int {
        return BaseMakeupProgram.Companion.getEyesAreaType()
    }

    /**
     * 获取动画播放状态
     */
    fun isAnimating(): Boolean {
        return animating
    }

    /**
     * 设置动画播放状态
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    /**
     * 设置帧间隔时间
     */
    fun setFrameIntervalMs(frameIntervalMs: Int) {
        // A value of zero or less lets every call with elapsed time above it advance a frame.
        this.frameIntervalMs = frameIntervalMs
    }

    /**
     * 获取帧间隔时间
     */
    fun getFrameIntervalMs(): Int {
        return frameIntervalMs
    }

    /**
     * Produces the same 45-entry layout as fillEyeArea, but in an ArrayList using raw input
     * coordinates. It takes its centre from res[0] and res[11] and turns by the fixed ±PI/34 step.
     */
    @Deprecated("use extendLandmarks222_v2")
    private fun extendLandmarks(
        cp: FloatArray,
        ly: FloatArray,
        res: Array<Int>,
        dt: Float,
        lm: Float,
        left: Boolean,
        pointList: ArrayList<CoordSextet>
    ) {
        // Inserts the point PointFMath.getDesLeft returns for res[0] and res[11] with factor 0.5
        // at list position 0.
        var destLeft =
            PointFMath.getDesLeft(
            PointF(cp[res[0]*2],cp[res[0]*2+1]),
            PointF(cp[res[11]*2],cp[res[11]*2+1]),0.5f)

        var refLeft =
            PointFMath.getDesLeft(
                PointF(ly[res[0]*2],ly[res[0]*2+1]),
                PointF(ly[res[11]*2],ly[res[11]*2+1]),0.5f)
        pointList.add(
            0,
            CoordSextet
                (
                destLeft.x,destLeft.y, 0f, 1f,
                refLeft.x, refLeft.y
            )
        )

        // Starts from the direction between res[0] and res[11]. The vector is turned before its
        // first use in the loop.
        var vectorDest =
            PointFMath.normalizedDifference(
            PointF(
                cp[res[0]*2],
                cp[res[0]*2+1]
            ),
            PointF(
                cp[res[11]*2],
                cp[res[11]*2+1]
            ))
        var vectorLeft =
            PointFMath.normalizedDifference(
                PointF(
                    ly[res[0]*2],
                    ly[res[0]*2+1]
                ),
                PointF(
                    ly[res[11]*2],
                    ly[res[11]*2+1]
                ))


        // The sign flips so the left and right eyes are swept in mirrored directions.
        var deg = if (left) degree else nagetiveDegree


        var index = 1
        // Each pass inserts the landmark, then a point dt (or lm) along the current direction,
        // which yields 1 + 22 * 2 = 45 entries.
        for (i in 0 until 22) {
            pointList.add(
                index, CoordSextet(
                cp[res[i]*2], cp[res[i]*2+1], 0.0f, 1.0f,
                ly[res[i]*2],ly[res[i]*2+1]
            ))
            index++

            var p0 = PointF(cp[res[i] * 2], cp[res[i] * 2 + 1])
            // Applies the standard 2D rotation (x cos − y sin, y cos + x sin) by deg, then passes
            // the result through normalizedDifference with the origin.
            vectorDest =
                PointFMath.normalizedDifference(
                PointF(
                    vectorDest.x * deg.cosValue - vectorDest.y * deg.sinValue,
                    vectorDest.y * deg.cosValue + vectorDest.x * deg.sinValue
                ),
                PointF(0f, 0f)
            )
            var temp = PointFMath.add(
                PointFMath.scale(vectorDest, dt),
                p0
            )
            val lineForDest1 = PointF(temp.x, temp.y)

            var p1 = PointF(ly[res[i]*2], ly[res[i]*2+1])
            vectorLeft =
                PointFMath.normalizedDifference(
                PointF(
                    vectorLeft.x * deg.cosValue - vectorLeft.y * deg.sinValue,
                    vectorLeft.y * deg.cosValue + vectorLeft.x * deg.sinValue
                ),
                PointF(0f, 0f)
            )
            var lineForLeft1 =
                PointFMath.add(
                PointFMath.scale(vectorLeft, lm),
                p1
            )
            pointList.add(index, CoordSextet(
                lineForDest1.x, lineForDest1.y, 0f, 1f,
                lineForLeft1.x, lineForLeft1.y)
            )
            index++
        }
    }

    /**
     * 计算单眼区域的点：中心点、各关键点及其沿逐步旋转的方向向外扩展的点，
     * 顶点转换为归一化设备坐标
     */
    private fun fillEyeArea(
        cp: FloatArray,
        ly: FloatArray,
        res: Array<Int>,
        dt: Float,
        lm: Float,
        left: Boolean,
        pointList: Array<CoordSextet?>,
        width: Int,
        height: Int
    ) {
        // The centre is the getDesLeft result for res[6] and res[16] with factor 0.5. The same is
        // done in ly so both sets share a matching centre.
        val p0Dest =
            PointFMath.getDesLeft(PointF(cp[res[6]*2],cp[res[6]*2+1]),
                PointF(cp[res[16]*2],cp[res[16]*2+1]),
                0.5f
            )
        val p0Leftoff =
            PointFMath.getDesLeft(PointF(ly[res[6]*2],ly[res[6]*2+1]),
                PointF(ly[res[16]*2],ly[res[16]*2+1]),
                0.5f
            )
        // Maps only the cp point to normalized device coordinates, flipping y. With width 720 and
        // height 1280, (360, 0) becomes (0, 1). The ly point is stored unconverted in the last two
        // arguments.
        pointList[0] =
            CoordSextet(
                ((p0Dest.x.toFloat()) / width) * 2.0f - 1.0f,
                (1.0f - (p0Dest.y.toFloat()) / height) * 2.0f - 1.0f,
                0.0f,
                1.0f,
                p0Leftoff.x,
                p0Leftoff.y
            )

        val p0Point = PointF(
            cp[res[0]*2],
            cp[res[0]*2+1]
        )
        val p11Dest = PointF(
            cp[res[11]*2],
            cp[res[11]*2+1]
        )
        // These are directions from the centre to res[0] and to res[11]. The first loop starts on
        // the former and the second loop on the latter.
        var vectorDest =
            PointFMath.normalizedDifference(
            p0Point,
            p0Dest
        )
        var vectorDestination =
            PointFMath.normalizedDifference(
            p11Dest,
            p0Dest
        )

        // Gives the angle between the two directions. If the dot product falls outside [-1, 1],
        // acos returns NaN and PI is used instead.
        var deg1 = Math.acos(
            PointFMath.dot(
                vectorDest,
                vectorDestination
            ).toDouble()
        ).toFloat()
        if (deg1.isNaN()) {
            deg1 = Math.PI.toFloat()
        }
        // The cross-product sign picks which way the arc runs. When it is negative, the reflex
        // angle 2π − deg1 is taken, mirrored between the two eyes.
        if (left) {
            if (PointFMath.cross(
                    vectorDestination,
                    vectorDest
                ) < 0
            ) {
                deg1 = (Math.PI * 2 - deg1).toFloat()
            }
        } else if (PointFMath.cross(
                vectorDest,
                vectorDestination
            ) < 0
        ) {
            deg1 = (Math.PI * 2 - deg1).toFloat()
        }
        // Splits the arc into 11 equal turns, negative for the left eye. For example, deg1 = π/2
        // gives steps of π/22.
        val degree =
            Degree(deg1 / 11.0f * (if (left) -1 else 1))

        val p0Left = PointF(
            ly[res[0]*2],
            ly[res[0]*2+1]
        )
        val p11Left = PointF(
            ly[res[11]*2],
            ly[res[11]*2+1]
        )
        // Repeats the same angle and step computation on the ly set. Its sign convention is the
        // reverse of cp's: positive for the left eye.
        var vectorLeftoff =
            PointFMath.normalizedDifference(
            p0Left,
            p0Leftoff
        )
        var vectorLefttoff =
            PointFMath.normalizedDifference(
            p11Left,
            p0Leftoff
        )

        var deg2 = Math.acos(
            PointFMath.dot(
                vectorLeftoff,
                vectorLefttoff
            ).toDouble()
        ).toFloat()
        if (deg2.isNaN()) {
            deg2 = Math.PI.toFloat()
        }
        // Chooses the cross-product order by eye, then applies the same reflex-angle rule as for
        // deg1.
        if (if (left) PointFMath.cross(vectorLeftoff, vectorLefttoff) < 0
            else PointFMath.cross(vectorLefttoff, vectorLeftoff) < 0
        ) {
            deg2 = (Math.PI * 2 - deg2).toFloat()
        }
        val degree2 =
            Degree((if (left) 1 else -1) * (deg2 / 11.0f))

        var index = 1
        // Landmarks res[0]..res[10] fill slots 1..22, each followed by its pushed-out point.
        for (i in 0..10) {
            val p =
                PointF(
                cp[res[i]*2],
                cp[res[i]*2+1]
            )
            val pIf = PointF(
                ly[res[i]*2],
                ly[res[i]*2 + 1]
            )

            // Landmark res[i] goes to slot 1 + 2i, and its pushed-out point goes to the next slot.
            pointList[index] =
                CoordSextet(
                    ((p.x.toFloat()) / width) * 2.0f - 1.0f,
                    (1.0f - (p.y.toFloat()) / height) * 2.0f - 1.0f,
                    0.0f,
                    1.0f,
                    pIf.x,
                    pIf.y
                )
            index++
            val temp2 = PointFMath.add(PointFMath.scale(vectorDest, dt), p)
            val temp3 = PointFMath.add(PointFMath.scale(vectorLeftoff, lm), pIf)
            // The pushed-out point lies dt away from the landmark along the current cp direction,
            // and lm away along the ly direction, before the NDC conversion.
            pointList[index] =
                CoordSextet(
                    ((temp2.x) / width) * 2.0f - 1.0f,
                    (1.0f - (temp2.y) / height) * 2.0f - 1.0f,
                    0.0f,
                    1.0f,
                    temp3.x,
                    temp3.y
                )
            index++

            vectorDest = PointFMath.normalizedDifference(
                PointF(
                    vectorDest.x * degree.cosValue - vectorDest.y * degree.sinValue,
                    vectorDest.y * degree.cosValue + vectorDest.x * degree.sinValue
                ),
                PointF(0f, 0f)
            )
            // Both direction vectors turn by their per-step angle after each landmark, so res[i +
            // 1] is pushed out along the next direction of the fan.
            vectorLeftoff = PointFMath.normalizedDifference(
                PointF(
                    vectorLeftoff.x * degree2.cosValue - vectorLeftoff.y * degree2.sinValue,
                    vectorLeftoff.y * degree2.cosValue + vectorLeftoff.x * degree2.sinValue
                ),
                PointF(0f, 0f)
            )
        }

        // The second half sweeps the remaining angle. For example, deg1 = π/2 leaves 3π/2, split
        // into steps of 3π/22, so both loops together cover 2π.
        val reverseDeg2 = (Math.PI * 2 - deg2).toFloat()
        val degree3 = Degree(
            (Math.PI * 2 - deg1).toFloat() / 11.0f * (if (left) -1 else 1)
        )
        val degree4 =
            Degree(reverseDeg2 / 11.0f * (if (left) 1 else -1))
        // Landmarks res[11]..res[21] fill slots 23..44, starting from the direction toward
        // res[11].
        for (i in 11..21) {
            val p2 = PointF(
                cp[res[i]*2],
                cp[res[i]*2+1]
            )
            val p3 =  PointF(
                ly[res[i]*2],
                ly[res[i]*2+1]
            )
            pointList[index] =
                CoordSextet(
                    ((p2.x) / width) * 2.0f - 1.0f,
                    (1.0f - (p2.y) / height) * 2.0f - 1.0f,
                    0.0f,
                    1.0f,
                    p3.x,
                    p3.y
                )
            index++
            val plusDestination =
                PointFMath.add(
                PointFMath.scale(vectorDestination, dt),
                p2
            )
            val plusLefttoff =
                PointFMath.add(
                PointFMath.scale(vectorLefttoff, lm),
                p3
            )
            // Uses the same push-out as the first loop, but along vectorDestination and
            // vectorLefttoff.
            pointList[index] =
                CoordSextet(
                    ((plusDestination.x) / width) * 2.0f - 1.0f,
                    (1.0f - (plusDestination.y) / height) * 2.0f - 1.0f,
                    0.0f,
                    1.0f,
                    plusLefttoff.x,
                    plusLefttoff.y
                )
            index++
            vectorDestination =
                PointFMath.normalizedDifference(
                PointF(
                    vectorDestination.x * degree3.cosValue - vectorDestination.y * degree3.sinValue,
                    vectorDestination.y * degree3.cosValue + vectorDestination.x * degree3.sinValue
                ),
                PointF(0f, 0f)
            )
            vectorLefttoff =
                PointFMath.normalizedDifference(
                PointF(
                    vectorLefttoff.x * degree4.cosValue - vectorLefttoff.y * degree4.sinValue,
                    vectorLefttoff.y * degree4.cosValue + vectorLefttoff.x * degree4.sinValue
                ), PointF(0.0f, 0.0f)
            )
        }
    }

    /**
     * 旋转角度（弧度），懒加载其余弦与正弦值
     */
    class Degree(val angle: Float) {

        /**
         * Each value is computed on first access and then reused, because the loops read both
         * values on every rotation.
         */
        val cosValue: Float by lazy {
            Math.cos(angle.toDouble()).toFloat()
        }

        val sinValue: Float by lazy {
            Math.sin(angle.toDouble()).toFloat()
        }
    }
}
