package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.IdValue
import java.util.Comparator
import unnamed.StringCompare

class IdValueComparator<T> : Comparator<IdValue> {
    override fun compare(o1: IdValue, o2: IdValue): Int {
        // Orders entries by their value text, not by id, via StringCompare.
        return StringCompare.compare(o1.value, o2.value)
    }
}
