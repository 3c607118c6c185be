/*
 * Copies a flat x,y landmark array into a larger buffer and adds eight anchor points at indices
 * 444..459, each computed from a chosen source point and the center point stored at indices
 * 216/217. Both transform functions write the same top-level PointF scratch objects for the brow
 * endpoints and midpoints, so each call overwrites what the previous call left there.
 * transformIfNeeded runs the first variant once into a buffer cached on FloatDataCache, guarded by
 * its isEyeFlagSet flag.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import android.graphics.PointF

/**
 * Points are stored as interleaved floats, so point n sits at indices 2n and 2n+1, and 222 points
 * take 444 floats.
 */
val pointsLength = 222

/**
 * 扩展后关键点数组的长度
 */
val bufferSize = (pointsLength + 8) * 2

/**
 * 复制关键点, 并以 216/217 点为中心沿各方向延伸出额外的锚点 (444..459)
 */
fun transformLandmarks(landmarks: FloatArray, normalized: FloatArray) {
    // Copies landmarks.size values, so normalized must be at least as long as landmarks and at
    // least 460 long for the anchor writes, or an index exception is thrown.
    for (value in landmarks.indices) {
        normalized[value] = landmarks[value]
    }

    // Indices 352/353 and 350/351 are points 176 and 175; their average becomes leftEyebowMid.
    point176.x = normalized[352]
    point176.y = normalized[353]
    point175.x = normalized[350]
    point175.y = normalized[351]
    leftEyebowMid.apply {
        x = (point176.x + point175.x) / 2
        y = (point176.y + point175.y) / 2
    }

    point162.x = normalized[324]
    point162.y = normalized[325]
    point163.x = normalized[326]
    point163.y = normalized[327]
    rightEyebowMid.apply {
        x = (point162.x + point163.x) / 2f
        y = (point162.y + point163.y) / 2f
    }

    // Indices 216/217 are point 108, the center that every anchor is measured from.
    val centerX = normalized[216]
    val centerY = normalized[217]
    val point = PointF(centerX, centerY)
    // Each anchor is the center plus the normalizedDifference result scaled by length * 2; e.g.
    // center (100,100), direction (0,-1) and length 30 give (100,40).
    var direction = PointUtil.normalizedDifference(leftEyebowMid, point)
    var length = PointUtil.distance(leftEyebowMid, point)
    normalized[444] = centerX + direction.x * length * 2
    normalized[445] = centerY + direction.y * length * 2
    // The source points are, in order, points 23, 29, 0, 4 and 10, then rightEyebowMid and point
    // 111.
    var anchor = PointF(normalized[46], normalized[47])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    normalized[446] = centerX + direction.x * length * 2
    normalized[447] = centerY + direction.y * length * 2
    anchor = PointF(normalized[58], normalized[59])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    normalized[448] = centerX + direction.x * length * 2
    normalized[449] = centerY + direction.y * length * 2
    anchor = PointF(normalized[0], normalized[1])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    normalized[450] = centerX + direction.x * length * 2
    normalized[451] = centerY + direction.y * length * 2
    anchor = PointF(normalized[8], normalized[9])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    normalized[452] = centerX + direction.x * length * 2
    normalized[453] = centerY + direction.y * length * 2
    anchor = PointF(normalized[20], normalized[21])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    normalized[454] = centerX + direction.x * length * 2
    normalized[455] = centerY + direction.y * length * 2
    direction = PointUtil.normalizedDifference(rightEyebowMid, point)
    length = PointUtil.distance(rightEyebowMid, point)
    normalized[456] = centerX + direction.x * length * 2
    normalized[457] = centerY + direction.y * length * 2
    // 横向延伸 2 倍, 纵向延伸 3 倍
    anchor = PointF(normalized[222], normalized[223])
    direction = PointUtil.normalizedDifference(anchor, point)
    length = PointUtil.distance(anchor, point)
    // Only y uses a factor of 3 here, while transformLandmarksNormalized scales both axes by 3;
    // e.g. direction (0.6,0.8) and length 10 give an offset of (12,24) here and (18,24) there.
    normalized[458] = centerX + direction.x * length * 2
    normalized[459] = centerY + direction.y * length * 3
}


/**
 * Top-level scratch values written by transformLandmarksNormalized; the lateinit points throw
 * UninitializedPropertyAccessException if read before its first call.
 */
var distance = 0f
lateinit var normalize: PointF
lateinit var tempPoint: PointF

/**
 * Gives the same output as transformLandmarks, except that the last anchor is scaled by 3 on both
 * axes, and it keeps each intermediate direction and distance in the top-level vars above.
 */
fun transformLandmarksNormalized(landmarks: FloatArray, normalized: FloatArray) {
    for (value in landmarks.indices) {
        normalized[value] = landmarks[value]
    }

    point176.x = normalized[352]
    point176.y = normalized[353]
    point175.x = normalized[350]
    point175.y = normalized[351]
    leftEyebowMid.apply {
        x = (point176.x + point175.x) / 2
        y = (point176.y + point175.y) / 2
    }

    point162.x = normalized[324]
    point162.y = normalized[325]
    point163.x = normalized[326]
    point163.y = normalized[327]
    rightEyebowMid.apply {
        x = (point162.x + point163.x) / 2f
        y = (point162.y + point163.y) / 2f
    }

    val point = PointF(normalized[216], normalized[217])
    val centerX = point.x
    val centerY = point.y
    normalize = PointUtil.normalizedDifference(leftEyebowMid, point)
    distance = PointUtil.distance(leftEyebowMid, point)
    normalized[444] = centerX + normalize.x * distance * 2
    normalized[445] = centerY + normalize.y * distance * 2

    tempPoint = PointF(normalized[46], normalized[47])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[446] = centerX + normalize.x * distance * 2
    normalized[447] = centerY + normalize.y * distance * 2

    tempPoint = PointF(normalized[58], normalized[59])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[448] = centerX + normalize.x * distance * 2
    normalized[449] = centerY + normalize.y * distance * 2

    tempPoint = PointF(normalized[0], normalized[1])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[450] = centerX + normalize.x * distance * 2
    normalized[451] = centerY + normalize.y * distance * 2

    tempPoint = PointF(normalized[8], normalized[9])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[452] = centerX + normalize.x * distance * 2
    normalized[453] = centerY + normalize.y * distance * 2

    tempPoint = PointF(normalized[20], normalized[21])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[454] = centerX + normalize.x * distance * 2
    normalized[455] = centerY + normalize.y * distance * 2

    normalize = PointUtil.normalizedDifference(rightEyebowMid, point)
    distance = PointUtil.distance(rightEyebowMid, point)
    normalized[456] = centerX + normalize.x * distance * 2
    normalized[457] = centerY + normalize.y * distance * 2
    // 此锚点延伸 3 倍
    tempPoint = PointF(normalized[222], normalized[223])
    normalize = PointUtil.normalizedDifference(tempPoint, point)
    distance = PointUtil.distance(tempPoint, point)
    normalized[458] = centerX + normalize.x * distance * 3
    normalized[459] = centerY + normalize.y * distance * 3
}

/**
 * Runs at most once while isEyeFlagSet stays true; the buffer is allocated with bufferSize only
 * when lipData is null and is then reused for later transforms.
 */
fun transformIfNeeded(landmarks: FloatArray) {
    if (!FloatDataCache.isEyeFlagSet) {
        FloatDataCache.isEyeFlagSet = true
        if (FloatDataCache.lipData == null) FloatDataCache.lipData = FloatArray(bufferSize)
        transformLandmarks(landmarks, FloatDataCache.lipData!!)
    }
}


/**
 * Lazily created shared scratch points; both transform functions reassign their x and y on every
 * call instead of allocating new points.
 */
val leftEyebowMid by lazy { PointF() }
val point162 by lazy { PointF() }
val point163 by lazy { PointF() }
val point175 by lazy { PointF() }
val point176 by lazy { PointF() }
val rightEyebowMid by lazy { PointF() }
