package com.talvetra.doki.media.entity

/**
 * 每个美妆特效的描述信息
 */
data class MetaDataEntity(
        val resourceNames: List<String>,
        val parameters: Parameters,
        /**
         * 标识特效资源类别，取值见 MetaDataConstants
         */
        val type: String
)
