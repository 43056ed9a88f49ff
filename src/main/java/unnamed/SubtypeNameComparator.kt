package unnamed

import com.gz.vitalwires.dao.SubtypeCountDao

class SubtypeNameComparator<T> : Comparator<Any?> {
    /**
     * Orders by subtype name; a null item passes a null name, while other types throw
     * ClassCastException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as SubtypeCountDao?)?.subtype_name, (o2 as SubtypeCountDao?)?.subtype_name)
    }
}
