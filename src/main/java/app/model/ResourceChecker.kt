/*
 * Resolves every model path through ResourceManager and, only if each file exists, hands their
 * absolute paths in list order to the callback and returns true.
 */
package app.model

import app.callback.StringArrayCallback
import com.talvetra.resdownloader.manager.ResourceManager
import com.mm.beauty.chain.BeautyVersionLevelDelegate

import java.io.File

class ResourceChecker {
    fun checkResources(callback: StringArrayCallback?): Boolean {
        val paths = Array(BeautyVersionLevelDelegate.modelPaths.size) { "" }
        var allExists = true

        val modelPaths = BeautyVersionLevelDelegate.modelPaths
        for (i in modelPaths.indices) {
            val file: File? = ResourceManager.getInstance().getResourceFile(modelPaths[i])
            // The first missing or unresolved file ends the loop with false and no callback; an
            // empty path list counts as complete and yields an empty array.
            if (file == null || !file.exists()) {
                allExists = false
                break
            }
            paths[i] = file.absolutePath
        }

        if (allExists) {
            callback?.onResult(paths)
            return true
        }

        return false
    }
}
