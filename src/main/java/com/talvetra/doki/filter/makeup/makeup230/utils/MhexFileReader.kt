/*
 * Loads a .mhex file and restores its layout by swapping a block near the front with an equally
 * sized block at the end.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import java.io.File

object MhexFileReader {
    val extension = ".mhex"

    fun readMhexBytes(path: String): ByteArray? {
        if (path.isEmpty()) return null

        val file = File(path)
        if (!file.exists() || !file.name.endsWith(extension)) return null

        val fileLength = file.length()
        val prefixOffset = fileLength % 4
        // Example: a length of 1000 gives prefixOffset 0 and a block size of 40 + 128 = 168, so
        // remaining is 832; because 168 < 832, bytes [0,168) and [832,1000) are swapped.
        val effectBytesLength = fileLength % 64 + 128
        val bytes = file.readBytes()
        val remaining = fileLength - effectBytesLength
        if (effectBytesLength.plus(prefixOffset) < remaining) {
            // 交换头部与尾部的数据块
            val head = bytes.copyOfRange(prefixOffset.toInt(), prefixOffset.toInt().plus(effectBytesLength.toInt()))
            val tail = bytes.copyOfRange(remaining.toInt(), fileLength.toInt())
            System.arraycopy(head, 0, bytes, remaining.toInt(), head.size)
            System.arraycopy(tail, 0, bytes, prefixOffset.toInt(), tail.size)
        }

        return bytes
    }
}
