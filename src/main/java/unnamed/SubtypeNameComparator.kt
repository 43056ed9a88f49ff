package unnamed

import com.gz.vitalwires.dao.SubtypeCountDao

class SubtypeNameComparator<T> : Comparator<Any?> {
    /**
     * Orders by subtype name; a null item passes a null name, while other types throw
     * ClassCastException.
     */
    override fun compare(paramT1: Any?, paramT2: Any?): Int {
        return compareValues((paramT1 as SubtypeCountDao?)?.subtype_name, (paramT2 as SubtypeCountDao?)?.subtype_name)
    }
}
