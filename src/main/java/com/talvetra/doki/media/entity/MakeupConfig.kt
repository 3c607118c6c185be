/*
 * Pairs a nullable type with one folder and a folder array.
 */
package com.talvetra.doki.media.entity

class MakeupConfig {
    var type: String? = null

    var folder: String? = null

    var folders: Array<String>? = null
}
