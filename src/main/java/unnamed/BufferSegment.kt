package unnamed

internal class BufferSegment {

    /** The actual data in this BufferSegment. */
    internal val data: ByteArray

    /** The next byte in this buffer to read. */
    internal var pos = 0

    /**
     * The first byte available to write in this BufferSegment.
     */
    internal var limit = 0

    /**
     * True if the [data] is shared with another BufferSegment.
     */
    internal var shared: Boolean = false

    /**
     * True if this BufferSegment owns the [data].
     */
    internal var owner: Boolean = false

    /**
     * Next BufferSegment in a linked or circularly-linked list.
     */
    internal var next: BufferSegment? = null

    /**
     * Previous BufferSegment in a circularly-linked list.
     */
    internal var prev: BufferSegment? = null

    /** Creates a new BufferSegment with shared = false and owner = true. */
    constructor() {
        data = ByteArray(SEGMENT_SIZE)
        owner = true
        shared = false
    }

    /** Creates a BufferSegment over [data] with the given positions and flags. */
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Returns the BufferSegment that follows this BufferSegment in the circularly-linked list, and
     * removes this BufferSegment from the list.
     */
    fun pop(): BufferSegment? {
        // Returns null when this is the only segment in the ring. The segment must already be
        // linked, or the !! calls throw.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends [segment] after this BufferSegment in the circularly-linked list. Returns
     * the pushed BufferSegment.
     */
    fun push(segment: BufferSegment): BufferSegment {
        // This segment must be linked into a ring, because next!! throws otherwise.
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    /**
     * Returns a new BufferSegment that shares the underlying data with this BufferSegment.
     */
    fun sharedCopy(): BufferSegment {
        // Both copies now count as shared, so neither buffer will be compacted under the other.
        shared = true
        return BufferSegment(data, pos, limit, shared = true, owner = false)
    }

    /**
     * Moves [byteCount] bytes from this BufferSegment to [sink].
     */
    fun writeTo(sink: BufferSegment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        val sinkLimit = sink.limit
        // Example: with pos 4000, limit 8000 and byteCount 1000, the total 9000 exceeds 8192. The
        // used part (9000 - 4000 = 5000) fits, so 4000 bytes shift to offset 0 and the write lands
        // at 4000..5000.
        if (sinkLimit + byteCount > SEGMENT_SIZE) {
            // We can't fit byteCount bytes in the sink's internal data. Shift it over if we can.
            if (sink.shared) throw IllegalArgumentException()
            if (sinkLimit + byteCount - sink.pos > SEGMENT_SIZE) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sinkLimit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        this.pos += byteCount
    }

    internal companion object {
        /** The size of all segments in bytes. */
        internal const val SEGMENT_SIZE = 8192
    }
}
