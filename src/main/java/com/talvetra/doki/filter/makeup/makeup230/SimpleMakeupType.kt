/*
 * Names makeup categories by the string keys MakeupMaker stores in its map.
 */
package com.talvetra.doki.filter.makeup.makeup230

enum class SimpleMakeupType(val type: String) {
    BLUSH("blush"),
    EYEBROW("eyebrow"),
    EYESHADOW("eyeshadow"),
    LIP("lip"),
    //脸型
    FACIAL("facial"),
    //美瞳
    PUPIL("pupil"),
    //美牙
    TEETH("teeth"),
    /**
     * Key that MakeupMaker removes or aliases for whole-look layers.
     */
    MAKEUPSTYLE("makeupstyle")
}
