/*
 * Compresses one image file with Luban into the app's external cache directory and reports the
 * result to a DownloadCallback through an adapter. Empty paths and paths ending in .gif
 * (case-insensitive) are filtered out, and results reach the caller through the same success and
 * error methods a download uses.
 */
package com.landelia.doulan.util

import android.content.Context
import android.text.TextUtils
import com.landelia.doulan.callback.DownloadCallback
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageCompressor {

    fun compress(
        context: Context,
        file: File,
        compressListener: DownloadCallback
    ) {
        // Each call starts one Luban job. The filter lambda decides per path whether compression
        // applies, and the adapter forwards its outcome.
        Luban.with(context).load(file).ignoreBy(1024).setTargetDir(context.externalCacheDir?.absolutePath).filter {
            isNotGif(it)
        }.setCompressListener(CompressCallbackAdapter(compressListener)).launch()
    }

    /**
     * 是否启用压缩, gif图片不压缩
     */
    private fun isNotGif(path: String): Boolean {
        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"))
    }

    /**
     * onStart is left empty, so the callback hears only the final file or the error.
     */
    class CompressCallbackAdapter(private val compressListener: DownloadCallback) : OnCompressListener {
        override fun onStart() {

        }

        override fun onSuccess(file: File?) {
            compressListener.onDownloadSuccess(file)
        }

        override fun onError(e: Throwable) {
            compressListener.onDownloadError(e)
        }
    }
}
