package unnamed

/**
 * A one-argument function type. R is also its result type as a Function.
 */
interface UnaryFunction<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
