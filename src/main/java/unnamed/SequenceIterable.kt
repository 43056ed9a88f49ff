package unnamed

class SequenceIterable(private val sequence: IterableSource<Any>) : Iterable<Any> {
    /**
     * Each call asks the source again, so a repeat traversal depends on the source.
     */
    override fun iterator() = sequence.iterator()
}
