package unnamed

/**
 * Write side of a channel; contravariant in E, so a channel of a supertype accepts elements of its
 * subtypes.
 */
interface SendChannel2<in E> {
  /**
   * Tries to add [element] to this channel without suspending and returns the result.
   */
  public fun trySend(element: E): Any

  /**
   * Closes this channel with an optional [cause].
   */
  public fun closeChannel(cause: Throwable? = null): Boolean

  /**
   * Registers a [handler] that is invoked when the channel is closed.
   */
  public fun invokeOnClose(handler:UnaryFunction<Throwable, Unit>)

  /**
   * Sends [element] to this channel, suspending the caller when needed.
   */
  public suspend fun send(element: E)
}
