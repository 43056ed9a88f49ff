package unnamed

/**
 * Carries no state; equals treats every instance as equal to any other.
 */
class EmptyKey : Marker {

    // Instances carry no state, so any two of them are equal.
    override fun equals(other: Any?) = other is EmptyKey

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyKey"
    }
}
