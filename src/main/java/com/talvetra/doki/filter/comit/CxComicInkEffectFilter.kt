/*
 * Puts the comic effect filter into its "ink" mode when it is constructed.
 */
package com.talvetra.doki.filter.comit

import androidx.annotation.Keep

/**
 *
 * Description: 水墨漫画
 *
 */
@Keep
class CxComicInkEffectFilter : CXComicEffectFilter() {
    init {
        changeMode("ink")
    }
}
