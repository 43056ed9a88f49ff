package com.gz.vitalwires.fragment

import com.gz.vitalwires.FilterModel

import java.util.Comparator


/**
 * Orders filters by the string that getFilterType returns.
 */
class FilterTypeComparator<T> : Comparator<FilterModel> {
    override fun compare(o1: FilterModel, o2: FilterModel): Int {
        return compareValues(o1.getFilterType(), o2.getFilterType())
    }
}
