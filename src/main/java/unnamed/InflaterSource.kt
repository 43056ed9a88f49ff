package unnamed

import okio.Timeout
import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(private val source: BufferedByteSource,
    private val inflater: Inflater
) : StreamSource {
    private var pendingBytes = 0
    private var closed = false

    @Throws(IOException::class)
    override fun close() {
        // Close is idempotent; Inflater.end frees its native memory before the source closes.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    /**
     * Skips from source only the bytes the inflater consumed: 8192 handed over with 100 remaining
     * skips 8092 and leaves pendingBytes at 100.
     */
    private fun releaseConsumed() {
        if (pendingBytes == 0) return
        val i = pendingBytes - inflater.getRemaining()
        pendingBytes -= i
        source.skip(i.toLong())
    }

    @Throws(IOException::class)
    override fun read(paramBuffer: Buffer, paramLong: Long): Long {
        if (paramLong < 0L) {
            val str: Any = AppHelpers.concatStringLong("byteCount < 0: ", paramLong)
            throw IllegalArgumentException(str.toString())
        }
        if (closed) throw IllegalStateException("closed")
        if (paramLong == 0L) return 0L
        while (true) {
            // set when the source has no more input for the inflater
            var b = false
            if (inflater.needsInput()) {
                releaseConsumed()
                // After releasing consumed input the inflater must hold no leftover bytes.
                if (inflater.remaining != 0) throw IllegalStateException("?")
                if (source.exhausted()) {
                    b = true
                } else {
                    // Feeds the head segment's bytes without copying; pendingBytes records how
                    // many were handed over.
                    val segment: Segment = source.buffer.head!!
                    pendingBytes = segment.limit - segment.pos
                    inflater.setInput(segment.data, segment.pos, pendingBytes)
                }
            }
            try {
                val segment = paramBuffer.writableSegment(1)
                val l = paramLong
                // Inflates at most the room left in the 8192-byte segment.
                val j = (8192 - segment.limit).toLong()
                val inflate = inflater.inflate(segment.data, segment.limit,
                    Math.min(l, j).toInt()
                )
                if (inflate > 0) {
                    segment.limit += inflate
                    paramBuffer.setSize(paramBuffer.getSize() + inflate.toLong())
                    return inflate.toLong()
                }
                // Both end of stream and a needed dictionary read as -1; a segment left empty is
                // unlinked and recycled.
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseConsumed()
                    if (segment.pos == segment.limit) {
                        paramBuffer.head = segment.pop()
                        CoreUtils.recycle(segment)
                    }
                    return -1L
                }
                // No output, not finished and no more input means the compressed stream is
                // truncated.
                if (b) throw EOFException("source exhausted prematurely")
            } catch (e: DataFormatException) {
                // Wrapped so callers only handle IOException.
                throw IOException(e)
            }
        }
    }

    override fun timeout(): Timeout = source.timeout()
}
