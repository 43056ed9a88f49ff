package com.gz.vitalwires.fragment

import com.gz.vitalwires.FilterModel
import java.util.Comparator
import unnamed.StringCompare

class FilterTypeComparator<T> : Comparator<FilterModel> {
    override fun compare(o1: FilterModel, o2: FilterModel): Int {
        // Orders filters by filterType text, using StringCompare.compare on both values.
        return StringCompare.compare(o1.filterType, o2.filterType)
    }
}
