package unnamed

import com.gz.vitalwires.dao.RecommendedRouteDao

/**
 * Orders by [first]; routes it finds equal are then ordered by medium_priority_customer_count,
 * larger first. Null counts sort last.
 */
class SecondKeyComparator(private val first: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(arg0: Any?, arg1: Any?): Int {
        val result = first.compare(arg0, arg1)
        if (result != 0) return result
        return compareValues((arg1 as RecommendedRouteDao?)?.medium_priority_customer_count,
            (arg0 as RecommendedRouteDao?)?.medium_priority_customer_count)
    }
}
