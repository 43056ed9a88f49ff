package unnamed

abstract class ErrorHandler : UnaryFunction<Throwable, UnitValue2> {

    /**
     * Subclasses implement this. The error passed in may be null.
     */
    abstract fun onError(error: Throwable?)
}
