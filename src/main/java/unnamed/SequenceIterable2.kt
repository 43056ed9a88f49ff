package unnamed

class SequenceIterable2(internal val sequence: SequencePredicate2) : IterableSource<Any?> {
    /**
     * Each call runs the sequence block again and returns a fresh iterator.
     */
    override fun iterator(): Iterator<Any?> = kotlin.sequences.iterator(sequence)
}
