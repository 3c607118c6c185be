/*
 * Groups the whitening and ruddy style variants; @Keep stops code shrinkers from renaming or
 * removing them.
 */
package com.galravan.beauty.filter

import androidx.annotation.Keep

/**
 * 枚举类型定义
 */
@Keep
object BeautyType {
    /**
     * 美白类型
     */
    @Keep
    enum class WHITETYPE {
        WHITE_T1,
        WHITE_T2,
        WHITE_T3
    }

    /**
     * 红润类型
     */
    @Keep
    enum class RUDDYTYPE {
        RUDDY_T1,
        RUDDY_T2
    }
}
