package unnamed

import okio.ByteString
import okio.Timeout
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Each write lands in buffer first. Only complete segments are pushed to sink afterwards. A
 * partial tail waits for flush, emitAll or close.
 */
class RealBufferedSink(
    @JvmField val sink: ByteSink
) : BufferedSink {
    @JvmField
    var closed: Boolean = false

    @JvmField
    val buffer = Buffer()

    override fun buffer(): Buffer = buffer

    @Throws(IOException::class)
    override fun write(source: ByteArray): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.write(source)
        emit()
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        emit()
    }

    @Throws(IOException::class)
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emit()
        return result
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emit()
    }

    @Throws(IOException::class)
    override fun flush() {
        check(!closed) { "closed" }
        // Sends every buffered byte, not just complete segments, before flushing sink.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String = "buffer($sink)"

    @Throws(IOException::class)
    override fun writeUtf8(string: String): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        emit()
    }

    @Throws(IOException::class)
    override fun writeByte(b: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        emit()
    }

    @Throws(IOException::class)
    override fun writeShort(s: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        emit()
    }


    override fun isOpen(): Boolean = !closed

    @Throws(IOException::class)
    override fun writeByteString(byteString: ByteString): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeByteString(byteString)
        emit()
    }

    @Throws(IOException::class)
    override fun writeAll(source: StreamSource): Long {
        var totalBytesRead: Long = 0
        while (true) {
            // reads in chunks of 8192 bytes
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emit()
        }
        return totalBytesRead
    }

    @Throws(IOException::class)
    override fun writeInt(i: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        emit()
    }

    @Throws(IOException::class)
    override fun writeLong(v: Long): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        emit()
    }

    @Throws(IOException::class)
    override fun emit(): BufferedSink = apply {
        check(!closed) { "closed" }
        // Holds back the partial last segment. With a segment size of 8192 and 10000 bytes
        // buffered, 8192 bytes are written and 1808 stay in the buffer.
        val completeSegmentByteCount: Long = buffer.completeSegmentByteCount()
        if (completeSegmentByteCount > 0L) {
            sink.write(buffer, completeSegmentByteCount)
        }
    }

    // Writes every buffered byte to the sink without flushing it.
    @Throws(IOException::class)
    override fun emitAll(): BufferedSink = apply {
        check(!closed) { "closed" }
        val byteCount: Long = buffer.size
        if (byteCount > 0L) {
            sink.write(buffer, byteCount)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing.
        if (closed) return

        var thrown: Throwable? = null
        // A failed final write is recorded rather than thrown, so sink is still closed.
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // The first failure wins. A close failure is dropped if the write already failed.
            if (thrown == null) thrown = e
        }

        // Set even when an error follows, so retrying close returns immediately.
        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun writeDecimalLong(v: Long): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        emit()
    }
}
