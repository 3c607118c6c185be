/*
 * Loads face triangulation and landmark index tables from app assets on first use, caches them in
 * this object's fields, and turns face point arrays into drawing buffers. getTriangulation and
 * getLandmarks map a mode integer to a table and run its loader, and the builders fetch their
 * tables through them. applyMidlineBlend instead reads triangulation104 directly, so it acts only
 * after that table has been loaded. Point arrays come either split (all x, then all y) or
 * interleaved (x, y pairs). Each helper expects one layout, and most emit interleaved clip-space
 * or texture coordinates, often flipping y between top-left and bottom-left origins.
 */
package com.talvetra.doki.media

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import sdk.core.common.context.AppContextHolder
import com.talvetra.doki.EffectUtils
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.FaceTriangulationEntity
import com.talvetra.doki.media.entity.LandMarksEntity
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object FaceLandmarkHelper {

    /**
     * Cached landmark tables, one per mode. Each stays null until getLandmarks asks for its mode.
     * It also stays null afterwards if the asset text is null or empty, and then the next request
     * reads the asset again.
     */
    var landmarks104: LandMarksEntity? = null
    var landmarks137: LandMarksEntity? = null
    var lipTeethLandmarks: LandMarksEntity? = null
    var landmarks230: LandMarksEntity? = null
    var pupilLandmarks230: LandMarksEntity? = null
    //104点
    @JvmField
    var mode104 = 1

    //137点
    @JvmField
    var mode137 = 2

    //口里驱动 ,内部模式,用于方便区别
    @JvmField
    var modeLipTeeth = 3

    //230点开启
    @JvmField
    var mode230 = 4

    // 瞳孔
    @JvmField
    var modePupil = 5
    /**
     * 接口104点
     */
    private var triangulation104: FaceTriangulationEntity? = null
    /**
     * Asset path read by loadTriangulation104. The setter is private, and the parsed table is
     * cached, so a different path would only matter before the first load.
     */
    var triangulationPath104: String = "triangulation/face_104.json"
        private set

    /**
     * 137点
     */
    private var triangulation137: FaceTriangulationEntity? = null
    var triangulationPath137: String = "triangulation/face_137.json"
        private set

    /**
     * 230点
     */
    private var triangulation230: FaceTriangulationEntity? = null
    var triangulationPath230: String = "triangulation/face_230.json"
        private set


    @JvmField
    val contourIndices = arrayOf<Int>(
            76, 88, 77, 88, 77, 89, 78, 89, 78, 90, 79, 91,
            79, 90, 80, 91, 80, 90, 80, 92, 81, 91, 81, 92,
            82, 92, 83, 93, 83, 92, 84, 94, 84, 93, 85, 93,
            85, 94, 85, 95, 86, 95, 86, 94, 86, 88, 87, 95,
            87, 88
    )

    /**
     *  加载104点顶点映射文件
     */
    private fun loadTriangulation104() {
        // Parses only while the cache is null, so after one successful parse every later call
        // returns at once. A null parse result leaves the cache empty, and the asset is read again
        // on the next call.
        if (triangulation104 == null) {
            val context: Context = AppContextHolder.getAppContext()
            val gson = JsonUtil.getInstance()
            // AssetManager.open throws IOException when the path is absent, and that exception
            // propagates out through getTriangulation to the builder that asked.
            val reader = InputStreamReader(context.assets.open(triangulationPath104))
            triangulation104 = gson.fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    /**
     *  加载137点顶点映射文件
     */
    private fun loadTriangulation137() {
        // Same lazy pattern as loadTriangulation104 with the 137-point path. This table also
        // serves modeLipTeeth and any unmatched mode.
        if (triangulation137 == null) {
            val context: Context = AppContextHolder.getAppContext()
            val gson = JsonUtil.getInstance()
            val reader = InputStreamReader(context.assets.open(triangulationPath137))
            triangulation137 = gson.fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    /**
     *  加载230点顶点映射文件
     */
    private fun loadTriangulation230() {
        if (triangulation230 == null) {
            val context: Context = AppContextHolder.getAppContext()
            val gson = JsonUtil.getInstance()
            val reader = InputStreamReader(context.assets.open(triangulationPath230))
            triangulation230 = gson.fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }


    /*
     *  加载104点索引
     */
    private fun loadLandmarks104() {
        // Text is parsed only when FileUtil returns a non-empty string. Otherwise landmarks104
        // stays null, and getLandmarks returns null for mode104 and for every unmatched mode,
        // since both fall back here.
        if (landmarks104 == null) {
            val butterFlyJson = FileUtil.readStrFromAssert(AppContextHolder.getAppContext(), "triangulation/face_resource_indices_104.json")
            if (!butterFlyJson.isNullOrEmpty()) {
                landmarks104 = JsonUtil.getInstance().fromJson(butterFlyJson, LandMarksEntity::class.java)
            }
        }
    }

    /*
     *  加载137点索引
     */
    private fun loadLandmarks137() {
        if (landmarks137 == null) {
            val butterFlyJson = FileUtil.readStrFromAssert(AppContextHolder.getAppContext(), "triangulation/face_resource_indices_137.json")
            if (!butterFlyJson.isNullOrEmpty()) {
                landmarks137 = JsonUtil.getInstance().fromJson(butterFlyJson, LandMarksEntity::class.java)
            }
        }
    }

    /*
     *  加载口腔牙齿点索引
     */
    private fun loadLipTeethLandmarks() {
        if (lipTeethLandmarks == null) {
            // Lip-and-teeth indices come from their own asset, while the triangulation used for
            // modeLipTeeth is still the 137-point one.
            val butterFlyJson = FileUtil.readStrFromAssert(AppContextHolder.getAppContext(), "triangulation/lip_face_landmarks_teeth.json")
            if (!butterFlyJson.isNullOrEmpty()) {
                lipTeethLandmarks = JsonUtil.getInstance().fromJson(butterFlyJson, LandMarksEntity::class.java)
            }
        }
    }

    /**
     *  加载230点索引
     */
    private fun loadLandmarks230() {
        if (landmarks230 == null) {
            val json = FileUtil.readStrFromAssert(AppContextHolder.getAppContext(), "triangulation/face_resource_indices_230.json")
            if (!json.isNullOrEmpty()) {
                landmarks230 = JsonUtil.getInstance().fromJson(json, LandMarksEntity::class.java)
            }
        }
    }

    /**
     *  加载瞳孔点索引
     */
    private fun loadPupilLandmarks() {
        if (pupilLandmarks230 == null) {
            // Pupil indices get paired with the 137-point triangulation, because getTriangulation
            // has no branch for modePupil.
            val json = FileUtil.readStrFromAssert(AppContextHolder.getAppContext(), "triangulation/face_resource_indices_230_pupil.json")
            if (!json.isNullOrEmpty()) {
                pupilLandmarks230 = JsonUtil.getInstance().fromJson(json, LandMarksEntity::class.java)
            }
        }
    }


    @JvmStatic
    fun getTriangulation(mode: Int): FaceTriangulationEntity? {
        // The branches compare against the mode fields' values at call time, since those fields
        // are vars. Lip-teeth and every unmatched mode, modePupil included, get the 137-point
        // table; with default fields, getTriangulation(5) returns triangulation137.
        return when (mode) {
            mode104 -> {
                loadTriangulation104()
                triangulation104
            }
            mode137, modeLipTeeth -> {
                loadTriangulation137()
                triangulation137
            }
            mode230 -> {
                loadTriangulation230()
                triangulation230
            }
            else -> {
                loadTriangulation137()
                triangulation137
            }
        }
    }

    /**
     * Unlike getTriangulation, lip-teeth and pupil modes get their own landmark tables, and an
     * unmatched mode falls back to the 104-point table rather than the 137-point one. For an
     * unknown mode the two lookups therefore return tables built for different point sets.
     */
    fun getLandmarks(mode: Int): LandMarksEntity? {
        return when (mode) {
            mode104 -> {
                loadLandmarks104()
                landmarks104
            }
            mode137 -> {
                loadLandmarks137()
                landmarks137
            }
            modeLipTeeth -> {
                loadLipTeethLandmarks()
                lipTeethLandmarks
            }
            mode230 -> {
                loadLandmarks230()
                landmarks230
            }
            modePupil -> {
                loadPupilLandmarks()
                pupilLandmarks230
            }
            else -> {
                loadLandmarks104()
                landmarks104
            }
        }
    }

    /**
     * including 是否是从总体里面取
     */
    fun filterTriangleIndices(indices: ShortArray, including: Boolean, mode: Int = mode137): ShortArray {
        // Every three consecutive triangulation entries form one triangle, so entry position / 3
        // is the triangle number tested against indices. With including true the listed triangles
        // are dropped and the rest kept; with false only the listed ones are kept. Example: 12
        // entries (4 triangles) and indices [1]. False yields entries 3–5 (size 3); true yields
        // entries 0–2 and 6–11 (size 9). A duplicate or out-of-range triangle number makes the
        // precomputed size differ from the count copied, leaving trailing zeros or throwing
        // ArrayIndexOutOfBoundsException.
        val triangulation = getTriangulation(mode)
        return ShortArray(if (including) triangulation!!.indexes!!.size - indices.size * 3 else indices.size * 3).also {
            var triangleIndex = 0
            var insetIndex = 0
            for (triangleData in triangulation!!.indexes!!) {
                // The increment sits in both arms of the inner if, so exactly one runs per entry
                // and insetIndex stays equal to the entry's position.
                if (if (including) !indices.contains((insetIndex++ / 3).toShort()) else indices.contains((insetIndex++ / 3).toShort()))
                    it[triangleIndex++] = triangleData
            }
        }
    }

    private fun scaleWithOffsetX(x: Float, w: Float): Float {
        // Scales a normalized coordinate and shifts it back by half of (w - 1). For w = 3, x = 1
        // gives 3 - 1 = 2 and x = 0.5 gives 0.5.
        return (x * w - (w - 1) / 2)
    }

    private fun scaleWithOffsetY(y: Float, h: Float): Float {
        return (y * h - (h - 1) / 2)
    }

    private fun scaleX(x: Float, w: Float): Float {
        return x * w
    }

    private fun scaleY(y: Float, h: Float): Float {
        return y * h
    }

    /**
     * 直接输出输入的值,不作任何运算
     */
    private fun identityX(x: Float): Float {
        return x
    }

    private fun identityY(y: Float): Float {
        return y
    }

    /**
     * Maps a 0..1 coordinate to -1..1 without flipping, so 0.25 becomes -0.5. computeBounds uses
     * this for its first rectangle.
     */
    private fun toClipX(x: Float): Float {
        return x * 2 - 1
    }

    private fun toClipY(y: Float): Float {
        return y * 2 - 1
    }

    /**
     * 归一化。vertex 乘 2 减 1 ，从左上角原点到左下角原点转换
     */
    fun toClipSpace(vertex: FloatArray, width: Int, height: Int, out: FloatArray?): FloatArray {
        // Reads the split layout and writes interleaved clip coordinates, negating y so the
        // top-left image origin becomes OpenGL's bottom-left. Example: width 100, height 200,
        // vertex [25, 75, 50, 150] holds points (25, 50) and (75, 150) and yields [-0.5, 0.5, 0.5,
        // -0.5]. A supplied out array must hold vertex.size floats and is overwritten in place.
        val length = vertex.size / 2
        val result = out ?: FloatArray(vertex.size)
        for (index in 0 until length) {
            val xi = index * 2
            val yi = xi + 1
            result[xi] = vertex[index] / width * 2 - 1
            result[yi] = -(vertex[index + length] / height * 2 - 1)
        }
        return result
    }

    /*
     * android 原点从左上角 转成 opengl 原点左下角
     */
    @JvmStatic
    fun normalizePoints(texCoord: FloatArray, referenceWidth: Int, referenceHeight: Int, outs: FloatArray?): FloatArray {
        // Same split-to-interleaved walk as toClipSpace, but emits 0..1 texture coordinates with y
        // = 1 - y / height. Example: with reference size 100 × 200, point (25, 50) becomes (0.25,
        // 0.75).
        val result = outs ?: FloatArray(texCoord.size)
        val length = texCoord.size / 2
        for (i in 0 until length) {
            val xi = i * 2
            val yi = i * 2 + 1
            result[xi] = texCoord[i] / referenceWidth
            result[yi] = 1 - texCoord[i + length] / referenceHeight
        }
        return result
    }


    /**
     * 把分开存放的x、y坐标交错排列
     */
    fun interleaveXY(vertices: FloatArray, out: FloatArray?): FloatArray {
        // Input [x0, x1, y0, y1] becomes [x0, y0, x1, y1], with values copied unchanged.
        val length = vertices.size / 2
        val result = out ?: FloatArray(vertices.size)
        for (index in 0 until length) {
            val xi = index * 2
            val yi = xi + 1
            //交错填充xy坐标,把xy坐标排在一起
            result[xi] = vertices[index]
            result[yi] = vertices[index + length]
        }
        return result
    }

    /**
     * 每对索引所指两点的中点, y 坐标翻转
     */
    @JvmStatic
    fun pairMidpoints(lineIndices: ShortArray, vertices: FloatArray): FloatArray {
        // Here vertices are already interleaved, so point n sits at n * 2 and n * 2 + 1.
        // lineIndices holds pairs of point numbers, and each pair yields one midpoint. Example:
        // points (0.2, 0.4) and (0.6, 0.8) with pair [0, 1] give midpoint (0.4, 0.6), stored as
        // (0.4, 0.4) after the flip.
        val lineRealIndices = lineIndices.size / 2
        val vertexRealIndices = vertices.size / 2
        val colors = FloatArray(lineRealIndices * 2)
        for (i in 0 until lineRealIndices) {
            val start = PointF(vertices[lineIndices[i * 2] * 2], vertices[lineIndices[i * 2] * 2 + 1])
            val end = PointF(vertices[lineIndices[i * 2 + 1] * 2], vertices[lineIndices[i * 2 + 1] * 2 + 1])
            val middle = PointF((start.x + end.x) * 0.5f, (start.y + end.y) * 0.5f)
            colors[i * 2] = middle.x
            colors[i * 2 + 1] = 1 - middle.y
        }
        return colors
    }


    @JvmStatic
    fun computeBounds(
            vertices: FloatArray,
            indices: ShortArray,
            outs: Array<RectF>?
    ): Array<RectF> {
        // Collects both coordinates of every interleaved point whose number appears in indices, in
        // vertex order. Listing a point twice in indices does not add it twice. The membership
        // test scans indices for each float, so the cost grows with vertices.size × indices.size.
        val indexedVertices = mutableListOf<Float>()
        for ((index, vertexValue) in vertices.withIndex()) {
            if ((index / 2).toShort() in indices) {
                indexedVertices.add(vertexValue)
            }
        }


        // A supplied outs array must hold at least two rectangles, and they are overwritten
        // through set.
        val result = outs ?: Array(2) { RectF() }

        /**
         * 顶点裁剪时使用
         */
        var tempMinX = Float.MAX_VALUE
        var tempMinY = Float.MAX_VALUE
        var tempMaxX = Float.MIN_VALUE
        var tempMaxY = Float.MIN_VALUE
        for (i in 0 until indexedVertices.size / 2) {
            // U坐标
            tempMinX = min(indexedVertices[i * 2], tempMinX)
            tempMaxX = max(indexedVertices[i * 2], tempMaxX)
            // V坐标
            tempMinY = min(indexedVertices[i * 2 + 1], tempMinY)
            tempMaxY = max(indexedVertices[i * 2 + 1], tempMaxY)
        }
        // result[0] gets the bounds mapped through toClipX/toClipY, with the minima as left/top
        // and the maxima as right/bottom and no y flip. Example: points spanning x 0.2–0.6 and y
        // 0.1–0.5 give (-0.6, -0.8, 0.2, 0.0).
        result[0].set(toClipX(tempMinX), toClipY(tempMinY), toClipX(tempMaxX), toClipY(tempMaxY))


        /**
         * 顶点不裁剪
         */
        tempMinX = Float.MAX_VALUE
        tempMinY = Float.MAX_VALUE
        tempMaxX = Float.MIN_VALUE
        tempMaxY = Float.MIN_VALUE
        for (i in 0 until indexedVertices.size / 2) {
            // U坐标
            tempMinX = min(indexedVertices[i * 2], tempMinX)
            tempMaxX = max(indexedVertices[i * 2], tempMaxX)
            // V坐标
            tempMinY = min(indexedVertices[i * 2 + 1], tempMinY)
            tempMaxY = max(indexedVertices[i * 2 + 1], tempMaxY)
        }
        // The second scan covers the same points and reaches the same extremes. The identity
        // helpers return them unchanged, so result[1] holds the raw bounds: the example above
        // gives (0.2, 0.1, 0.6, 0.5).
        result[1].set(identityX(tempMinX), identityY(tempMinY), identityX(tempMaxX), identityY(tempMaxY))
        return result
    }

    /**
     * vertices xy纹理坐标数据
     * buffers 顶点,纹理, width, height
     */
    fun buildClipAndUv(vertices: FloatArray, width: Int, height: Int, buffers: Array<FloatArray?>): Array<FloatArray?> {
        // Only buffers[0] is checked, so buffers[1] must already be allocated whenever buffers[0]
        // is, and buffers needs at least two slots.
        if (buffers[0] == null) {
            buffers[0] = FloatArray(vertices.size)//纹理坐标
            buffers[1] = FloatArray(vertices.size)//Opengl顶点坐标
        }

        val halfLength = vertices.size / 2
        // Input is in the split layout. buffers[0] receives the values interleaved but unscaled,
        // so they are 0..1 texture coordinates only if the input already was. buffers[1] receives
        // the values divided by width and height, mapped to -1..1 with y negated. Example: width
        // 100, height 200, point (50, 50) gives (50, 50) in buffers[0] and (0, 0.5) in buffers[1].
        for (index in 0 until halfLength) {
            val xi = index * 2
            val yi = xi + 1
            //纹理坐标, 1对应x坐标2对应y坐标
            buffers[0]!![xi] = vertices[index]
            buffers[0]!![yi] = vertices[index + halfLength]
            //顶点坐标画面大小归一化再映射到opengl坐标系(左下角)
            buffers[1]!![xi] = (vertices[index] / width) * 2 - 1
            buffers[1]!![yi] = -((vertices[index + halfLength] / height) * 2 - 1)
        }
        return buffers
    }

    /**
     * 构建三角形顶点， 纹理，关键点坐标
     */
    @JvmStatic
    fun buildTriangleBuffers(vertices: FloatArray, mode: Int, out: Array<FloatArray>?): Array<FloatArray> {
        // Returns an empty array when either table is missing. Otherwise each triangulation entry
        // is a point number and writes one pair into three parallel buffers: result0 gets clip
        // coordinates without a y flip, result1 the raw interleaved input, and result2 the same
        // point from the reference landmark table. Example: point (0.25, 0.75) becomes (-0.5, 0.5)
        // in result0 and stays (0.25, 0.75) in result1. A supplied out must hold three arrays of
        // at least twice the entry count.
        val triangulation = getTriangulation(mode)
        val landmarks = getLandmarks(mode)
        if (triangulation == null || landmarks == null) {
            return arrayOf()
        }
        val indices = triangulation.indexes!!

        val buffers = out ?: Array(3) { FloatArray(indices.size * 2) }
        val result0 = buffers[0] //顶点归一化到左下角
        val result1 = buffers[1] //纹理坐标
        val result2 = buffers[2] //关键点坐标

        for ((index, _) in indices.withIndex()) {
            val x = vertices[indices[index] * 2]
            val y = vertices[indices[index] * 2 + 1]

            val xi = index * 2
            val yi = xi + 1
            result1[xi] = x //纹理坐标
            result1[yi] = y

            result0[xi] = x * 2 - 1
            result0[yi] = (y) * 2 - 1 // opengl左下角

            result2[xi] = landmarks.landmarks!![indices[index] * 2]
            result2[yi] = landmarks.landmarks!![indices[index] * 2 + 1]
        }
        return buffers
    }

    fun buildSelectedTriangleBuffers(vertices: FloatArray,
                                     indices: ShortArray,
                                     including: Boolean,
                                     mode: Int = mode104,
                                     out: Array<FloatArray>?): Array<FloatArray> {

        val triangulation = getTriangulation(mode)
        val landmarks = getLandmarks(mode)
        if (landmarks == null) {
            return arrayOf()
        }
        // Output size mirrors filterTriangleIndices. With 300 entries and 10 listed triangles,
        // including true gives 270 entries (540 floats per buffer) and false gives 30 entries (60
        // floats).
        var filterSize = indices.size * 3
        if (including) {
            filterSize = triangulation!!.indexes!!.size - indices.size * 3
        }
        val buffers = out ?: Array(3) { FloatArray(filterSize * 2) }
        val triangulationIndices = triangulation!!.indexes!!
        var insetIndex = 0
        var outIndex = 0
        val result0 = buffers[0]
        val result1 = buffers[1]
        val result2 = buffers[2]
        // Same selection as filterTriangleIndices: with including true the listed triangles are
        // skipped, and with false the unlisted ones are. Unlike buildTriangleBuffers, this flips y
        // in both outputs, so point (0.25, 0.75) becomes (-0.5, -0.5) in result0 and (0.25, 0.25)
        // in result1. outIndex advances only for kept entries, so the output is packed.
        for (triangleData in triangulationIndices) {
            if (if (including) indices.contains((insetIndex++ / 3).toShort()) else !indices.contains((insetIndex++ / 3).toShort())) {
                continue
            }
            val x = vertices[triangleData * 2]
            val y = vertices[triangleData * 2 + 1]

            val xi = outIndex * 2
            val yi = xi + 1
            //顶点坐标
            result0[xi] = x * 2 - 1
            result0[yi] = -(y * 2 - 1)

            //纹理坐标
            result1[xi] = x
            result1[yi] = 1 - y

            //三角形顶点
            result2[xi] = landmarks.landmarks!![triangleData * 2]
            result2[yi] = landmarks.landmarks!![triangleData * 2 + 1]
            outIndex++
        }
        return buffers
    }

    /**
     * vertices use the split layout here, with triangulation.landmarks as the distance from a
     * point's x to its y. The result is the midpoint of the table's left and right points; for
     * example, (10, 20) and (30, 40) give (20, 30). Throws IllegalArgumentException when vertices
     * is null or empty or the table failed to load.
     */
    fun getCenterPoint(vertices: FloatArray?, mode: Int = mode104): PointF {
        val triangulation = getTriangulation(mode)
        if (vertices.isNullOrEmpty() || triangulation == null) {
            throw IllegalArgumentException("104点为空")
        }
        val point = PointF()
        val offset = triangulation!!.landmarks
        point.x = (vertices[triangulation.left] + vertices[triangulation.right]) / 2
        point.y = (vertices[triangulation.left + offset] + vertices[triangulation.right + offset]) / 2
        return point
    }


    fun buildFaceParameterBuffers(parameter: FaceParameter?, referenceWidth: Float, referenceHeight: Float): Array<FloatArray> {
        // Returns an empty array at once if the parameter, its 137-point array, the 137-point
        // landmark table or that table's coordinate array is null.
        val vertices = parameter?.pointLandMark137 ?: return arrayOf()
        val landmarks = FaceLandmarkHelper.getLandmarks(FaceLandmarkHelper.mode137) ?: return arrayOf()
        val landmarkVertices = landmarks.landmarks ?: return arrayOf()

        val anchorIndices = 22
        val texCoords = FloatArray(anchorIndices * 2)
        val landmarksCoords = FloatArray(anchorIndices * 2)
        val vertexCoords = FloatArray(anchorIndices * 2)

        // Each of the first 22 points of the interleaved input is passed to
        // EffectUtils.scaleFromCenter together with the centre at indices 166 and 167 and 1.2.
        // Results are stored split, with x in slots 0–21 and y in slots 22–43. Vertex values go
        // through * 2 - 1, texture y through 1 - value, and the reference landmarks use their own
        // centre at the same indices.
        for (i in 0 until anchorIndices) {
            val cx = vertices[166]
            val cy = vertices[167]
            vertexCoords[i] = EffectUtils.scaleFromCenter(cx, vertices[i * 2], 1.2f) * 2 - 1
            vertexCoords[i + anchorIndices] = EffectUtils.scaleFromCenter(cy, vertices[i * 2 + 1], 1.2f) * 2 - 1

            texCoords[i] = EffectUtils.scaleFromCenter(cx, vertices[i * 2], 1.2f)
            texCoords[i + anchorIndices] = 1 - EffectUtils.scaleFromCenter(cy, vertices[i * 2 + 1], 1.2f)

            val sCx = landmarkVertices[166]
            val sCy = landmarkVertices[167]

            landmarksCoords[i] = EffectUtils.scaleFromCenter(sCx, landmarkVertices[i * 2], 1.2f)
            landmarksCoords[i + anchorIndices] = EffectUtils.scaleFromCenter(sCy, landmarkVertices[i * 2 + 1], 1.2f)
        }

        return arrayOf()

    }

    /**
     * Euclidean distance between the table's left and right points in the split layout, multiplied
     * by referenceAspectRatio. Left (0, 0) and right (3, 4) with ratio 2 give 10. Throws
     * IllegalArgumentException when vertices is empty or the table is null.
     */
    fun getEyeDistance(vertices: FloatArray, triangulation: FaceTriangulationEntity?, referenceAspectRatio: Float): Float {
        if (vertices.isNullOrEmpty() || triangulation == null) {
            throw IllegalArgumentException("104点为空")
        }

        val x1 = vertices[triangulation!!.left]
        val y1 = vertices[triangulation!!.left + triangulation!!.landmarks]
        val x2 = vertices[triangulation!!.right]
        val y2 = vertices[triangulation!!.right + triangulation!!.landmarks]
        return (sqrt((x1 - x2).toDouble().pow(2.toDouble()) + (y1 - y2).toDouble().pow(2.toDouble())) * referenceAspectRatio).toFloat()
    }

    /**
     * Each array in points is interleaved and read as 0..1 coordinates, and the extremes over all
     * arrays form one quad. The minima start at 1 and the maxima at -1. Corners are written in the
     * order (minX, minY), (minX, maxY), (maxX, minY), (maxX, maxY). result[0] holds clip
     * coordinates with y negated, and result[1] holds texture coordinates with y = 1 - y.
     */
    fun buildQuadFromPoints(points: Array<FloatArray>): Array<FloatArray> {
        val result = arrayOf(FloatArray(8), FloatArray(8))

        val vertexCoordinates = FloatArray(8)
        val textureCoordinates = FloatArray(8)
        // Throws IllegalArgumentException for an empty outer array. An empty inner array
        // contributes no points.
        if (points.isNullOrEmpty()) {
            throw IllegalArgumentException("104点为空")
        }

        var tempMinX = 1f
        var tempMinY = 1f
        var tempMaxX = -1f
        var tempMaxY = -1f

        points.forEach { p ->
            for (i in 0 until p.size / 2) {
                // U坐标
                tempMinX = min(p[i * 2], tempMinX)
                tempMinY = min(p[i * 2 + 1], tempMinY)

                tempMaxX = max(p[i * 2], tempMaxX)
                tempMaxY = max(p[i * 2 + 1], tempMaxY)
            }
        }

        // Example: x spanning 0.2–0.6 and y spanning 0.1–0.5 give texture [0.2, 0.9, 0.2, 0.5,
        // 0.6, 0.9, 0.6, 0.5] and vertices [-0.6, 0.8, -0.6, 0.0, 0.2, 0.8, 0.2, 0.0].
        textureCoordinates[0] = tempMinX
        textureCoordinates[1] = 1 - tempMinY
        textureCoordinates[2] = tempMinX
        textureCoordinates[3] = 1 - tempMaxY
        textureCoordinates[4] = tempMaxX
        textureCoordinates[5] = textureCoordinates[1]
        textureCoordinates[6] = tempMaxX
        textureCoordinates[7] = textureCoordinates[3]

        vertexCoordinates[0] = (tempMinX * 2 - 1)
        vertexCoordinates[1] = -(tempMinY * 2 - 1)
        vertexCoordinates[2] = vertexCoordinates[0]
        vertexCoordinates[3] = -(tempMaxY * 2 - 1)
        vertexCoordinates[4] = (tempMaxX * 2 - 1)
        vertexCoordinates[5] = vertexCoordinates[1]
        vertexCoordinates[6] = vertexCoordinates[4]
        vertexCoordinates[7] = vertexCoordinates[3]
        result[0] = vertexCoordinates
        result[1] = textureCoordinates
        return result
    }

    /**
     * Like buildQuadFromPoints, but each array uses the split layout in pixels and is divided by
     * image width and height before the same corner order and flips. The split offset comes from
     * points[0] for all arrays, so every array must match points[0]'s length. Example: a 100 × 200
     * image with x 20–60 and y 20–100 gives texture corners (0.2, 0.9), (0.2, 0.5), (0.6, 0.9),
     * (0.6, 0.5).
     */
    fun buildQuadNormalized(points: Array<FloatArray>, imageWidth: Int, imageHeight: Int): Array<FloatArray> {
        val w = imageWidth.toFloat()
        val h = imageHeight.toFloat()
        val result = arrayOf(FloatArray(8), FloatArray(8))
        val vertexCoordinates = FloatArray(8)
        val textureCoordinates = FloatArray(8)
        if (points.isNullOrEmpty()) {
            throw IllegalArgumentException("104点为空")
        }

        val startOffset = points[0].size / 2


        var tempMinX = w
        var tempMinY = h
        var tempMaxX = -1f
        var tempMaxY = -1f

        points.forEach { p ->
            for (i in 0 until p.size / 2) {
                tempMinX = min(p[i], tempMinX)
                tempMinY = min(p[i + startOffset], tempMinY)

                tempMaxX = max(p[i], tempMaxX)
                tempMaxY = max(p[i + startOffset], tempMaxY)
            }
        }

        textureCoordinates[0] = tempMinX / w
        textureCoordinates[1] = 1 - tempMinY / h

        textureCoordinates[2] = tempMinX / w
        textureCoordinates[3] = 1 - tempMaxY / h

        textureCoordinates[4] = tempMaxX / w
        textureCoordinates[5] = textureCoordinates[1]

        textureCoordinates[6] = tempMaxX / w
        textureCoordinates[7] = textureCoordinates[3]

        vertexCoordinates[0] = (tempMinX / w * 2 - 1)
        vertexCoordinates[1] = -(tempMinY / h * 2 - 1)

        vertexCoordinates[2] = vertexCoordinates[0]
        vertexCoordinates[3] = -(tempMaxY / h * 2 - 1)

        vertexCoordinates[4] = (tempMaxX / w * 2 - 1)
        vertexCoordinates[5] = vertexCoordinates[1]

        vertexCoordinates[6] = vertexCoordinates[4]
        vertexCoordinates[7] = vertexCoordinates[3]
        result[0] = vertexCoordinates
        result[1] = textureCoordinates
        return result
    }

    /**
     * Weights are symmetric about 9: above 9 the index mirrors to 18 - index, and 9 itself returns
     * 1.0 directly. Otherwise weight = 1 + (1 - index / 8) × 0.12, so 0 and 18 give 1.12, 4 gives
     * 1.06, and 8 and 10 give 1.0. Indices beyond 18 mirror to negatives and exceed 1.12; for
     * example, 20 gives 1.15.
     */
    private fun adjustMidlineBlendWeight(midlineIndex: Int): Double {
        var index = midlineIndex
        when {
            index == 9 -> return 1.0
            index > 9 -> index = 18 - index
        }
        //渐变因子
        val gradientFactor = 1.0 - (index / 8.0)
        //权重
        val blendWeight = 1.0 + gradientFactor * 0.12
        return blendWeight
    }

    /**
     * Returns the input unchanged when it is null or empty, or when triangulation104 has not been
     * loaded yet, because this method never loads it. Input uses the split layout with y values
     * starting at 104: the two reference points are read as x at 0 and 18 and y at 104 and 122,
     * and their midpoint is the centre.
     */
    fun applyMidlineBlend(WijiIds: FloatArray?, WijiIdsPick: FloatArray?): FloatArray? {
        if (WijiIds.isNullOrEmpty()) return WijiIds
        if (triangulation104 == null) return WijiIds

        val triangulation = triangulation104
        val left = triangulation!!.left
        val right = triangulation.right
        val landmarks = triangulation.landmarks

        //计算中线中点
        val centerPointStart = PointF(WijiIds[0], WijiIds[104])
        val centerPointEnd = PointF(WijiIds[18], WijiIds[122])
        val centerPoint = PointF((centerPointStart.x + centerPointEnd.x) / 2, (centerPointStart.y + centerPointEnd.y) / 2)

        val weigths = WijiIdsPick ?: FloatArray(WijiIds.size)
        // Elements at positions in left..right (x values), or in that range shifted by landmarks
        // (y values), become centre + w × (value - centre). Here w is adjustMidlineBlendWeight of
        // the point number, so w above 1 pushes values away from the centre: centre x 0.5, value
        // 0.4 and w 1.12 give 0.388. All other elements are copied unchanged into WijiIdsPick, or
        // into a new array when it is null.
        for ((index, vector) in WijiIds.withIndex()) {
            var deta: Double = 0.0
            var vectorWI: Float = vector
            when (index) {
                in (left..right) -> {
                    deta = adjustMidlineBlendWeight(index)
                    vectorWI = (vector * deta + (1 - deta) * centerPoint.x).toFloat()
                }

                in (left + landmarks..right + landmarks) -> {
                    deta = adjustMidlineBlendWeight(index - landmarks)
                    vectorWI = (vector * deta + (1 - deta) * centerPoint.y).toFloat()
                }
            }
            weigths[index] = vectorWI
        }
        return weigths
    }


}
