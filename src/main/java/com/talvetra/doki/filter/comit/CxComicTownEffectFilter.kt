/*
 * Puts the comic effect filter into its "comic_town" mode when it is constructed.
 */
package com.talvetra.doki.filter.comit

import androidx.annotation.Keep

/**
 *
 * Description:  漫画小镇
 *
 */
@Keep
class CxComicTownEffectFilter : CXComicEffectFilter() {
    init {
        changeMode("comic_town")
    }
}
