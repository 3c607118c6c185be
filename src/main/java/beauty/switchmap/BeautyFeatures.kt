/*
 * Maps each SimpleBeautyType that this filter handles to a key from BeautyKeys. It then answers
 * capability and parameter questions for the FilterSource base. The map is filled once at
 * construction. hasFeature resolves a type through the map and asks BeautyConfigLoader whether
 * that key is enabled, so a type with no entry reports false. applyAmount does not use the map: it
 * copies a slider amount into one FaceBeautyParams field for three micro types.
 */
package beauty.switchmap

import beauty.detect.FilterSource
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.talvetra.doki.media.entity.FaceBeautyParams
import com.mm.beauty.chain.BeautyConfigLoader
import com.mm.beauty.chain.BeautyKeys

class BeautyFeatures : FilterSource() {

    /**
     * This map is public and mutable through the JVM field, so adding or removing entries changes
     * what hasFeature reports for this instance.
     */
    @JvmField
    var featureMap: HashMap<SimpleBeautyType, Any> = HashMap()

    /**
     * Fills 27 entries: six basic beauty types keyed by BeautyFeature constants, then 21
     * micro-adjustment types keyed by MicroFeature constants.
     */
    init {
        featureMap[SimpleBeautyType.BIG_EYE] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_BIGEYE
        featureMap[SimpleBeautyType.SKIN_WHITENING] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_WHITEN
        featureMap[SimpleBeautyType.SKIN_SMOOTH] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_SMOOTH
        featureMap[SimpleBeautyType.RUDDY] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_RUDDY
        featureMap[SimpleBeautyType.THIN_FACE] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_THINFACE
        featureMap[SimpleBeautyType.SHARPEN] = BeautyKeys.BeautyFeature.FEATURE_BEAUTY_SHARPEN

        featureMap[SimpleBeautyType.NOSE_WIDTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_NOSEWIDTH
        featureMap[SimpleBeautyType.FACE_WIDTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_FACEWIDTH
        featureMap[SimpleBeautyType.JAW_SHAPE] = BeautyKeys.MicroFeature.FEATURE_MICRO_JAWSHAP
        featureMap[SimpleBeautyType.CHIN_LENGTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_CHINLENGTH
        featureMap[SimpleBeautyType.FOREHEAD] = BeautyKeys.MicroFeature.FEATURE_MICRO_FOREHEAD
        featureMap[SimpleBeautyType.SHORTEN_FACE] = BeautyKeys.MicroFeature.FEATURE_MICRO_SHORTENFACE
        featureMap[SimpleBeautyType.NASOLABIAL_FOLDS] = BeautyKeys.MicroFeature.FEATURE_MICRO_NASOLABIAFOLDASEA
        featureMap[SimpleBeautyType.EYE_TILT] = BeautyKeys.MicroFeature.FEATURE_MICRO_EYETILT
        featureMap[SimpleBeautyType.EYE_DISTANCE] = BeautyKeys.MicroFeature.FEATURE_MICRO_EYEDISTANCE
        featureMap[SimpleBeautyType.SKIN_SMOOTHING_EYES] = BeautyKeys.MicroFeature.FEATURE_MICRO_SKIN_SMOOTHING_EYES
        featureMap[SimpleBeautyType.EYE_HEIGHT] = BeautyKeys.MicroFeature.FEATURE_MICRO_EYEHEIGHT
        featureMap[SimpleBeautyType.NOSE_SIZE] = BeautyKeys.MicroFeature.FEATURE_MICRO_NOSESIZE
        featureMap[SimpleBeautyType.NOSE_LIFT] = BeautyKeys.MicroFeature.FEATURE_MICRO_NOSELIFT
        featureMap[SimpleBeautyType.NOSE_RIDGE_WIDTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_NOSERIDGEWIDTH
        featureMap[SimpleBeautyType.NOSE_TIP_SIZE] = BeautyKeys.MicroFeature.FEATURE_MICRO_NOSETIPZISE
        featureMap[SimpleBeautyType.LIP_THICKNESS] = BeautyKeys.MicroFeature.FEATURE_MICRO_LTHICKNESS
        featureMap[SimpleBeautyType.MOUTH_SIZE] = BeautyKeys.MicroFeature.FEATURE_MICRO_MOUTHSIZE
        featureMap[SimpleBeautyType.JAW_WIDTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_JAW_WIDTH
        featureMap[SimpleBeautyType.CHEEKBONE_WIDTH] = BeautyKeys.MicroFeature.FEATURE_MICRO_CHEEKBONEWIDTH
        featureMap[SimpleBeautyType.TEETH_WHITE] = BeautyKeys.MicroFeature.FEATURE_MICRO_TEETHWHITEN
        featureMap[SimpleBeautyType.EYE_BRIGHT] = BeautyKeys.MicroFeature.FEATURE_MICRO_EYEBRIGHTEN
    }

    /**
     * Only NASOLABIAL_FOLDS, SKIN_SMOOTHING_EYES and EYE_BRIGHT write into params; every other
     * type falls to the empty else branch and leaves params untouched.
     */
    override fun applyAmount(params: FaceBeautyParams, type: SimpleBeautyType, amount: Float) {
       when (type) {
           //micro
           SimpleBeautyType.NASOLABIAL_FOLDS -> {
               // Multiplying by 1.0f passes the amount through unchanged, so an amount of 0.4 sets
               // nasolabialFoldsAmount to 0.4.
               params.nasolabialFoldsAmount = amount * 1.0f
           }
           SimpleBeautyType.SKIN_SMOOTHING_EYES -> {
               params.eyesAreaAmount = amount * 1.0f
           }
           SimpleBeautyType.EYE_BRIGHT -> {
               params.eyeSparkle = amount * 1.0f
           }
           else -> {
           }
       }
    }


    /**
     * 调节参数是否支持开启
     */
    fun isSupported(): Boolean {
        // The answer comes only from the loader's global auto-beauty flag and does not depend on
        // any type or on featureMap.
        return BeautyConfigLoader.isAutoBeautyEnabled()
    }

    /***
     * 检测是否包含当前美型
     */
    override fun hasFeature(type: SimpleBeautyType): Boolean {
        // A null lookup means the type has no key here, so the loader is not consulted and the
        // result is false.
        val key = featureMap[type]
        return if (key != null) {
            BeautyConfigLoader.isFeatureEnabled(key)
        } else {
            false
        }
    }


}
