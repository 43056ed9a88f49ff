package unnamed

/**
 * Wraps an iterable and hands out its iterator.
 */
class IterableWrapper<T> : IterableSource<T> {
    private val source: Iterable<T>

    constructor(
        source: Iterable<T>
    ) : super() {
        this.source = source
    }

    override fun iterator(): Iterator<T> {
        return this.source.iterator()
    }

}
