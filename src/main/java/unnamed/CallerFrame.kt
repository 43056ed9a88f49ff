package unnamed

/**
 * A stack frame that links to its caller. Both the caller and the trace element may be null.
 */
public interface CallerFrame {
    /**
     * Returns the stack frame of the caller.
     */
    public val callerFrame: CallerFrame?

    /**
     * Returns the stack trace element of this frame.
     */
    public fun getStackTraceElement(): StackTraceElement?
}
