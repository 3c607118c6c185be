/*
 * Prepares makeup resources by unpacking a bundled zip from the app assets into internal storage.
 * It also builds file paths to lookup and mask textures inside the unpacked directory. Extraction
 * is skipped while ResourceVersionManager reports that directory as current, and the version
 * record is written only after a successful decompress. The path getters take their directory from
 * the application context held by DokiContextHolder.
 */
package com.talvetra.doki.makeup2

import android.content.Context
import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.effects.StorageDirs
import com.talvetra.doki.media.config.LookupTextureNames
import com.talvetra.doki.media.config.MediaConfig
import com.talvetra.doki.media.entity.MakeMetaData
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object MakeupResourceManager {

    /**
     * Uses the same resource name that extractResources uses for unzipPath, so the getters point
     * into the unpacked folder.
     */
    private fun getResourceDir(): File {
        val dir = StorageDirs.ensureInternalDir(
            DokiContextHolder.getAppContext()
        )
        return File(
            dir, MediaConfig.getInternalResourceName()
        )
    }

    fun extractResources(context: Context){
        val sdcardPath = StorageDirs.ensureInternalDir(context)

        val packagePath =
            MediaConfig.getInternalModule() + File.separator + MediaConfig.getInternalResourceName() + ".zip"

        val zipPath =
            sdcardPath.absolutePath + File.separator + MediaConfig.getInternalResourceName() + ".zip"

        val unzipPath =
            sdcardPath.absolutePath + File.separator + MediaConfig.getInternalResourceName()


        // Returns early when the version check passes, so a repeat call neither copies nor unzips.
        if (ResourceVersionManager.isVersionCurrent(context, File(unzipPath))) {
            return
        }
        // A leftover zip from an earlier run is deleted before the asset is copied to the same
        // path.
        if (FileUtil.exist(zipPath)) {
            FileUtil.deleteFile(zipPath)
        }

        FileUtil.copyAssertFileToSDcard(
            WeakReference(context),
            packagePath,
            zipPath
        )
        // Failures are swallowed, but writeVersion runs only if decompress returned normally, so a
        // failed unzip is never recorded as current.
        try {
            FileUtil.ZipUtil.decompress(zipPath, unzipPath)
            ResourceVersionManager.writeVersion(context, File(unzipPath))
        } catch (e: Exception) {
            // 解压或写入版本失败时忽略
        }
    }

    /**
     * Reads the eye sparkle metadata straight from the assets rather than the unpacked directory,
     * and sets path to that asset folder; opening throws if the asset is missing.
     */
    fun loadEyeSparkleLayer(): MakeupLayer? {
        val context = DokiContextHolder.getAppContext()
        val json = InputStreamReader(context.assets.open("makeup/eyesparkle/metadata.json"))
        return MakeupLayer().apply {
            metaData =
                JsonUtil.getInstance().fromJson(json,
                    MakeMetaData::class.java)
            path = "makeup/eyesparkle"
        }
    }

    /**
     * Returns two blend lookup paths under the resource directory; the files are not checked for
     * existence.
     */
    fun getBasicResourcePaths(): List<String> {
        val list = mutableListOf<String>()
        val resourceDir = getResourceDir()?: return list

        return list.apply {
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getBlendLookup()}")
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getBlendLookupLarge()}")
        }
    }

    /**
     * Returns four lip and tooth mask paths, built the same way without an existence check.
     */
    fun getFullResourcePaths(): List<String> {
        val list = mutableListOf<String>()
        val resourceDir = getResourceDir()?: return list

        return list.apply {
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getLipsMask137()}")
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getLipsMaskYc137()}")
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getToothMask137()}")
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getLipsHighlightMask()}")
        }
    }

    /**
     * Unlike the other getters, this returns an empty list when the resource directory does not
     * exist.
     */
    fun getOptionalResourcePaths(): List<String> {
        val list = mutableListOf<String>()
        val resourceDir = getResourceDir().takeIf { it.exists() }?: return list

        return list.apply {
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getColorCurve()}")
            add("${resourceDir.absolutePath}${File.separator}${LookupTextureNames.getColorLookup()}")
        }
    }
}
