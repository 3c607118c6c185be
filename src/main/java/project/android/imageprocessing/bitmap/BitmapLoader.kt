/*
 * Loads a bitmap for an image path, first trying a sibling file with the MhexReader suffix whose
 * bytes MhexReader restores, and otherwise decoding the path itself. Both routes decode without
 * density scaling.
 */
package project.android.imageprocessing.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.IOException

object BitmapLoader
{
    fun loadBitmap(path: String):Bitmap?
    {
        if(path.isEmpty()) return null

        // split never returns an empty list, so the suffix is the text after the last dot, or the
        // whole path when there is no dot.
        val suffix = path.split(".")
            .takeIf{it.isNotEmpty()}
            ?.let{it[it.size-1]}
            ?: return null

        // For "img/a.png" the suffix is "png" and the candidate becomes "img/a.mhex". replace acts
        // on every occurrence of ".png" in the path.
        val mhexFile = File(path.replace(".$suffix", MhexReader.getSuffix()))
        if(mhexFile.exists())
        {
            val byteArray = MhexReader.readMhexBytes(mhexFile.absolutePath)
            if(byteArray != null)
            {
                val opt = BitmapFactory.Options()
                opt.inScaled = false
                val bitmap = BitmapFactory.decodeByteArray(
                    byteArray, 0, byteArray.size, opt
                )

                // A failed decode is logged and null is returned, with no fallback to the original
                // path.
                if(bitmap == null)
                {
                    Log.v("BitmapUtil", String.format("decode failed:%s", mhexFile.absolutePath))
                }

                return bitmap
            }
        }
        return decodeFile(path)
    }

    fun decodeFile(path:String):Bitmap?
    {
        try
        {
            val opt = BitmapFactory.Options()
            // inScaled false keeps the pixel size as stored rather than scaling it to screen
            // density.
            opt.inScaled = false
            return BitmapFactory.decodeFile(path, opt)
        }
        catch(ex: IOException)
        {
            ex.printStackTrace()
        }

        return null
    }
}
