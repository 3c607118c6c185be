/*
 * Response body that takes its length and type from the wrapped body and reports download progress
 * as it is read. source() builds, once, a buffered ForwardingSource around the inner source. Each
 * read adds its bytes to a running total and passes the listener a percentage.
 */
package com.landelia.doulan.kotlin.http

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class DownloadResponseBody(
    var responseBody: ResponseBody?,
    var downloadListener: DownloadListener
) : ResponseBody() {

    var bufferedSource: BufferedSource? = null
    var bytesRead: Long = 0

    override fun contentLength(): Long {
        return responseBody!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody!!.contentType()
    }

    override fun source(): BufferedSource {
        // Cached so repeated source() calls share one stream and one running total.
        if (bufferedSource == null) {
            bufferedSource = wrapSource(responseBody?.source()).buffer()
        }
        return bufferedSource!!
    }


    /**
     * 修改返回BufferedSource的逻辑
     */
    private fun wrapSource(source: BufferedSource?): Source {
        return object : ForwardingSource(source!!) {
            var totalRead = 0L
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A read of -1 marks end of stream and is not added to the total.
                totalRead += if (bytesRead != -1L) bytesRead else 0
                // Percentage from bytes so far, e.g. 512 of 2048 gives 25; nothing is reported
                // when the contentLength is unknown (-1) or 0.
                val contentLength = responseBody!!.contentLength()
                if (contentLength > 0) {
                    downloadListener?.onProgress(totalRead * 100 / contentLength)
                }
                // Each read pauses the reading thread for 5 ms.
                Thread.sleep(5)
                return bytesRead
            }
        }
    }

}
