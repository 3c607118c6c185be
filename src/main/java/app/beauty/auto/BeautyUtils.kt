package app.beauty.auto

import beauty.switchmap.BeautyFeatures
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.chain.BeautyConfigLoader

/**
 * The beauty SDK's licence settings as the auto beauty module reads them.
 */
object BeautyUtils {
    /** Whether the licence grants auto beauty presets. */
    @JvmStatic
    fun isAuthorized() = BeautyConfigLoader.isAutoBeautyEnabled()

    /** Whether the licence grants this beauty type. */
    @JvmStatic
    fun isTypeAuthorized(type: SimpleBeautyType) = BeautyFeatures().hasFeature(type)
}
