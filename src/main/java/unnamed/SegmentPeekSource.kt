package unnamed

import okio.Timeout

/**
 * Reads ahead in the upstream buffer without consuming it. position counts bytes already peeked,
 * and the source stays valid only while upstream's head segment and its pos are unchanged.
 */
class SegmentPeekSource(private val upstream: BufferedByteSource) : StreamSource {
    private val buffer: Buffer = upstream.getBuffer()
    private var closed = false
    private var head: BufferSegment? = buffer.head
    /**
     * -1 means no segment was expected yet, because the buffer was empty when this source was
     * created.
     */
    private var headPos = if (head != null) head!!.pos else -1
    private var position: Long = 0

    override fun close() {
        closed = true
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: " + byteCount }
        check(!closed) { "closed" }

        // Source becomes invalid if there is an expected Segment and it and the expected position
        // do not match the current head and head position of the upstream buffer
        check(
            head == null || head === buffer.head && headPos == buffer.head!!.pos
        ) {
            "Peek source is invalid because upstream source was used"
        }
        // A zero-byte read returns 0 before touching upstream, even when upstream is exhausted.
        if (byteCount == 0L) return 0L
        // This asks for one byte past what was already peeked; false means upstream has no more
        // data.
        if (!upstream.request(position + 1)) return -1L

        if (head == null && buffer.head != null) {
            // We need to set the expected segment, since it was null before, but exists now
            head = buffer.head
            headPos = buffer.head!!.pos
        }

        // At most the bytes buffered beyond position are copied. For example, with 8 bytes
        // buffered, position 5 and byteCount 10, 3 bytes are copied.
        val bytesToRead = Math.min(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, bytesToRead)
        position += bytesToRead
        return bytesToRead
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }
}
