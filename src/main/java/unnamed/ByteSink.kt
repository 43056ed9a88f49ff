package unnamed

import okio.Timeout
import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface ByteSink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    override fun close()

    /**
     * Timeout that applies to this sink's blocking operations.
     */
    fun timeout(): Timeout
}
