package unnamed

import com.gz.vitalwires.dao.RecommendedRouteDao

/**
 * Orders by [first]; routes it finds equal are then ordered by low_priority_customer_count,
 * larger first. Null counts sort last.
 */
class ThirdKeyComparator(private val first: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val result = first.compare(o1, o2)
        if (result != 0) return result
        return compareValues((o2 as RecommendedRouteDao?)?.low_priority_customer_count,
            (o1 as RecommendedRouteDao?)?.low_priority_customer_count)
    }
}
