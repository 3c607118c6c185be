/*
 * Pairs a nullable name with a nullable list of MakeupConfig entries.
 */
package com.talvetra.doki.media.entity

class MakeOuterMetaData {
    var name: String? = null
    var makeup: List<MakeupConfig>? = null
}
