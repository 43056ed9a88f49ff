package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.DataRoute
import java.util.Comparator
import unnamed.StringCompare

class DataRouteNameComparator<T> : Comparator<DataRoute> {
    override fun compare(o1: DataRoute, o2: DataRoute): Int {
        // Orders routes by name, using StringCompare.compare on both names.
        return StringCompare.compare(o1.name, o2.name)
    }
}
