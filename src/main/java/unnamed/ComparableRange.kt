package unnamed

/**
 * No ordering between start and endInclusive is enforced here.
 */
public interface ComparableRange<T : Comparable<T>> {
    public val start: T
    
    public val endInclusive: T
}
