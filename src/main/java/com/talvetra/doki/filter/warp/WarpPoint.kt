/*
 * Pairs a source point array with a destination point array; equality and hashing go by array
 * contents, so two instances holding equal coordinates compare equal and hash alike.
 */
package com.talvetra.doki.filter.warp

data class WarpPoint(var srcPoints: FloatArray? = null, var dstPoint: FloatArray? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WarpPoint

        if (!srcPoints.contentEquals(other.srcPoints)) return false
        if (!dstPoint.contentEquals(other.dstPoint)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = srcPoints?.contentHashCode() ?: 0
        result = 31 * result + (dstPoint?.contentHashCode() ?: 0)
        return result
    }
}
