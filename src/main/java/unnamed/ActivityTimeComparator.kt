package unnamed

import com.gz.vitalwires.dao.RetailerActivityData

class ActivityTimeComparator<T> : Comparator<Any?> {
    /**
     * Orders by activity time strings; a null item fails the non-null cast.
     */
    override fun compare(paramT1: Any?, paramT2: Any?): Int {
        val str1 = (paramT1 as RetailerActivityData).activityTime
        val str2 = (paramT2 as RetailerActivityData).activityTime
        return compareValues(str1, str2)
    }
}
