package unnamed

class WrappedRunnableTask(
  @JvmField val task: Runnable, timestamp: Long,
  callback: CountedAction
) : TimedTask(timestamp, callback) {
  /**
   * The callback runs even when the task throws, and the exception still propagates.
   */
  override fun run() {
    try {
      task.run()
    } finally {
      callback.execute()
    }
  }
  override fun toString(): String {
    return newBuilderFrom("Task[").append(CoroutineUtils.getSimpleClassName(task)).append('@')
      .append(CoroutineUtils.hexIdentityHash(task))
      .append(", ")
      .append(timestamp)
      .append(", ")
      .append(callback)
      .append(']')
      .toString()
  }
}
