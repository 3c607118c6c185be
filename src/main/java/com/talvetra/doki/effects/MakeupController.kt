/*
 * Builds a MakeUp from a base folder, with one MakeupLayer for each subdirectory and metadata
 * parsed from that folder's metadata.json. Also holds one intensity value. loadLayers replaces the
 * layer list, and reset clears it and sets intensity to zero.
 */
package com.talvetra.doki.effects

import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.talvetra.doki.media.entity.MakeMetaData
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File

class MakeupController : MakeUpConfig {


    private val makeUp: MakeUp = MakeUp()

    /**
     * The path passed in ends with a separator. Metadata comes from the metadata.json inside it,
     * and maxValue is always set to 0.5.
     */
    private fun createLayer(id: String, path: String): MakeupLayer {
        val layer = MakeupLayer()
        layer.id = id
        layer.path = path
        val json = File(path, "metadata.json")
        val metaData = JsonUtil.getInstance().fromJson<MakeMetaData>(FileUtil.readString(json), MakeMetaData::class.java)
        layer.metaData = metaData

        layer.maxValue = 0.5f
        return layer
    }

    override fun getMakeup(): MakeUp {
        return this.makeUp
    }

    override fun reset() {
        this.makeUp.layersList.clear()
        this.makeUp.value = 0.0f
    }

    override fun loadLayers(baseDir: String) {

        val dir = File(baseDir)
        val list = mutableListOf<String>()
        for (f in dir.listFiles()) {
            // Keeps only subdirectories and skips any named __MACOSX, so each kept name becomes a
            // layer id.
            if (f != null && f.isDirectory && "__MACOSX" != f.name) {
                list.add(f.name)
            }
        }
        val layers = mutableListOf<MakeupLayer>()
        for (id in list) {
            val layer = this.createLayer(id, dir.absolutePath + File.separator + id + File.separator)
            layers.add(layer)
        }

        // Layers are all built before the clear, so if createLayer throws, the earlier list is
        // left as it was.
        this.makeUp.layersList.clear()
        this.makeUp.layersList.addAll(layers)
    }

    override fun setIntensity(intensity: Float) {
        this.makeUp.value = intensity
    }


}
