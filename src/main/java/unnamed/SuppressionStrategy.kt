package unnamed

abstract class SuppressionStrategy {
    /**
     * Subclasses decide how callee is recorded against caller.
     */
    abstract fun addSuppressed(caller: Throwable, callee: Throwable)
}
