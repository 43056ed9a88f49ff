package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel
import okio.ByteString

/** Receives a stream of bytes. Use this interface to write data wherever it's needed. */
interface BufferedSink : ByteSink, WritableByteChannel {
    /**
     * The only member here that neither declares IOException nor returns a sink.
     */
    fun j(): Buffer

    /**
     * Writers return a BufferedSink, so calls can be chained.
     */
    @Throws(IOException::class)
    fun M(): BufferedSink

    @Throws(IOException::class)
    fun t(): BufferedSink

    /** Pushes all buffered bytes to their final destination.  */
    @Throws(IOException::class)
    override fun flush()

    /** Writes a byte string to this sink.  */
    @Throws(IOException::class)
    fun write(byteString: ByteString): BufferedSink

    /** Removes all bytes from `source` and appends them to this sink. */
    @Throws(IOException::class)
    fun writeAll(source: StreamSource): Long

    /** Writes the UTF-8 encoded bytes for `string` to this sink.  */
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    @Throws(IOException::class)
    fun C(value: Int): BufferedSink

    @Throws(IOException::class)
    fun u(value: Int): BufferedSink

    @Throws(IOException::class)
    fun w(value: Int): BufferedSink

    @Throws(IOException::class)
    fun X(value: Long): BufferedSink

    @Throws(IOException::class)
    fun w0(value: Long): BufferedSink

    /**
     * Writes the whole array.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * Writes byteCount bytes of source, starting at offset.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink
}
