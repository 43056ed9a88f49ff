package unnamed

import java.io.EOFException

class NullSink : ByteSink {
    override fun timeout(): okio.b = okio.b.NONE

    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        // Data is discarded by skipping byteCount bytes; if source holds fewer, EOFException
        // propagates.
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
