package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Timeout

internal class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : StreamSource {

    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero request returns 0 before the timeout is checked or the stream is read.
        if (byteCount == 0L) return 0
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        try {
            timeout.throwIfReached()
            val tail = sink.H(1)
            // room left in the tail segment
            val maxToCopy = minOf(byteCount, 8192L - tail.limit).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            // At end of stream, neither limit nor size is advanced.
            if (bytesRead == -1) return -1
            tail.limit += bytesRead
            sink.A(sink.D() + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // AssertionErrors that isIoError accepts become IOException; all others are rethrown.
            if (ListUtils.isIoError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
