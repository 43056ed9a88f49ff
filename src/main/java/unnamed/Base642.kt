package unnamed

import okio.ByteString.Companion.encodeUtf8

object Base64Encoding {
    const val DEFAULT_FLAGS: Int = 0

    private val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    /**
     * URL-safe Base64 alphabet.
     */
    val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

    /**
     * Encodes [src] as padded Base64 using [map] as the alphabet.
     */
    fun encode(src: ByteArray, map: ByteArray = STANDARD_ALPHABET): String {
        // Every 3 input bytes, or a padded remainder, make 4 characters, e.g. 4 bytes give 8.
        val dst = ByteArray((src.size + 2) / 3 * 4)
        // Whole triples end at lim. The 1 or 2 leftover bytes are padded below.
        val lim = src.size - src.size % 3
        var di = 0
        var si = 0

        while (si < lim) {
            val b0 = src[si++].toInt()
            val b1 = src[si++].toInt()
            val b2 = src[si++].toInt()
            // Masking with 0xff undoes sign extension of negative bytes before shifting.
            dst[di++] = map[(b0 and 0xff) shr 2]
            dst[di++] = map[(b0 and 3 shl 4) or (b1 and 0xff shr 4)]
            dst[di++] = map[(b1 and 0xf shl 2) or (b2 and 0xff shr 6)]
            dst[di++] = map[b2 and 0x3f]
        }

        when (src.size - lim) {
            // One leftover byte gives two characters plus "==". Two leftover bytes give three
            // characters plus "=", e.g. "Ma" becomes "TWE=".
            1 -> {
                val b0 = src[si++].toInt()
                dst[di++] = map[(b0 and 0xff) shr 2]
                dst[di++] = map[b0 and 3 shl 4]
                dst[di++] = '='.code.toByte()
                dst[di] = '='.code.toByte()
            }
            2 -> {
                val b0 = src[si++].toInt()
                val b1 = src[si++].toInt()
                dst[di++] = map[(b0 and 0xff) shr 2]
                dst[di++] = map[b0 and 3 shl 4 or (b1 and 0xff shr 4)]
                dst[di++] = map[(b1 and 0xf shl 2)]
                dst[di] = '='.code.toByte()
            }
        }

        return String(dst, TextCharsets.defaultCharset)
    }
}
