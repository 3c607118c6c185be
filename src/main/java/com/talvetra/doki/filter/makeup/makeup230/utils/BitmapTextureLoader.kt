/*
 * Turns image files into GL texture handles via TextureHelper.bitmapToTexture. loadTexture prefers
 * an mhex file beside the image and otherwise decodes the image through decodeFileTexture. The two
 * asset loaders read from the app's assets, and loadAssetBitmapInfo also reports the decoded size.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.DokiContextHolder
import java.io.File
import java.io.IOException

object BitmapTextureLoader {
    fun loadTexture(filePath: String): Int {
        if (filePath.isEmpty()) {
            return -1
        }
        val paths = filePath.split(".")
        if (paths.size == 0) {
            return -1
        }
        // The last dot-separated part is swapped for MhexFileReader.extension, so "res/eye.png" is
        // looked up as "res/eye" plus that suffix.
        val extension = paths[paths.size - 1]
        val mhexFile = File(filePath.replace("." + extension, MhexFileReader.extension))
        if (mhexFile.exists()) {
            val bytes = MhexFileReader.readMhexBytes(mhexFile.absolutePath)
            if (bytes != null) {
                val options = BitmapFactory.Options()
                // Alpha premultiplication is switched off here and in decodeFileTexture, so the
                // texture keeps straight alpha.
                options.inPremultiplied = false
                var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                if (bitmap == null) {
                    // A failed decode is only logged, and the null bitmap still goes to
                    // bitmapToTexture.
                    Log.v("BitmapUtil", String.format("decode failed:%s", mhexFile.absolutePath))
                }
                return TextureHelper.bitmapToTexture(bitmap)
            }
        }
        // Reached when no mhex file exists or its bytes come back null.
        return decodeFileTexture(filePath)
    }

    /**
     * 从图片文件加载纹理
     */
    fun decodeFileTexture(bitmapFilePath: String): Int {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inPremultiplied = false
            bitmap = BitmapFactory.decodeFile(bitmapFilePath, options)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The upload happens before recycle, so the handle is built while the pixels are still
        // valid.
        val textureHandle = TextureHelper.bitmapToTexture(bitmap)
        if (null != bitmap) {
            bitmap!!.recycle()
        }
        return textureHandle
    }

    /**
     * 从assets文件夹加载纹理
     */
    fun loadAssetTexture(filePath: String): Int {
        val context = DokiContextHolder.getAppContext()
        var bitmap: Bitmap? = null

        try {
            // use closes the stream even when decoding fails. decodeStream runs with default
            // options here, so asset pixels stay premultiplied, unlike the file loaders.
            context.getAssets().open(filePath).use({ inputStream -> bitmap = BitmapFactory.decodeStream(inputStream) })
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val textureHandle = TextureHelper.bitmapToTexture(bitmap)
        if (null != bitmap) {
            bitmap!!.recycle()
        }
        return textureHandle
    }

    /**
     * 从assets文件夹加载纹理，并返回纹理及图片宽高
     */
    fun loadAssetBitmapInfo(filePath: String): MaskAsset {
        val context = DokiContextHolder.getAppContext()
        var bitmap: Bitmap? = null

        try {
            context.getAssets().open(filePath).use({ inputStream -> bitmap = BitmapFactory.decodeStream(inputStream) })
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val textureHandle = TextureHelper.bitmapToTexture(bitmap)
        val maskAsset = MaskAsset()
        maskAsset.texture = textureHandle
        // The size is read before recycle and is 0 by 0 when the asset could not be decoded.
        maskAsset.height = if (bitmap == null) 0 else bitmap!!.height
        maskAsset.width = if (bitmap == null) 0 else bitmap!!.width
        if (null != bitmap) {
            bitmap!!.recycle()
        }
        return maskAsset
    }

    class MaskAsset {
        var texture: Int = 0
        var width: Int = 0
        var height: Int = 0
    }
}
