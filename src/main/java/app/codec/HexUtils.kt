/*
 * Formats bytes as lowercase hex, two characters per byte.
 */
package app.codec

object HexUtils {

    /**
     * Convert byte array to hex string (lowercase).
     */
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // The 0xFF mask turns byte -1 into ff rather than ffffffff; one-digit values get a
            // leading zero, so 10 becomes 0a.
            var s = Integer.toHexString(b.toInt() and 0xFF)
            if (s.length == 1) {
                s = "0$s"
            }
            sb.append(s)
        }
        return sb.toString()
    }
}
