/*
 * Implements IBeautyVersionLevel as a singleton that forwards every call to one lazily created
 * FaceDetectorImpl. The only behaviour it adds is caching the model path array after the first
 * request. It also exposes three level constants.
 */
package com.mm.beauty.chain

import app.callback.StringArrayCallback
import com.galravan.beauty.module.level.FaceDetectorImpl
import com.galravan.beauty.module.level.IBeautyVersionLevel
import java.util.HashMap

object BeautyVersionLevelDelegate : IBeautyVersionLevel {
    /**
     * Three consecutive level values, 14 to 16, in increasing order.
     */
    const val LOW_LEVEL = 14
    const val MID_LEVEL = 15
    const val HIGH_LEVEL = 16

    // 实际实现，首次使用时创建，其余调用都转发给它
    private val beautyVersionLevelImpl: IBeautyVersionLevel by lazy {
        getLowLevel()
        getMidLevel()
        FaceDetectorImpl()
    }

    override fun detectFaces(request: HashMap<String, String>, cb: StringArrayCallback) {
        return getVersionLevelImpl().detectFaces(request,cb)
    }

    /**
     * Filled by the first getModelPaths call and then returned unchanged, so any later change in
     * the implementation's list is not seen.
     */
    private var cachedSupportedTypes: Array<String>? = null

    override fun getModelPaths(): Array<String> {
        if (cachedSupportedTypes == null) {
            cachedSupportedTypes = getVersionLevelImpl().getModelPaths()
        }
        return cachedSupportedTypes!!
    }

    override fun isLoaded(): Boolean {
        // Each of these calls goes to the same lazily built instance; the first call of any kind
        // creates it.
        return getVersionLevelImpl().isLoaded()
    }

    override fun isEnabled(): Boolean {
         return getVersionLevelImpl().isEnabled()
    }
    private fun getVersionLevelImpl(): IBeautyVersionLevel {
        return beautyVersionLevelImpl
    }
    fun getLowLevel():Int{
        return LOW_LEVEL
    }
    private fun getMidLevel():Int{
        return MID_LEVEL
    }

}
