package unnamed

class MappingSequence<T, R>(
    private val source: IterableSource<T>,
    private val transform: UnaryFunction<T, R>
) : IterableSource<R> {
    /**
     * Each call starts a fresh pass over source. transform runs lazily, once per next() call.
     */
    override fun iterator(): Iterator<R> = object : MutableIterator<R> {
        val itr = source.iterator()
        override fun hasNext() = itr.hasNext()
        override fun next() = transform(itr.next())
        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
