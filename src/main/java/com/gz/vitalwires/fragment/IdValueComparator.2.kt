package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.IdValue

import java.util.Comparator

import unnamed.StringCompare

/**
 * Orders IdValue items by their value text.
 */
class IdValueComparator<T> : Comparator<IdValue> {
    override fun compare(o1: IdValue, o2: IdValue): Int {
        return StringCompare.compareValues(o1.value, o2.value)
    }
}
