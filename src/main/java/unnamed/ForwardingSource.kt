package unnamed

import java.io.IOException

/**
 * A [StreamSource] which forwards calls to another. Useful for subclasses which wish to override just
 * a subset of methods. All method implementations invoke the relevant method on the delegate.
 */
abstract class ForwardingSource(@get:JvmName("delegate") val delegate: StreamSource) : StreamSource {
    @Throws(IOException::class)
    override fun read(sink: StreamBuffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout() = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    /**
     * Prints as the subclass name wrapping the delegate, for example "MySource(<delegate>)".
     */
    override fun toString() = javaClass.simpleName + "(" + delegate + ")"

    /**
     * Returns the same object as the delegate property.
     */
    fun _deprecated_delegate(): StreamSource = delegate
}
