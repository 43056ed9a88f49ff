package unnamed

/**
 * A sequence that skips the first [count] elements of the underlying sequence.
 *
 * @constructor Creates a sequence that returns the elements of the underlying [sequence] after the first [count] ones.
 */
internal class DropSequence<T> : Sequence<T>, DropTakeSequence<T> {

    private val sequence: Sequence<T>
    private val count: Int

    constructor(sequence: Sequence<T>, count: Int) {
        require(count >= 0) { "count must be non-negative, but was $count." }
        this.sequence = sequence
        this.count = count
    }

    /**
     * Chained drops merge into one drop over the source, so drop(3).drop(2) becomes
     * DropSequence(source, 5). If the sum overflows to a negative number, this sequence is wrapped
     * instead.
     */
    override fun drop(n: Int): Sequence<T> = (count + n).let {
        if (it < 0) DropSequence(this, n) else DropSequence(sequence, it)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        // Skipping is lazy and happens on the first hasNext or next call. It stops early if the
        // source is shorter than count.
        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
