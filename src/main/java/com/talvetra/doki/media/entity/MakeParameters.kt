/*
 * Holds the parameters of one makeup effect in fields that all start null or false, so any key
 * missing from the input keeps that default.
 */
package com.talvetra.doki.media.entity

import com.google.gson.annotations.SerializedName

class MakeParameters {
    var maskRegion: FloatArray? = null
    var maskType: String? = null
    var landmarksType: String? = null
    var blendParameters: MutableList<BlendParameter>? = null
    var blendMode: String? = null
    var blendModes: MutableList<String>? = null
    var color: FloatArray? = null

    /**
     * 是否强调化妆
     */
    @SerializedName("highlighted")
    var highLighted = false
        /**
         * Gson fills this from the key highlighted; private set only stops other code from writing
         * it.
         */
        private set
}
