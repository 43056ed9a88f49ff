package unnamed

open class LongProgression(first: Long, last: Long, step: Long) : Iterable<Long> {
    init {
        if (step == 0.toLong()) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Long.MIN_VALUE overflows back to itself.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Long = first
    /**
     * This may differ from the `last` argument, because it is recomputed from first and step.
     */
    val last: Long = ProgressionUtil.getProgressionLastElement(first, last, step)
    private val step: Long = step

    public override fun iterator(): Iterator<Long> = LongRangeIterator(first, last, step)
}
