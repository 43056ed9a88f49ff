package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.IdValue

import java.util.Comparator


/**
 * Orders IdValue items by their value text.
 */
class IdValueComparator<T> : Comparator<IdValue> {
    override fun compare(o1: IdValue, o2: IdValue): Int {
        return compareValues(o1.value, o2.value)
    }
}
