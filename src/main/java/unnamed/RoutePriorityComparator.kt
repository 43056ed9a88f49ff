package unnamed

import com.gz.vitalwires.dao.RecommendedRouteDao

import java.util.Comparator

class RoutePriorityComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // The arguments are swapped so routes with the larger top_priority_customer_count sort
        // first. Null counts sort last.
        return compareValues((o2 as RecommendedRouteDao?)?.top_priority_customer_count,
            (o1 as RecommendedRouteDao?)?.top_priority_customer_count)
    }
}
