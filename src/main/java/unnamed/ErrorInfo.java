package unnamed;

import androidx.annotation.Nullable;

import java.util.Stack;

public class ErrorInfo {
  public final String className;

  @Nullable
  public final ErrorInfo cause;

  public final String message;
  public final StackTraceElement[] stackTrace;

  private ErrorInfo(
      String message,
      String className,
      StackTraceElement[] stackTrace,
      @Nullable ErrorInfo cause) {
    this.message = message;
    this.className = className;
    this.stackTrace = stackTrace;
    this.cause = cause;
  }

  /**
   * Builds the chain innermost cause first, so the result is the outermost throwable with its
   * cause links kept; a null t returns null.
   */
  public static ErrorInfo fromThrowable(Throwable t, StackTraceFilter filter) {
    // The stack reverses the order, so the root cause is popped first.
    Stack<Throwable> causerFirst = new Stack<>();
    for (Throwable c = t; c != null; c = c.getCause()) {
      causerFirst.push(c);
    }
    ErrorInfo prev = null;
    while (!causerFirst.isEmpty()) {
      Throwable cause = causerFirst.pop();
      prev =
          new ErrorInfo(
              cause.getLocalizedMessage(),
              cause.getClass().getName(),
              filter.filter(cause.getStackTrace()),
              prev);
    }
    return prev;
  }
}
