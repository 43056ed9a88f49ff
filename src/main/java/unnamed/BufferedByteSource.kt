package unnamed

import okio.ByteString
import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Read-side byte source that can also be used as a ReadableByteChannel.
 */
interface BufferedByteSource : StreamSource, ReadableByteChannel {
    val bufferSource: Buffer

    val buffer: Buffer

    @Throws(IOException::class)
    fun readAllBytes(): ByteArray?

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String?

    @Throws(IOException::class)
    fun readByteString(): ByteString

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun select(options: Options): Int

    fun peek(): BufferedByteSource

    val inputStream: InputStream

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readInto(sink: Buffer, byteCount: Long)

    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun readAll(sink:ByteSink): Long

    @Throws(IOException::class)
    fun indexOf(byteString: ByteString): Long

    @Throws(java.io.IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readShort(): Short


    @Throws(IOException::class)
    fun readByte(): Byte

    /**
     * The getter is declared to throw IOException, so reading bufferSize can involve I/O.
     */
    @get:Throws(IOException::class)
    val bufferSize: Long

    @Throws(IOException::class)
    fun readTotal(): Long

    @Throws(IOException::class)
    fun readByteStringOf(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun readFully(bytes: ByteArray)
}
