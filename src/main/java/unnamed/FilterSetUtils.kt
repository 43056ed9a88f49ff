package unnamed

import com.gz.vitalwires.FilterModel

/** Set checks for the filter sheet: whether a filter option's id is in a set of selected ids. */
object FilterSetUtils {
    @JvmStatic
    fun setContainsId(filter: FilterModel, ids: Set<String>): Boolean = ids.contains(filter.id.toString())
}
