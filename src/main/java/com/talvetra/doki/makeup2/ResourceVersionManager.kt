/*
 * Records and verifies the state of an unpacked resource directory so extraction can be skipped
 * when nothing changed. writeVersion stores a JSON file inside the directory that maps each
 * subdirectory name to its last-modified time, plus a stamp for the directory itself. It then
 * saves a version number in preferences. isVersionCurrent requires that version to match and the
 * JSON to match the directory and every subdirectory exactly; any mismatch or read error returns
 * false.
 */
package com.talvetra.doki.makeup2

import android.content.Context
import android.text.TextUtils
import com.core.glcore.util.FileUtil
import com.core.glcore.util.PreferenceUtil
import common.io.file.FileTextUtils
import org.json.JSONObject
import java.io.File
import java.io.FileFilter

object ResourceVersionManager {
    private const val version = 1
    private const val versionKey = "DokiResourceVersionKey"
    private const val versionFileName = "LM"
    private const val dirKey = "dir"

    private object DirectoryFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            return pathname.isDirectory
        }
    }

    private val directoryFilter: FileFilter = DirectoryFilter

    /**
     * Checks run in order: the preference version, then a present and non-empty directory, then a
     * present and non-empty LM file, then the JSON comparison.
     */
    fun isVersionCurrent(context: Context, doki: File): Boolean {
        if (PreferenceUtil.getDefault(context).getInt(versionKey, -1) != version) {
            return false
        }

        if (!FileUtil.exist(doki.absolutePath)) {
            return false
        }

        val files = doki.listFiles() ?: return false

        if (files.size <= 0) {
            return false
        }

        val lm = File(doki, versionFileName)
        if (!lm.exists() || lm.length() <= 0) {
            return false
        }

        try {
            val content = FileTextUtils.readText(lm)
            if (TextUtils.isEmpty(content)) {
                return false
            }

            val json = JSONObject(content)

            // The stored stamp must equal the directory's own mtime, which writeVersion sets last.
            if (json.optLong(dirKey) != doki.lastModified()) {
                return false
            }

            // Removing the stamp leaves exactly the subdirectory entries as keys.
            json.remove(dirKey)

            val keyLength = json.length()

            val dirs = doki.listFiles(directoryFilter)

            val dirCount = dirs?.size ?: 0

            // The subdirectory count must equal the number of entries, so an added or removed
            // folder fails the check.
            if (dirCount != keyLength) {
                return false
            }
            if (keyLength == 0 && dirCount == keyLength) {
                return true
            }
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val dir = File(doki, key)
                if (!dir.exists() || !dir.isDirectory || json.optLong(key) != dir.lastModified()) {
                    return false
                }
            }
        } catch (ignored: Exception) {
            return false
        }
        return true
    }

    @Throws(Exception::class)
    fun writeVersion(context: Context, doki: File) {
        // 矫正一下时间，截断到秒
        val dirTime = System.currentTimeMillis() / 1000 * 1000
        val arrayFile = doki.listFiles(directoryFilter)
        val json = JSONObject()
        json.putOpt(dirKey, dirTime)
        for (file in arrayFile) {
            file ?: continue
            json.putOpt(file.name, file.lastModified())
        }
        val lm = File(doki, versionFileName)
        if (!lm.exists()) {
            lm.createNewFile()
        }

        FileTextUtils.writeText(lm, json.toString())
        // Applied after LM is written, because creating a file inside the directory changes its
        // mtime.
        doki.setLastModified(dirTime)

        // The preference version is written last, after both the file and the directory stamp.
        PreferenceUtil.getEditor(context).putInt(versionKey, version).commit()
    }
}
