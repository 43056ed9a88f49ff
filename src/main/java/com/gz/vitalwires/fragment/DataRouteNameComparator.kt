package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.DataRoute

import java.util.Comparator


/**
 * Orders DataRoute items by name through compareValues.
 */
class DataRouteNameComparator<T> : Comparator<DataRoute> {
    override fun compare(object1: DataRoute, object2: DataRoute): Int {
        return compareValues(object1.name, object2.name)
    }
}
