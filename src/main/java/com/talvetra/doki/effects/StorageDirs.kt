package com.talvetra.doki.effects

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object StorageDirs {
    /**
     * "internal" directory under the external files dir; a .nomedia file is placed in it
     */
    var baseDir: File? = null

    fun getExternalDir(context: Context): File {
        // ContextCompat returns one entry per storage volume; slot 0 is the primary volume and can
        // be null when that storage is not mounted.
        var dir = ContextCompat.getExternalFilesDirs(context, null)[0]
        if (dir == null) {
            dir = context.getExternalFilesDir(null)
        }
        return dir
    }

    fun ensureInternalDir(context: Context): File {
        if (baseDir == null)
            baseDir = File(getExternalDir(context), "internal")

        // Set just above when it was null, so the assertion holds; the directory is chosen once
        // per process and later contexts do not change it.
        val dir = baseDir!!

        // create the directory if it does not exist
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // add the .nomedia file
        val noMediaFile = File(dir, ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                // Failure to create the marker file is ignored, so the directory is still
                // returned.
                noMediaFile.createNewFile()
            } catch (e: Exception) {
            }
        }

        return dir
    }
}
