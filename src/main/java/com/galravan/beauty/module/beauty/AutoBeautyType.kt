/*
 * Lists the auto-beauty presets with their string keys; AUTOBEAUTY_NULL carries the text "null",
 * not a null value.
 */
package com.galravan.beauty.module.beauty

enum class AutoBeautyType(val type: String) {
    /**
     * 不使用自动美型
     */
    AUTOBEAUTY_NULL("null"),

    /**
     * 自然
     */
    AUTOBEAUTY_NATURAL("natural"),

    /**
     * 可爱
     */
    AUTOBEAUTY_CUTE("cute"),

    /**
     * 女神
     */
    AUTOBEAUTY_GODDESS("goddess"),

    /**
     * 纯白
     */
    AUTOBEAUTY_PUREWHITE("purewhite")

}
