/*
 * Parses a JSON configuration into one record per beauty module and answers whether a given
 * feature may be used. Each module's section is read in its own try block inside loadFromJson. A
 * missing or malformed section prints a stack trace and leaves that module's previous value, so
 * one bad section does not block the others. Feature and gesture queries combine the module's
 * isEnabled() with a bitwise test of its authStatus against a flag from BeautyKeys. The simpler
 * queries use isEnabled() alone. All state lives in this singleton, so every query answers false
 * until loadFromJson has filled the module it needs.
 */
package com.mm.beauty.chain

import com.mm.beauty.chain.BeautyKeys.BeautyFeature
import com.mm.beauty.chain.BeautyKeys.Companion.AuthStatusKey
import com.mm.beauty.chain.BeautyKeys.Companion.AutoBeautyKey
import com.mm.beauty.chain.BeautyKeys.Companion.BeautyKey
import com.mm.beauty.chain.BeautyKeys.Companion.FaceExpressionKey
import com.mm.beauty.chain.BeautyKeys.Companion.HandGesturesKey
import com.mm.beauty.chain.BeautyKeys.Companion.LookUpKey
import com.mm.beauty.chain.BeautyKeys.Companion.MakeUpKey
import com.mm.beauty.chain.BeautyKeys.Companion.MakeUpLayersKey
import com.mm.beauty.chain.BeautyKeys.Companion.MicroBeautyKey
import com.mm.beauty.chain.BeautyKeys.Companion.StickerKey
import com.mm.beauty.chain.BeautyKeys.Companion.SwitchKey
import com.mm.beauty.chain.BeautyKeys.MakeUpFeature
import com.mm.beauty.chain.BeautyKeys.MicroFeature
import com.mm.beauty.chain.BeautyKeys.TriggerFeature
import com.mm.beauty.chain.BeautyKeys.TriggerFeature.*
import java.util.HashMap
import org.json.JSONObject

object BeautyConfigLoader {
    // 各模块
    private var beautyConfig: Beauty? = null
    /**
     * Each module field stays null until its section parses, and every query below treats null as
     * disabled.
     */
    private var microBeautyConfig: MicroBeauty? = null
    private var lookUpConfig: LookUp? = null
    private var stickerConfig: Sticker2? = null
    private var makeUpConfig: MakeUp2? = null
    private var faceExpressionConfig: FaceExpression? = null
    private var handGesturesConfig: HandGestures? = null
    private var makeUpLayersConfig: MakeupLayers? = null
    private var autoBeautyConfig: AutoBeauty? = null

    /**
     * Keys are the lowercase gesture names stored in init. Lookup is an exact, case-sensitive
     * match, so "Heart" finds nothing.
     */
    private val supportGestureMap:HashMap<String,TriggerFeature> by lazy {
        hashMapOf()
    }
    private fun getSupportGestureMap2():HashMap<String, TriggerFeature>{
        return supportGestureMap
    }
    /**
     * Runs once, when the object is first touched, so all 13 names are present before any query;
     * they cover every TriggerFeature value.
     */
    init {
        getSupportGestureMap2()["heart"] = FEATURE_TRIGGER_HEART
        getSupportGestureMap2()["fingerheart"] = FEATURE_TRIGGER_FINGERHEART
        getSupportGestureMap2()["five"] = FEATURE_TRIGGER_FIVE
        getSupportGestureMap2()["yeah"] = FEATURE_TRIGGER_YEAH
        getSupportGestureMap2()["one"] = FEATURE_TRIGGER_ONE
        getSupportGestureMap2()["baoquan"] = FEATURE_TRIGGER_BAOQUAN
        getSupportGestureMap2()["bainian"] = FEATURE_TRIGGER_BAINIAN
        getSupportGestureMap2()["eight"] = FEATURE_TRIGGER_EIGHT
        getSupportGestureMap2()["zan"] = FEATURE_TRIGGER_ZAN
        getSupportGestureMap2()["fist"] = FEATURE_TRIGGER_FIST
        getSupportGestureMap2()["ok"] = FEATURE_TRIGGER_OK
        getSupportGestureMap2()["call"] = FEATURE_TRIGGER_CALL
        getSupportGestureMap2()["rock"] = FEATURE_TRIGGER_ROCK
    }
    /**
     * getJSONObject throws if the key is absent or not an object, and getInt throws if a field is
     * missing or not numeric. A field is assigned only after all of its getInt calls succeed.
     * Calling this again overwrites sections that parse and keeps old values for those that fail.
     */
    fun loadFromJson(root: JSONObject) {
        try {
            // Example: {"beauty":{"authStatus":3,"switch":1}} yields Beauty(3, 1); authStatus 3 is
            // 0b0011, which grants the whiten and smooth bits.
            root.getJSONObject(BeautyKey).run {
                beautyConfig = Beauty(
                    getInt(AuthStatusKey),
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(MicroBeautyKey).run {
                microBeautyConfig = MicroBeauty(
                    getInt(AuthStatusKey),
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // lookUp, sticker, faceExpression, makeUpLayers and autoBeauty read only the switch
            // field, so no per-feature bits exist for them.
            root.getJSONObject(LookUpKey).run {
                lookUpConfig = LookUp(
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(StickerKey).run {
                stickerConfig = Sticker2(
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(MakeUpKey).run {
                makeUpConfig = MakeUp2(
                    getInt(AuthStatusKey),
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(FaceExpressionKey).run {
                faceExpressionConfig = FaceExpression(
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Here authStatus holds TriggerFeature bits, which isGestureSupported checks.
            root.getJSONObject(HandGesturesKey).run {
                handGesturesConfig = HandGestures(
                    getInt(AuthStatusKey),
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(MakeUpLayersKey).run {
                makeUpLayersConfig = MakeupLayers(
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            root.getJSONObject(AutoBeautyKey).run {
                autoBeautyConfig = AutoBeauty(
                    getInt(SwitchKey)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 工具函数
    fun hasFlag(flags: Int, flag: Int) = (flags and flag) == flag
    /**
     * Chooses the module by the enum type of feature; any other type, TriggerFeature included,
     * returns false. hasFlag needs every bit of flag present in flags. Example:
     * FEATURE_MICRO_EYETILT is 1 shl 7 = 128, and authStatus 384 (128 + 256) gives 384 and 128 =
     * 128, so the answer is true if microBeauty is enabled.
     */
    fun isFeatureEnabled(feature: Any): Boolean {
        return when (feature) {
            is BeautyFeature -> beautyConfig?.let { it.isEnabled() && hasFlag( it.authStatus,feature.flag)
            } ?: false
            is MicroFeature -> microBeautyConfig?.let { it.isEnabled() && hasFlag(  it.authStatus,feature.flag) } ?: false
            is MakeUpFeature -> makeUpConfig?.let { it.isEnabled() && hasFlag(  it.authStatus ,feature.flag) } ?: false
            else -> false
        }
    }
    /**
     * An unknown name returns false before the config is consulted. Example: "ok" maps to 1 shl 10
     * = 1024, which must be set in the handGestures authStatus.
     */
    fun isGestureSupported(gesture: String): Boolean {
        val flag = getSupportGestureMap2()[gesture]?:return false
        return handGesturesConfig?.let { it.isEnabled() && hasFlag( it.authStatus,flag.flag) } ?: false
    }
    /**
     * These five check only the module switch via isEnabled(); a module never loaded gives false.
     */
    fun isAutoBeautyEnabled() = autoBeautyConfig?.isEnabled() ?: false
    fun isFaceExpressionEnabled() = faceExpressionConfig?.isEnabled() ?: false
    fun isLookUpEnabled() = lookUpConfig?.isEnabled() ?: false
    fun isMakeUpLayersEnabled() = makeUpLayersConfig?.isEnabled() ?: false
    fun isStickerEnabled() = stickerConfig?.isEnabled() ?: false

}
