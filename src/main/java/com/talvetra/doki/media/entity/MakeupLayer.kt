/*
 * One layer whose value starts at 0, maximum 1.
 */
package com.talvetra.doki.media.entity

class MakeupLayer {
    var id:String = ""
    var name: String =""
    var path:String = ""
    var metaData: MakeMetaData? = null
    var value =0f
    var maxValue = 1f
}
