/*
 * Restores a file with the ".mhex" suffix by reading it whole and swapping back two equal blocks,
 * one near the start and one at the end. The block size depends on the file length.
 */
package project.android.imageprocessing.bitmap

import java.io.File

object MhexReader
{
    private var suffix = ".mhex"

    fun getSuffix():String = suffix

    fun readMhexBytes(path:String):ByteArray? {
        if(path.isEmpty()) return null

        val f = File(path)
        // A missing file, or a name without the suffix, gives null.
        if(!f.exists() || !f.name.endsWith(suffix)) return null

        val fileSize = f.length()
        val remainder = fileSize % 4
        // For a 1000-byte file, remainder is 0 and headLength is 1000%64+128 = 168, so bytes
        // 0..167 trade places with 832..999. A 300-byte file fails the check below and is returned
        // unchanged.
        val headLength = fileSize % 64 + 128
        val oriBuf = f.readBytes()

        // The head block and the tail block are stored swapped; swap them back
        if(remainder + headLength < fileSize - headLength)
        {
            // Both ranges are copied out before either arraycopy writes, so neither block is
            // overwritten before it is saved.
            val headBuf = oriBuf.copyOfRange(remainder.toInt(), (remainder + headLength).toInt())
            val tailBuf = oriBuf.copyOfRange(
                (fileSize - headLength).toInt(),
                fileSize.toInt()
            )

            System.arraycopy(headBuf, 0, oriBuf, (fileSize - headLength).toInt(), headBuf.size)
            System.arraycopy(tailBuf, 0, oriBuf, remainder.toInt(), tailBuf.size)
        }
        return oriBuf
    }
}
