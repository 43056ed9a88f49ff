package unnamed

private object NaturalOrderReversed : Comparator<Comparable<Any>> {
    /**
     * Swapping the arguments reverses natural order. reversed() returns a plain natural-order
     * comparator rather than wrapping again.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = Comparator { a, b -> a.compareTo(b) }
}
