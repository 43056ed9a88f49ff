package unnamed

/**
 * Pairs a range with its values; next yields another sequence.
 */
interface RangeSequence {
    val range: At
    val values: List<String>
    fun next() : RangeSequence
}
