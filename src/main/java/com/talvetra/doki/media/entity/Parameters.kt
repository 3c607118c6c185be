package com.talvetra.doki.media.entity

/**
 * 美妆特效的参数；目前只有color字段
 */
data class Parameters(
        val color: List<Float>
)
