package unnamed

/**
 * <i>Fun-lambdas representing 5-argument functions</i>
 * @tparam P1 the type of parameter #1
 * @tparam P2 the type of parameter #2
 * @tparam P3 the type of parameter #3
 * @tparam P4 the type of parameter #4
 * @tparam P5 the type of parameter #5
 * @tparam R the type of the return value
 */
interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    /**
     * The invoker for the defined 5-arg function
     *
     * @param p1 the 1st function parameter
     * @param p2 the 2nd function parameter
     * @param p3 the 3rd function parameter
     * @param p4 the 4th function parameter
     * @param p5 the 5th function parameter
     * @return the result of invoking this function on the provided parameters
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
