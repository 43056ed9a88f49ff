package com.gz.vitalwires.fragment

import com.gz.vitalwires.model.Response.Stage
import java.util.Comparator
import unnamed.StringCompare

class StageNameComparator<T> : Comparator<Stage> {
    override fun compare(o1: Stage, o2: Stage): Int {
        // Orders stages by stage_name, using StringCompare.compare on both values.
        return StringCompare.compare(o1.stage_name, o2.stage_name)
    }
}
