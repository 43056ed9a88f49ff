package unnamed

/**
 * Function taking two arguments.
 */
 interface BiFunction2<in P1, in P2, out R> : Function<R> {

    /**
     * The in/out variance lets a function with wider inputs stand in.
     */
    operator fun invoke(p1:P1, p2:P2): R
}
