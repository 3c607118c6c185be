package com.talvetra.doki.media.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Immutable class for describing width and height dimensions in some arbitrary unit. This
 * class is also used to describe the aspect ratio of the dimensions.
 */
class AspectRatio// Private constructor, use one of the factory methods instead.
/**
 * Width and height are always stored reduced by their GCD, so 16:9 and 32:18 are the same cached
 * instance and compare equal.
 */
private constructor(private val width: Int, private val height: Int) : Comparable<AspectRatio>,
    Parcelable {

    class Factory internal constructor() {
        internal fun gcd(factory: Factory, width: Int, height: Int): Int {
            return factory.computeGcd(width, height)
        }

        /**
         * Computes the greatest common divisor of two numbers, according to Euclid's algorithm.
         */
        private fun computeGcd(a: Int, b: Int): Int {
            var a = a
            var b = b
            while (true) {
                val t = a
                a = b
                if (a != 0) {
                    b = t % a
                } else {
                    return t
                }
            }
        }

        /**
         * Gets a cached instance of [AspectRatio], creating one if necessary.
         *
         * @param widthRatio The width value.
         * @param heightRatio The height value.
         *
         * @return The cached [AspectRatio].
         */
        fun getOrCreate(widthRatio: Int, heightRatio: Int): AspectRatio {
            // A zero GCD (0:0 input) makes the divisions below throw ArithmeticException.
            val gcd = computeGcd(widthRatio, heightRatio)
            // For 1920x1080 the GCD is 120, giving width 16 and height 9.
            val width = widthRatio / gcd
            val height = heightRatio / gcd
            // The cache is keyed by width first, then by height inside a per-width
            // SparseArrayCompat; it is not synchronized.
            val sub = getCache()[width]
            return if (sub == null) {
                val ratio = AspectRatio(width, height)
                val subCache = androidx.collection.SparseArrayCompat<AspectRatio>()
                subCache.put(height, ratio)
                getCache().put(width, subCache)
                ratio
            } else {
                // A second call with the same reduced values returns the instance stored here.
                sub[height] ?: AspectRatio(width, height).also { sub.put(height, it) }
            }
        }

        /**
         * Expects "W:H", split at the first colon; text with no colon or a non-integer part throws
         * IllegalArgumentException.
         */
        fun parse(ratio: String): AspectRatio {
            val position = ratio.indexOf(':')
            if (position == -1) {
                throw IllegalArgumentException("Malformed aspect ratio: $ratio")
            }
            return try {
                val width = Integer.parseInt(ratio.substring(0, position))
                val height = Integer.parseInt(ratio.substring(position + 1))
                getOrCreate(width, height)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Malformed aspect ratio: $ratio", e)
            }

        }
    }

    override fun compareTo(other: AspectRatio): Int {
        return when {
            // Equal reduced sizes give 0; otherwise the float ratios decide, so distinct ratios
            // never compare as 0.
            equals(other) -> 0
            getRatio() - other.getRatio() > 0 -> 1
            else -> -1
        }
    }

    /**
     * @return This aspect ratio's width.
     */
    fun getWidth(): Int {
        return width
    }

    /**
     * @return This aspect ratio's height.
     */
    fun getHeight(): Int {
        return height
    }

    /**
     * @return The inverse of this [AspectRatio].
     */
    fun inverse(): AspectRatio {
        return FACTORY.getOrCreate(height, width)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return if (this === other) {
            true
        } else other is AspectRatio && width == other.width && height == other.height
    }

    /**
     * Computes whether this [AspectRatio] matches the reduced width and height of [referenceSize].
     *
     * @param referenceSize The reference from which the current aspect ratio will be compared against.
     */
    fun matches(referenceSize: PixelSize): Boolean {
        // The reference size is reduced the same way, so 1280x720 matches 16:9.
        val gcd = FACTORY.gcd(FACTORY, referenceSize.getWidth(), referenceSize.getHeight())

        val thisWidth = referenceSize.getWidth() / gcd
        val thisHeight = referenceSize.getHeight() / gcd

        return (width == thisWidth && height == thisHeight)

    }

    fun getRatio():Float {
        return (width.toFloat() / height.toFloat())
    }

    // Rotates width by 16 bits before XOR with height, so sizes below 65536 do not collide.
    override fun hashCode(): Int {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return height xor ((width shl Integer.SIZE / 2) or (width ushr Integer.SIZE / 2))
    }

    override fun toString(): String {
        return "$width:$height"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        /**
         * Shared factory that creates and caches instances.
         */
        @JvmField
        val FACTORY: Factory = Factory()

        private val CACHE = androidx.collection.SparseArrayCompat<androidx.collection.SparseArrayCompat<AspectRatio>>(16)

        fun getCache() = CACHE

        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel): AspectRatio {
                // Reading goes through the factory, so an unparcelled value is reduced and cached
                // like any other.
                return FACTORY.getOrCreate(
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }
        }
    }

}
