package unnamed

import com.gz.vitalwires.dao.RetailerActivityData

class ActivityTimeComparator<T> : Comparator<Any?> {
    /**
     * Orders by activity time strings; a null item fails the non-null cast.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val time1 = (o1 as RetailerActivityData).activityTime
        val time2 = (o2 as RetailerActivityData).activityTime
        return compareValues(time1, time2)
    }
}
