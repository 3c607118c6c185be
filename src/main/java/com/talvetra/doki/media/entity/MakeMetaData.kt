/*
 * Holds a nullable type, resource names and MakeParameters, all null by default.
 */
package com.talvetra.doki.media.entity

class MakeMetaData {
    var type: String? = null
    var resourceNames: List<String>? = null
    var parameters: MakeParameters? = null
}
