package unnamed

import java.io.IOException
import okio.Timeout

/** A sink which forwards calls to another. Useful for subclassing.  */
abstract class ForwardingSink(
  delegate: ByteSink
) : ByteSink {
  /** Returns the sink to which this instance is forwarding calls.  */
  @get:JvmName("delegate")
  val delegate: ByteSink

  /**
   * Returns the sink to which this instance is forwarding calls.
   *
   * Use [delegate] instead.
   */
  @Deprecated(
      message = "moved to val",
      replaceWith = ReplaceWith(expression = "delegate"),
      level = DeprecationLevel.ERROR)
  /**
   * Level ERROR makes any call to this fail to compile; use delegate.
   */
  fun `-deprecated_delegate`(): ByteSink = delegate

  init {
    this.delegate = delegate
  }

  /**
   * Every operation passes straight to delegate. A subclass overrides only the calls it wants to
   * intercept.
   */
  @Throws(IOException::class)
  override fun write(
    source: Buffer,
    byteCount: Long
  ) {
    delegate.write(source, byteCount)
  }

  @Throws(IOException::class)
  override fun flush() {
    delegate.flush()
  }

  /**
   * The delegate's timeout is returned, so deadlines set on it apply to both.
   */
  override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() {
    delegate.close()
  }

  /**
   * Prints the subclass's simple name, then the delegate in parentheses.
   */
  override fun toString(): String {
    return "${javaClass.simpleName}($delegate)"
  }
}
