/*
 * Builds one MakeUp whose layer list is assembled from the folders named in makeup metadata, and
 * groups the created layers by makeup type in makeupMap so a type can later be removed or have its
 * intensity changed. setMetaData checks that every configured folder exists, drops any layers
 * already held for that type, reads each folder's metadata.json into a new layer and appends the
 * result to the shared list. After that pass, metadata with one entry removes the makeupstyle
 * group, while metadata with several entries collapses the map to a single makeupstyle entry
 * pointing at the whole list. clear, setPath and setMetaData raise a dirty flag that callers read
 * and reset through isDirty and setDirty.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.galravan.mdlog.MDLog
import com.talvetra.doki.media.entity.MakeMetaData
import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File
import java.util.HashMap

class MakeupMaker : MakeupController {

    private var dirty = false


    /**
     * Keyed by config type; each value holds the same layer objects that were added to
     * makeUp.layersList, so removing them by element also removes them from the shared list.
     */
    val makeupMap: HashMap<String, MutableList<MakeupLayer>> by lazy {
        HashMap<String, MutableList<MakeupLayer>>(6)
    }

    private val makeUp = MakeUp()

    private fun addLayer(id: String, file: File, makeupLayers: MutableList<MakeupLayer>) {
        // For a root of /assets/x and id lip this gives /assets/x/lip/ with a trailing separator,
        // which createLayer then uses as the parent of metadata.json.
        val path = file.absolutePath + File.separator + id + File.separator
        makeupLayers.add(createLayer(id, path))
    }

    private fun createLayer(id: String, assetPath: String): MakeupLayer {
        val layer = MakeupLayer()
        layer.id = id
        layer.path = assetPath
        val file = File(assetPath, "metadata.json")
        val metaDataBackup = JsonUtil.getInstance().fromJson(FileUtil.readString(file), MakeMetaData::class.java)
        layer.metaData = metaDataBackup
        // Every layer gets the same 0.5 cap, whatever its metadata says.
        layer.maxValue = 0.5f
        return layer
    }

    override fun getMakeUp() = makeUp

    override fun clear() {
        //清除makeUp中所有图层
        makeUp.layersList.clear()
        dirty = true
    }

    override fun setPath(type: String) {
        // An unknown type is a no-op and leaves the dirty flag unchanged.
        if (makeupMap.containsKey(type)) {
            val remove = makeupMap.get(type)
            remove?.let {
                // Iterates a copy because after a multi-entry setMetaData the makeupstyle list is
                // makeUp.layersList itself, and removing from it while iterating it would fail.
                for (item in it.toList()) {
                    makeUp.layersList.remove(item)
                }
            }
            // The emptied list stays in the map, so the key remains known to later setPath and
            // setPathWithIntensity calls.
            remove?.clear()
            dirty = true
        }
    }

    override fun setLevel(level: Int) {
        //do nothing

    }

    /**
     * Only layers still present in the shared list are updated, and the dirty flag is not raised.
     */
    override fun setPathWithIntensity(type: String, intensity: Float) {
        val makeupLayerList = makeupMap[type]
        makeupLayerList?.forEach { layer ->

            val layerIndex = makeUp.layersList.indexOf(layer)
            if (layerIndex != -1)
                makeUp.layersList[layerIndex].value = intensity
        }
    }

    override fun setMetaData(assetsPath: String, metadata: MakeOuterMetaData) {
        val makeup = metadata.makeup
        if (makeup.isNullOrEmpty()) {
            MDLog.v("MakeupMaker", "$metadataFileName config not correct")
            return
        }
        for (makeupConfig in makeup) {

            // A bad entry returns from the whole call, so entries already applied stay in place
            // and dirty is not set.
            if (makeupConfig.folders == null && makeupConfig.folder == null) {
                MDLog.v("MakeupMaker", "$metadataFileName config not correct")
                return
            }
            makeupConfig.folders?.let {
                for (folder in it) {
                    val makeupSheet = File(assetsPath, folder)
                    if (!makeupSheet.exists()) {
                        MDLog.v("MakeupMaker", "$metadataFileName config not correct")
                        return
                    }
                }
            }
            makeupConfig.folder?.let {

                val makeupSheet = File(assetsPath, it)
                if (!makeupSheet.exists()) {
                    MDLog.v("MakeupMaker", "$metadataFileName config not correct")
                    return
                }
            }
            val rootDir = File(assetsPath)
            var layers = makeupMap[makeupConfig.type]


            // Replaces, rather than adds to, the layers a type already had; for an aliased
            // makeupstyle entry this empties the entire shared list.
            if (makeupMap.containsKey(makeupConfig.type)) {
                layers?.let {
                    for (item in it.toList()) {
                        makeUp.layersList.remove(item)
                    }
                }
                layers?.clear()
            }
            if (layers == null) {
                layers = mutableListOf()
                makeupMap[makeupConfig.type!!] = layers
            }



            makeupConfig.folders?.forEachIndexed { _, folder ->
                addLayer(folder, rootDir, layers)
            }
            makeupConfig.folder?.let {

                addLayer(it, rootDir, layers)
            }

            // Layers are appended in config order, folders before folder.
            makeUp.layersList.addAll(layers)
        }
        if (makeup.size == 1) {
            //轻美妆,去掉妆容
            if (makeupMap.remove(SimpleMakeupType.MAKEUPSTYLE.type) === makeUp.layersList) {
                val kept = makeupMap.values.flatten()
                makeUp.layersList.retainAll { layer -> kept.any { it === layer } }
            }
        } else if (makeup.size > 1) {

            //去掉前面所有，只保留妆容素材
            makeupMap.clear()
            // Aliases the whole list, so a later setPath with makeupstyle clears every layer.
            makeupMap[SimpleMakeupType.MAKEUPSTYLE.type] = makeUp.layersList
        }
        dirty = true
    }

    fun isDirty() = dirty

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    companion object {
        /**
         * Used only in log messages; createLayer still reads metadata.json directly.
         */
        var metadataFileName = "metadata.json"

    }
}
