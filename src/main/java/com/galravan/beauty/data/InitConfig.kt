/*
 * Holds the SDK's init parameters, which cannot change after build. The constructor is private, so
 * instances come only from Builder. Each Builder setter stores its value and returns the same
 * builder for chaining. Unset fields stay null, and BeautySdk.buildConfig fills any missing
 * version values from the package manager.
 */
package com.galravan.beauty.data

/**
 * 美颜 SDK 初始化参数
 */
class InitConfig private constructor(
    val appKey: String,
    val versionCode: Int?,
    val versionName: String?,
    val channel: String?,
    val options: Map<String, String>?
) {
    /**
     * Null and an empty map both count as empty; BeautySdk.init uses this to decide whether to
     * download models.
     */
    internal fun isOptionsEmpty(): Boolean {
        return options == null || options.isEmpty()
    }

    class Builder(val appKey: String) {
        private var versionCode: Int? = null
        private var channel: String? = null
        private var versionName: String? = null
        private var options: Map<String, String>? = null
        fun build() : InitConfig {
            return InitConfig(appKey, versionCode, versionName, channel, options)
        }
        
        fun setOptions(options : Map<String, String>?): Builder {
            this.options = options
            return this
        }

        fun setChannel(channel : String?) : Builder {
            this.channel = channel
            return this
        }

        fun setVersionCode(versionCode : Int?): Builder {
            this.versionCode = versionCode
            return this
        }

        fun setVersionName(versionName : String?) : Builder {
            this.versionName = versionName
            return this
        }
    }
}
