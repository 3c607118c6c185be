/*
 * Keeps makeup layers in an insertion-ordered map, a copy-on-write list and a separate default
 * list, with a value of 1.
 */
package com.talvetra.doki.media.entity

import java.util.concurrent.CopyOnWriteArrayList

class MakeUp {
    var layers: Map<String, MakeupLayer> = LinkedHashMap()

    var layersList: MutableList<MakeupLayer> = CopyOnWriteArrayList()

    var defaultLayerList: MutableList<MakeupLayer> = ArrayList()
    var value = 1f

    /**
     * 返回一个新的默认实例，不复制当前的层级
     */
    fun clone(): MakeUp {
        // The result keeps none of this instance's data.
        return MakeUp()
    }
}
