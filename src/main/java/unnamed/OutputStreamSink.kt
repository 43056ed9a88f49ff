package unnamed

import java.io.OutputStream
import okio.Timeout

internal class OutputStreamSink(
  private val stream: OutputStream,
  private val timeout: Timeout
) : ByteSink {

  override fun close() = stream.close()

  override fun flush() = stream.flush()

  override fun timeout() = timeout

  override fun toString() = "sink($stream)"

  override fun write(source: Buffer, byteCount: Long) {
    var byteCount = byteCount
    // Rejects a byteCount that is negative or larger than the buffered size, so the loop never
    // runs past the last segment.
    BufferUtil.checkOffsetAndCount(source.size, 0, byteCount)
    while (byteCount > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
      stream.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      byteCount -= toCopy
      source.size = source.size - toCopy

      // A drained segment is unlinked and returned to the pool; a partly written one stays at the
      // head.
      if (head.pos == head.limit) {
        source.head = head.pop()
        CoreUtils.secondaryInstance.recycle(head)
      }
    }
  }
}
