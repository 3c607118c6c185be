/*
 * Holds the JSON key names that BeautyConfigLoader reads, plus four enums of single-bit flags.
 * Those flags are tested against each module's authStatus integer. Every value within an enum is a
 * distinct power of two, so any set of features can be granted in one int by OR-ing their flags.
 */
package com.mm.beauty.chain

class BeautyKeys {

    // 配置 JSON 中各模块及字段的键名
    companion object {
        /**
         * These strings must match the configuration JSON exactly, since JSONObject lookups are
         * case-sensitive.
         */
        val BeautyKey = "beauty"
        val AuthStatusKey = "authStatus"
        val SwitchKey = "switch"
        val MicroBeautyKey = "microBeauty"
        val LookUpKey = "lookUp"
        val StickerKey = "sticker"
        val MakeUpKey = "makeUp"
        val FaceExpressionKey = "faceExpression"
        val HandGesturesKey = "handGestures"
        val MakeUpLayersKey = "makeuLpayers"
        val AutoBeautyKey = "autoBeauty"
    }
    // --- Beauty 权限位 ---
    enum class BeautyFeature(val flag: Int) {
        /**
         * Bits 0 to 5; granting all six gives authStatus 0b111111 = 63.
         */
        FEATURE_BEAUTY_WHITEN(0b0001),
        FEATURE_BEAUTY_SMOOTH(0b0010),
        FEATURE_BEAUTY_RUDDY(0b0100),
        FEATURE_BEAUTY_BIGEYE(0b1000),
        FEATURE_BEAUTY_THINFACE(1 shl 4),
        FEATURE_BEAUTY_SHARPEN(1 shl 5)
    }


    // --- Micro 权限位 ---
    enum class MicroFeature(val flag: Int) {
        /**
         * Binary literals and shl produce one unbroken run of bits 0 to 20; granting all 21 gives
         * 2^21 - 1 = 2097151.
         */
        FEATURE_MICRO_NOSEWIDTH(0b00001),
        FEATURE_MICRO_FACEWIDTH(0b00010),
        FEATURE_MICRO_JAWSHAP(0b00100),
        FEATURE_MICRO_CHINLENGTH(0b01000),
        FEATURE_MICRO_FOREHEAD(0b10000),
        FEATURE_MICRO_SHORTENFACE(1 shl 5),
        FEATURE_MICRO_NASOLABIAFOLDASEA(1 shl 6),
        FEATURE_MICRO_EYETILT(1 shl 7),
        FEATURE_MICRO_EYEDISTANCE(1 shl 8),
        FEATURE_MICRO_SKIN_SMOOTHING_EYES(1 shl 9),
        FEATURE_MICRO_EYEHEIGHT(1 shl 10),
        FEATURE_MICRO_NOSESIZE(1 shl 11),
        FEATURE_MICRO_NOSELIFT(1 shl 12),
        FEATURE_MICRO_NOSERIDGEWIDTH(1 shl 13),
        FEATURE_MICRO_NOSETIPZISE(1 shl 14),
        FEATURE_MICRO_LTHICKNESS(1 shl 15),
        FEATURE_MICRO_MOUTHSIZE(1 shl 16),
        FEATURE_MICRO_CHEEKBONEWIDTH(1 shl 17),
        FEATURE_MICRO_JAW_WIDTH(1 shl 18),
        FEATURE_MICRO_TEETHWHITEN(1 shl 19),
        FEATURE_MICRO_EYEBRIGHTEN(1 shl 20)
    }


    // --- MakeUp 权限位 ---
    enum class MakeUpFeature(val flag: Int) {
        /**
         * These reuse bits 0 to 5, the same values as BeautyFeature, without clashing, because
         * they are checked against the makeUp authStatus.
         */
        FEATURE_MAKEUIP_LIP(0b00001),
        FEATURE_MAKEUIP_EYEBROW(0b00010),
        FEATURE_MAKEUIP_EYESHADOW(0b00100),
        FEATURE_MAKEUIP_PUPIL(0b01000),
        FEATURE_MAKEUIP_BLUSH(0b10000),
        FEATURE_MAKEUIP_FACIAL(1 shl 5)
    }


    // --- Gesture 权限位 ---
    enum class TriggerFeature(val flag: Int) {
        /**
         * Bits 0 to 12, reached through the gesture-name map in BeautyConfigLoader; granting all
         * 13 gives 8191.
         */
        FEATURE_TRIGGER_HEART(1 shl 0),        // 比心
        FEATURE_TRIGGER_FINGERHEART(1 shl 1),  // 单手比心
        FEATURE_TRIGGER_FIVE(1 shl 2),         // 数字5
        FEATURE_TRIGGER_YEAH(1 shl 3),         // 耶，比V
        FEATURE_TRIGGER_ONE(1 shl 4),          // 比1
        FEATURE_TRIGGER_BAOQUAN(1 shl 5),      // 抱拳
        FEATURE_TRIGGER_BAINIAN(1 shl 6),      // 拜年
        FEATURE_TRIGGER_EIGHT(1 shl 7),        // 数字8
        FEATURE_TRIGGER_ZAN(1 shl 8),          // 点赞
        FEATURE_TRIGGER_FIST(1 shl 9),         // 拳头
        FEATURE_TRIGGER_OK(1 shl 10),          // OK手势
        FEATURE_TRIGGER_CALL(1 shl 11),        // 打电话手势
        FEATURE_TRIGGER_ROCK(1 shl 12)         // 摇滚
    }

}
