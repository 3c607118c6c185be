/*
 * Holds built-in auto-beauty presets as maps from single adjustment types to strengths, and pushes
 * them into the inherited filter pipeline through applyBeauty. To apply a preset, the code walks
 * the AUTOBEAUTY_NULL map, which lists every face and skin type at 0, and uses the preset's value
 * wherever the preset has one. Any type the preset leaves out therefore drops back to 0. Single
 * values set through setBeautyValue are checked against the per-type bounds in rangesByType and
 * logged when out of bounds, but they are applied either way. Kotlin runs property initializers
 * and init blocks in source order, so each map is declared before the block that fills it.
 */
package app.beauty.auto

import android.util.Log
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.BeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.facebeauty.BeautyFilterPipeline
import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup
import sdk.core.common.context.AppContextHolder
import app.filter.FaceFilterGroup
import beauty.marker.Marker

class AutoBeautyFilter : BeautyFilterPipeline(AppContextHolder.getContext()), BeautyModule {
    init {

        // Runs after the superclass constructor, and the assignment is skipped when the inherited
        // config is null.
        mFilterManagerConfig?.filterId = 104
    }

    /**
     * Keyed by preset, and each inner map gives the strength for each adjustment type in that
     * preset. The init block below fills five presets, which matches the initial capacity.
     */
    @JvmField
    var autoBeautyMap: HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>> = HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>>(5)

    /**
     * Returns a shallow clone, so a caller who adds or removes entries does not change the stored
     * preset. A preset that is not in the map gives null.
     */
    override fun getPreset(type: AutoBeautyType): Map<SimpleBeautyType, Float>? {
        val preset = autoBeautyMap[type]
        return if (preset == null) null else preset.clone() as HashMap<SimpleBeautyType, Float>
    }

    /**
     * Sets one adjustment directly, outside any preset.
     */
    override fun setBeautyValue(type: SimpleBeautyType, value: Float) {
        val range = rangesByType[type]
        if (range != null) {
            // The bounds are Ints compared against the Float value. For example, 1.2 on RUDDY,
            // whose range is 0 to 1, is logged at error level with the suggested range. Types
            // missing from rangesByType are not checked at all.
            if (value < range.min || value > range.max) {
                Log.e("BeautySdk", range.type.getType()
                    .toString() + "设置值超出范围:" + "建议范围(" + range.min + "," + range.max + "),当前设置值：" + value)
            }
        }

        // The value is passed on unclamped, even when it was just logged as out of range. Preset
        // application passes false as the last argument here instead of true.
        applyBeauty(type, value, true)

    }

    //对外设置预设函数
    override fun applyAutoPreset(type: AutoBeautyType) {

        // Without authorization the call does nothing, and the current values stay as they are.
        if (BeautyUtils.isAuthorized() == false) {
            return
        }
        //先重置在应用
        val nullBeautyMap = autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NULL]
        // A preset with no map returns before anything is reset. If the AUTOBEAUTY_NULL map were
        // missing, nothing would be applied at all, since the loop runs only over that map.
        val beautyMap = autoBeautyMap[type] ?: return
        // Only keys of the AUTOBEAUTY_NULL map are visited. A preset entry for a type absent from
        // that map, such as any MAKEUP type, would never be applied, and makeup values are never
        // reset by this method.
        nullBeautyMap?.let {
            for (entry in it) {
                // Example with AUTOBEAUTY_NATURAL: SKIN_SMOOTH takes 0.33 from the preset, while
                // FACE_WIDTH, which NATURAL lacks, takes 0 from the reset map.
                if (beautyMap.containsKey(entry.key)) {
                    applyBeauty(entry.key, beautyMap[entry.key]!!, false)
                    // Whitening and ruddy also attach a filter to skinFilter after their value is
                    // set. This happens only when the preset has the key, which for
                    // AUTOBEAUTY_NULL is every key. setSkinLevel is then called with the inherited
                    // skinLevel, not with the preset value.
                    if (entry.key == SimpleBeautyType.SKIN_WHITENING) {
                        val curType = BeautyType.WHITETYPE.WHITE_T1
                        // Without type authorization the filter is not attached, but applyBeauty
                        // above has already run with the preset value.
                        if (!BeautyUtils.isTypeAuthorized(SimpleBeautyType.SKIN_WHITENING)) continue
                        skinFilter.attachFilter(curType)
                        setSkinLevel(skinLevel)
                    } else if (entry.key == SimpleBeautyType.RUDDY) {
                        // Follows the same pattern as whitening, but this filter is added at the
                        // end of the skin filter chain through attachEndFilter.
                        val curType = BeautyType.RUDDYTYPE.RUDDY_T1
                        if (!BeautyUtils.isTypeAuthorized(SimpleBeautyType.RUDDY)) continue

                        skinFilter.attachEndFilter(curType)
                        setRuddyLevel(ruddyLevel)
                    }

                } else {
                    // Types the preset does not list are applied with the reset map's value, which
                    // is 0 for every entry.
                    applyBeauty(entry.key, entry.value, false)
                }
            }
        }
    }

    /**
     * Must stay after the autoBeautyMap declaration, because initializers run in source order.
     */
    init {

        autoBeautyMap.put(AutoBeautyType.AUTOBEAUTY_NATURAL, HashMap<SimpleBeautyType, Float>(9))
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.SKIN_SMOOTH, 0.33F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.BIG_EYE, 0.25F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.THIN_FACE, 0.4F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.NOSE_SIZE, 0.4F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.EYE_BRIGHT, 0.4F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.TEETH_WHITE, 0.4F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.SKIN_WHITENING, 0.52F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.RUDDY, 0.5F)
        // NOSE_SIZE is put twice in NATURAL, and the second put replaces the first. NATURAL
        // therefore ends with NOSE_SIZE at 0.3 and eight entries.
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NATURAL]!!.put(SimpleBeautyType.NOSE_SIZE, 0.3F)
        autoBeautyMap.put(AutoBeautyType.AUTOBEAUTY_CUTE, HashMap<SimpleBeautyType, Float>(16))
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.SKIN_SMOOTH, 0.46F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.SKIN_WHITENING, 0.52F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.RUDDY, 0.68F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.BIG_EYE, 0.5F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.THIN_FACE, 0.25F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.FACE_WIDTH, 0.29F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.SHORTEN_FACE, 0.81F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.EYE_HEIGHT, 0.35F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.EYE_BRIGHT, 0.6F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.TEETH_WHITE, 0.6F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.NOSE_SIZE, 0.1F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.JAW_SHAPE, -0.09F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.EYE_DISTANCE, 0.09F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.MOUTH_SIZE, 0.39F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.FOREHEAD, 1.0F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_CUTE]!!.put(SimpleBeautyType.EYE_TILT, -0.2f)
        autoBeautyMap.put(AutoBeautyType.AUTOBEAUTY_GODDESS, HashMap<SimpleBeautyType, Float>(16))
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.SKIN_SMOOTH, 0.55F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.SKIN_WHITENING, 0.52F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.RUDDY, 0.59F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.BIG_EYE, 0.49F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.THIN_FACE, 0.65F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.FACE_WIDTH, 0.31F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.SHORTEN_FACE, 0.20F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.SKIN_SMOOTHING_EYES, 1F)//祛眼纹 0-1
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.EYE_BRIGHT, 0.8F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.TEETH_WHITE, 0.8F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.NOSE_SIZE, 0.1F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.JAW_SHAPE, 0.36F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.CHIN_LENGTH, 0.12F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.NOSE_WIDTH, 0.51F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.EYE_DISTANCE, 0.45f)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_GODDESS]!!.put(SimpleBeautyType.MOUTH_SIZE, 0.56f)

        autoBeautyMap.put(AutoBeautyType.AUTOBEAUTY_PUREWHITE, HashMap<SimpleBeautyType, Float>(8))
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.SKIN_SMOOTH, 0.33F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.SKIN_WHITENING, 0.8F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.RUDDY, 0.5F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.BIG_EYE, 0.25F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.THIN_FACE, 0.4F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.EYE_BRIGHT, 0.8F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.TEETH_WHITE, 0.8F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_PUREWHITE]!!.put(SimpleBeautyType.NOSE_SIZE, 0.3F)

        // The reset baseline has 26 entries, all 0, one for each non-makeup type in ranges.
        // applyAutoPreset iterates this map, so a new adjustment type needs an entry here before
        // presets can reset or apply it.
        autoBeautyMap.put(AutoBeautyType.AUTOBEAUTY_NULL, HashMap<SimpleBeautyType, Float>(26))
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.SKIN_SMOOTH, 0.0F)
        autoBeautyMap[AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.SKIN_WHITENING, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.RUDDY, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.BIG_EYE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.THIN_FACE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.FACE_WIDTH, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.EYE_HEIGHT, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.SHORTEN_FACE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.SKIN_SMOOTHING_EYES, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NASOLABIAL_FOLDS, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NOSE_SIZE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.FOREHEAD, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.EYE_TILT, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.JAW_SHAPE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.CHIN_LENGTH, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NOSE_WIDTH, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.EYE_DISTANCE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.MOUTH_SIZE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NOSE_LIFT, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NOSE_RIDGE_WIDTH, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.NOSE_TIP_SIZE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.LIP_THICKNESS, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.EYE_BRIGHT, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.TEETH_WHITE, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.CHEEKBONE_WIDTH, 0.0F)
        autoBeautyMap!![AutoBeautyType.AUTOBEAUTY_NULL]!!.put(SimpleBeautyType.JAW_WIDTH, 0.0F)

    }

    /**
     * The cast throws ClassCastException when the marker is not a FaceFilterGroup. Otherwise this
     * filter is appended at the end of that group.
     */
    override fun attachTo(marker: Marker) {
        (marker as FaceFilterGroup).attachEndFilter(this)
    }

    /**
     * Removal casts to FaceDetectSingleLineGroup, a different type from the one attachTo casts to.
     * It throws ClassCastException if the marker is not one.
     */
    override fun detachFrom(marker: Marker) {
        (marker as FaceDetectSingleLineGroup).removeFilterFromLine(this)
    }

    /**
     * Suggested bounds for one adjustment type. min and max are whole numbers, so fractional
     * bounds cannot be expressed.
     */
    class BeautyRange(@JvmField var type: SimpleBeautyType, min: Int, max: Int) {

        @JvmField
        var min: Int = 0

        @JvmField
        var max: Int = 0

        init {

            this.min = min
            this.max = max
        }
    }

    /**
     * Types with range -1 to 1 accept negative values, which the CUTE preset uses for JAW_SHAPE
     * (-0.09) and EYE_TILT (-0.2). Every other entry suggests 0 to 1, including the makeup types,
     * which no preset sets.
     */
    @JvmField
    val ranges: Array<BeautyRange> = arrayOf(
        BeautyRange(SimpleBeautyType.RUDDY, 0, 1),
        BeautyRange(SimpleBeautyType.SKIN_WHITENING, 0, 1),
        BeautyRange(SimpleBeautyType.SKIN_SMOOTH, 0, 1),
        BeautyRange(SimpleBeautyType.BIG_EYE, 0, 1),
        BeautyRange(SimpleBeautyType.THIN_FACE, 0, 1),
        BeautyRange(SimpleBeautyType.FACE_WIDTH, 0, 1),
        BeautyRange(SimpleBeautyType.SHORTEN_FACE, 0, 1),
        BeautyRange(SimpleBeautyType.EYE_HEIGHT, 0, 1),
        BeautyRange(SimpleBeautyType.NASOLABIAL_FOLDS, 0, 1),
        BeautyRange(SimpleBeautyType.SKIN_SMOOTHING_EYES, 0, 1),

        BeautyRange(SimpleBeautyType.JAW_SHAPE, -1, 1),
        BeautyRange(SimpleBeautyType.CHIN_LENGTH, -1, 1),
        BeautyRange(SimpleBeautyType.FOREHEAD, -1, 1),
        BeautyRange(SimpleBeautyType.EYE_TILT, -1, 1),
        BeautyRange(SimpleBeautyType.EYE_DISTANCE, -1, 1),
        BeautyRange(SimpleBeautyType.NOSE_LIFT, -1, 1),
        BeautyRange(SimpleBeautyType.NOSE_SIZE, -1, 1),
        BeautyRange(SimpleBeautyType.NOSE_WIDTH, -1, 1),
        BeautyRange(SimpleBeautyType.NOSE_RIDGE_WIDTH, -1, 1),
        BeautyRange(SimpleBeautyType.NOSE_TIP_SIZE, -1, 1),
        BeautyRange(SimpleBeautyType.LIP_THICKNESS, -1, 1),
        BeautyRange(SimpleBeautyType.MOUTH_SIZE, -1, 1),

        BeautyRange(SimpleBeautyType.EYE_BRIGHT, 0, 1),
        BeautyRange(SimpleBeautyType.TEETH_WHITE, 0, 1),
        BeautyRange(SimpleBeautyType.CHEEKBONE_WIDTH, 0, 1),
        BeautyRange(SimpleBeautyType.JAW_WIDTH, 0, 1),

        //妆容
        BeautyRange(SimpleBeautyType.MAKEUP_BLUSH, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_EYEBOW, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_EYESHADOW, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_LIP, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_FACIAL, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_PUPIL, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_STYLE, 0, 1),
        BeautyRange(SimpleBeautyType.MAKEUP_LUT, 0, 1),
    )

    /**
     * A lookup view of ranges used by setBeautyValue, filled by the init block below. If a type
     * were listed twice in ranges, its last entry would win.
     */
    @JvmField
    val rangesByType: HashMap<SimpleBeautyType, BeautyRange> = HashMap<SimpleBeautyType, BeautyRange>()

    /**
     * Must follow both declarations above, so that ranges is built and rangesByType exists when
     * this loop runs.
     */
    init {
        for (range in ranges) {
            rangesByType[range.type] = range
        }
    }
}
