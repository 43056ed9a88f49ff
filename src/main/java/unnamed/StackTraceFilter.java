package unnamed;

/** Strategy to process stack traces. */
public interface StackTraceFilter {
  /**
   * Processes the given stack trace.
   *
   * @param stackTraceElements an array of invocations which make up the stack trace.
   * @return the processed stack trace.
   */
  StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
